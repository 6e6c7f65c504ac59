/*
 * Connects each bound DorroLioToolbar field to its view in the inflated layout, and wires six of
 * those views to toolbarClick through debouncing click listeners. The constructor looks up every
 * view by id, casts it to the field's type and keeps the clickable ones in its own fields. unbind
 * nulls the toolbar's fields, then uses those kept references to remove the listeners. One
 * instance binds once: after unbind its target is null, and any further unbind throws.
 */
package com.dorrolio.android.dorrolio.ui.view;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrolio.android.R;

/**
 * Binds DorroLioToolbar's fields and routes six views' clicks to toolbarClick.
 */
public class DorroLioToolbar_ViewBinding implements Unbinder {
  /**
   * Null after unbind; this is the guard against unbinding twice.
   */
  public DorroLioToolbar target;

  /**
   * Kept only so that unbind can detach the click listener from each view.
   */
  public View toolbarNavIconView;
  public View toolbarIcon2View;
  public View menuIcon1View;
  public View menuIcon2View;
  public View menuMoreView;
  public View tvSaveView;

  public DorroLioToolbar_ViewBinding(final DorroLioToolbar target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout, and castView throws when the
    // view is not of the field's type; the description string names the field and method for that
    // message.
    view = Utils.findRequiredView(source, R.id.toolbarNavIcon, "field 'toolbarNavIcon' and method 'toolbarClick'");
    target.toolbarNavIcon = Utils.castView(view, R.id.toolbarNavIcon, "field 'toolbarNavIcon'", AppCompatImageView.class);
    toolbarNavIconView = view;
    // DebouncingOnClickListener runs doClick once, then ignores clicks on any debounced view until
    // a reset posted to the main thread has run, so a rapid double tap reaches toolbarClick only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toolbarClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbarIcon2, "field 'toolbarIcon2' and method 'toolbarClick'");
    target.toolbarIcon2 = Utils.castView(view, R.id.toolbarIcon2, "field 'toolbarIcon2'", AppCompatImageView.class);
    toolbarIcon2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toolbarClick(p0);
      }
    });
    // tvCounter, menuIcon3, tvTitle and the two share titles get no listener, so taps on them
    // never reach toolbarClick.
    target.tvCounter = Utils.findRequiredViewAsType(source, R.id.tvCounter, "field 'tvCounter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.menuIcon1, "field 'menuIcon1' and method 'toolbarClick'");
    target.menuIcon1 = Utils.castView(view, R.id.menuIcon1, "field 'menuIcon1'", AppCompatImageView.class);
    menuIcon1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toolbarClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menuIcon2, "field 'menuIcon2' and method 'toolbarClick'");
    target.menuIcon2 = Utils.castView(view, R.id.menuIcon2, "field 'menuIcon2'", AppCompatImageView.class);
    menuIcon2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toolbarClick(p0);
      }
    });
    target.menuIcon3 = Utils.findRequiredViewAsType(source, R.id.menuIcon3, "field 'menuIcon3'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.menuMore, "field 'menuMore' and method 'toolbarClick'");
    target.menuMore = Utils.castView(view, R.id.menuMore, "field 'menuMore'", AppCompatImageView.class);
    menuMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toolbarClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvSave, "field 'tvSave' and method 'toolbarClick'");
    target.tvSave = Utils.castView(view, R.id.tvSave, "field 'tvSave'", AppCompatTextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toolbarClick(p0);
      }
    });
    target.tvTitleShareTop = Utils.findRequiredViewAsType(source, R.id.tvTitleShareTop, "field 'tvTitleShareTop'", TextView.class);
    target.tvTitleShareBottom = Utils.findRequiredViewAsType(source, R.id.tvTitleShareBottom, "field 'tvTitleShareBottom'", TextView.class);
  }

  @Override
  public void unbind() {
    DorroLioToolbar target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second call fails at the check above without touching any view.
    this.target = null;

    target.toolbarNavIcon = null;
    target.toolbarIcon2 = null;
    target.tvCounter = null;
    target.menuIcon1 = null;
    target.menuIcon2 = null;
    target.menuIcon3 = null;
    target.menuMore = null;
    target.tvTitle = null;
    target.tvSave = null;
    target.tvTitleShareTop = null;
    target.tvTitleShareBottom = null;

    // Removing the listeners drops the anonymous listeners, which hold a reference to the toolbar.
    toolbarNavIconView.setOnClickListener(null);
    toolbarNavIconView = null;
    toolbarIcon2View.setOnClickListener(null);
    toolbarIcon2View = null;
    menuIcon1View.setOnClickListener(null);
    menuIcon1View = null;
    menuIcon2View.setOnClickListener(null);
    menuIcon2View = null;
    menuMoreView.setOnClickListener(null);
    menuMoreView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}
