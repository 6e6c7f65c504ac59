/*
 * Describes one media source of a recipe: either a remote URL with a role, or an int drawable
 * reference, plus a local id, a local path and a status from MediaStatus. It can be flattened into
 * an Android Parcel and rebuilt through CREATOR, which calls the Parcel constructor, so the writer
 * and the reader must keep the same field order.
 */
package com.dorrolio.android.dorrolio.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Class that provides media source for {@link Recipe}.
 */

public class Media implements Parcelable {
    /**
     * remoteUrl and role are the only non-transient fields, so Java serialization and Gson's
     * default handling carry just these two. The transient fields below are left out of those but
     * are still written to a Parcel by writeToParcel.
     */
    private String remoteUrl;
    private String role;
    private transient String localId;
    private transient String localPath;
    private transient int drawableRecipe;
    /**
     * Every constructor except the Parcel one keeps this default of CREATED; the Parcel
     * constructor overwrites it with the parcelled value.
     */
    private transient int status = MediaStatus.CREATED;

    public Media() {
    }

    public Media(String remoteUrl, String role) {
        this.remoteUrl = remoteUrl;
        this.role = role;
    }

    /**
     * Only drawableRecipe is set here; the String fields stay null and status stays CREATED.
     */
    public Media(int drawableRecipe) {
        this.drawableRecipe = drawableRecipe;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: localId, localPath,
     * drawableRecipe, remoteUrl, role, status. Reordering one side without the other shifts every
     * later value.
     */
    public Media(Parcel in) {
        this.localId = in.readString();
        this.localPath = in.readString();
        this.drawableRecipe = in.readInt();
        this.remoteUrl = in.readString();
        this.role = in.readString();
        this.status = in.readInt();
    }

    public int getDrawableRecipe() {
        return drawableRecipe;
    }

    public String getLocalId() {
        return localId;
    }

    public String getLocalPath() {
        return localPath;
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }

    public String getRole() {
        return role;
    }

    public int getStatus() {
        return status;
    }

    public void setDrawableRecipe(int drawableRecipe) {
        this.drawableRecipe = drawableRecipe;
    }

    public void setLocalId(String localId) {
        this.localId = localId;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void setRemoteUrl(String remoteUrl) {
        this.remoteUrl = remoteUrl;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setStatus(@MediaStatus int status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "Media{" +
                "localId=" + localId +
                ", localPath='" + localPath + '\'' +
                ", drawableRecipe=" + drawableRecipe +
                ", remoteUrl='" + remoteUrl + '\'' +
                ", role='" + role + '\'' +
                ", status='" + status + '\'' +
                '}';
    }

    /**
     * Source-retention int constants 1 to 4 used in place of an enum; they share numbers with
     * Recipe.RecipeStatus but are a separate set.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface MediaStatus {
        int CREATED = 1;
        int MODIFIED = 2;
        int DELETED = 3;
        int UPLOADED = 4;
    }

    public static final Parcelable.Creator<Media> CREATOR
            = new Parcelable.Creator<Media>() {
        public Media createFromParcel(Parcel in) {
            return new Media(in);
        }

        public Media[] newArray(int size) {
            return new Media[size];
        }
    };

    /**
     * Returning 0 signals that the flattened data holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(localId);
        dest.writeString(localPath);
        dest.writeInt(drawableRecipe);
        dest.writeString(remoteUrl);
        dest.writeString(role);
        dest.writeInt(status);
    }
}
