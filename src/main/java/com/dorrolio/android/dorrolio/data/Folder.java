/*
 * Folder record identified by an int id, with visibility, order, a counter and an optional custom
 * name. The id also selects a name resource and an icon through FolderUtils, resolved once in the
 * constructor; getFolderName prefers the custom name, then that resource, then a fixed fallback.
 * Two helpers look up or remove a folder in a list by id.
 */
package com.dorrolio.android.dorrolio.data;

import android.content.Context;

import java.util.List;

import unnamed.FolderUtils;

public class Folder {
  public transient static final int VISIBLE = 1;
  public transient static final int INVISIBLE = 0;
  /**
   * Sentinel nameRes meaning FolderUtils found no name resource; both name getters then return
   * UNKNOWN_FOLDER_NAME.
   */
  private transient static final int UNKNOWN_FOLDER_RES_ID = -1;
  public static final int CURRENT_MAX_FOLDER_SIZE = 55;
  public transient static final String UNKNOWN_FOLDER_NAME = "Unknown";

  /**
   * Computed from the id at construction only; a later setId leaves both the icon and the name
   * resource as they were.
   */
  private final transient int drawableFolder;
  private final transient int nameRes;
  private int id;

  private int isVisible;
  private int order;
  private int counter;
  private String name;

  public Folder(int id) {
    this.id = id;
    nameRes = FolderUtils.getFolderNameRes(this);
    drawableFolder = FolderUtils.getFolderIcon(this);
  }

  public int getCounter() {
    return counter;
  }

  /**
   * Only for default folders
   *
   * @param context used to resolve the name resource
   * @return name
   */
  public String getDefaultFolderName(Context context) {
    if (getNameRes() != UNKNOWN_FOLDER_RES_ID) {
      return context.getString(getNameRes());
    } else {
      return UNKNOWN_FOLDER_NAME;
    }
  }

  public int getDrawableFolder() {
    return drawableFolder;
  }

  public String getFolderName(Context context) {
    // A custom name wins only when non-null and non-empty; for example name "" with nameRes -1
    // yields "Unknown".
    if (getName() != null && !getName().isEmpty()) {
      return getName();
    }
    if (getNameRes() != UNKNOWN_FOLDER_RES_ID) {
      return context.getString(getNameRes());
    } else {
      return UNKNOWN_FOLDER_NAME;
    }
  }

  public int getId() {
    return id;
  }

  private int getNameRes() {
    return nameRes;
  }

  public int getIsVisible() {
    return isVisible;
  }

  public String getName() {
    return name;
  }

  public int getOrder() {
    return order;
  }

  /**
   * Compares ids only, not names or other fields; an empty list gives false.
   */
  public Boolean isContainsInList(List<Folder> list) {
    for (int i = 0; i < list.size(); i++) {
      int folderId = list.get(i).getId();
      if (getId() == folderId) {
        return true;
      }
    }
    return false;
  }

  public void removeFolderFromList(List<Folder> list) {
    for (int i = 0; i < list.size(); i++) {
      int folderId = list.get(i).getId();
      if (getId() == folderId) {
        // Removes only the first folder with this id: ids [3, 5, 5] with id 5 leave [3, 5].
        list.remove(i);
        break;
      }
    }
  }

  public void setCounter(int counter) {
    this.counter = counter;
  }

  public void setId(int id) {
    this.id = id;
  }

  public void setIsVisible(int isVisible) {
    this.isVisible = isVisible;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setOrder(int order) {
    this.order = order;
  }

  @Override
  public String toString() {
    return "Folder{" +
        "drawableFolder=" + drawableFolder +
        ", nameRes=" + nameRes +
        ", id=" + id +
        ", isVisible=" + isVisible +
        ", order=" + order +
        ", counter=" + counter +
        ", name='" + name + '\'' +
        '}';
  }

  public Folder(int id, int isVisible, int order) {
    // Delegates first so the name resource and icon are resolved before visibility and order are
    // set.
    this(id);
    this.isVisible = isVisible;
    this.order = order;
  }
}
