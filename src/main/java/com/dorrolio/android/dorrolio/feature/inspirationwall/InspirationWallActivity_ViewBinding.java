/*
 * Wires InspirationWallActivity's toolbar and web view fields to views found under a given root
 * view, and forwards their events to the activity. Editor actions on the URL field go to
 * urlChanged, and each text change goes to editTextInput. Clicks on ivBefore, ivNext, ivUpdate,
 * the home icon and tvCreateWebRecipe all go to onClick. Views that carry listeners are kept in
 * fields so that unbind can detach every listener and then null every reference it set.
 */
package com.dorrolio.android.dorrolio.feature.inspirationwall;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrolio.android.R;
import com.dorrolio.android.dorrolio.ui.view.ActionEditText;

public class InspirationWallActivity_ViewBinding implements Unbinder {
    /**
     * Activity that receives the bound views; unbind sets this to null, which is how a second
     * unbind call is detected.
     */
    public InspirationWallActivity target;

  public InspirationWallActivity_ViewBinding(InspirationWallActivity target, View source) {
    this.target = target;

    // Each findRequired call throws if the id is missing under source, and each cast throws if the
    // view has another type, so a layout lacking one of these views fails here rather than later
    // with a null field.
    target.toolbarWebView = Utils.findRequiredViewAsType(source, R.id.toolbarWebView, "field 'toolbarWebView'", ConstraintLayout.class);
    target.wvRecipes = Utils.findRequiredViewAsType(source, R.id.wvAddRecipe, "field 'wvRecipes'", WebView.class);
    View view;
    // The URL view is looked up once and used three ways: it is cast into the etWebUrl field,
    // given an editor-action listener and given a text watcher.
    view = Utils.findRequiredView(source, R.id.etWebUrl, "field 'etWebUrl', method 'urlChanged', and method 'editTextInput'");
    target.etWebUrl = Utils.castView(view, R.id.etWebUrl, "field 'etWebUrl'", ActionEditText.class);
    etWebUrlView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // The boolean from urlChanged is returned as it is, so it decides whether the editor
        // action counts as handled.
        return target.urlChanged();
      }
    });
    // Only onTextChanged forwards anything; the watcher is stored in a field because
    // removeTextChangedListener in unbind needs this same instance.
    etWebUrlTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
      }

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        target.editTextInput();
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(etWebUrlTextWatcher);
    view = Utils.findRequiredView(source, R.id.toolbarNavIconBefore, "field 'ivBefore' and method 'onClick'");
    target.ivBefore = Utils.castView(view, R.id.toolbarNavIconBefore, "field 'ivBefore'", AppCompatImageView.class);
    ivBeforeView = view;
    // The debouncing listener ignores rapid repeat clicks, so a fast double tap reaches onClick
    // once; all five click views share the one onClick, which gets the clicked view to tell them
    // apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbarNavIconNext, "field 'ivNext' and method 'onClick'");
    target.ivNext = Utils.castView(view, R.id.toolbarNavIconNext, "field 'ivNext'", AppCompatImageView.class);
    ivNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbarNavIconUpdate, "field 'ivUpdate' and method 'onClick'");
    target.ivUpdate = Utils.castView(view, R.id.toolbarNavIconUpdate, "field 'ivUpdate'", AppCompatImageView.class);
    ivUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.pbInToolbarWebView = Utils.findRequiredViewAsType(source, R.id.pbInToolbarWebView, "field 'pbInToolbarWebView'", ProgressBar.class);
    // The home and create-recipe views are bound for clicks only: they get no field on the
    // activity, just a reference here for unbinding.
    view = Utils.findRequiredView(source, R.id.ivToolbarHome, "method 'onClick'");
    ivToolbarHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCreateWebRecipe, "method 'onClick'");
    tvCreateWebRecipeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InspirationWallActivity target = this.target;
    // Clearing target first makes a repeated unbind throw instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarWebView = null;
    target.wvRecipes = null;
    target.etWebUrl = null;
    target.ivBefore = null;
    target.ivNext = null;
    target.ivUpdate = null;
    target.pbInToolbarWebView = null;

    ((TextView) this.etWebUrlView).setOnEditorActionListener(null);
    ((TextView) this.etWebUrlView).removeTextChangedListener(this.etWebUrlTextWatcher);
    // The listeners removed just above stop the URL view from calling into the activity once it is
    // released; the held references are dropped afterwards.
    this.etWebUrlTextWatcher = null;
    this.etWebUrlView = null;
    this.ivBeforeView.setOnClickListener(null);
    this.ivBeforeView = null;
    this.ivNextView.setOnClickListener(null);
    this.ivNextView = null;
    this.ivUpdateView.setOnClickListener(null);
    this.ivUpdateView = null;
    this.ivToolbarHomeView.setOnClickListener(null);
    this.ivToolbarHomeView = null;
    this.tvCreateWebRecipeView.setOnClickListener(null);
    this.tvCreateWebRecipeView = null;
  }

  /**
   * Watcher added in the constructor, held only so that unbind can remove it.
   */
  public TextWatcher etWebUrlTextWatcher;

  /**
   * Listener-bearing views are kept here apart from the activity fields, because the home and
   * create-recipe views have no activity field and every one of these views needs its listener
   * cleared.
   */
  public View etWebUrlView;

  public View ivBeforeView;

  public View ivNextView;

  public View ivUpdateView;

  public View ivToolbarHomeView;

  public View tvCreateWebRecipeView;
}
