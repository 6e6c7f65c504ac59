/*
 * Wires the bookmark sheet's four option views to saveRecipe, openInBrowser, deleteBookmark and
 * cancel, and clears them again on unbind. The constructor finds each view in source by id and
 * fails if any is missing. It keeps each view in its own field because unbind must remove the
 * listener from that exact view.
 */
package com.dorrolio.android.dorrolio.ui.dialog.bottomsheet;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrolio.android.R;

public class BookmarkActionBottomSheet_ViewBinding implements Unbinder {
  public BookmarkActionBottomSheet target;

  public View saveRecipeView;

  public View openInBrowserView;

  public View deleteBookmarkView;

  public View cancelView;

  public BookmarkActionBottomSheet_ViewBinding(BookmarkActionBottomSheet target, View source) {
    this.target = target;

    View view;
    // A required lookup; the description string appears in the exception if tvSaveRecipe is absent
    // from the layout.
    view = Utils.findRequiredView(source, R.id.tvSaveRecipe, "method 'saveRecipe'");
    saveRecipeView = view;
    // Debounced, so a second click in quick succession is dropped and the action runs once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveRecipe();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvOpenInBrowser, "method 'openInBrowser'");
    openInBrowserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openInBrowser();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDeleteBookmark, "method 'deleteBookmark'");
    deleteBookmarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteBookmark();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCancel, "method 'cancel'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
  }

  @Override
  public void unbind() {
    // target becomes null on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each listener is removed and its field nulled, so the binding no longer holds the views.
    saveRecipeView.setOnClickListener(null);
    saveRecipeView = null;
    openInBrowserView.setOnClickListener(null);
    openInBrowserView = null;
    deleteBookmarkView.setOnClickListener(null);
    deleteBookmarkView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
