/*
 * Binds the add-recipe-from-web screen's views into fields of the target activity and attaches
 * listeners. Every toolbar icon and both create and save labels send clicks to the activity's
 * single onClick. The URL field sends editor actions to urlChanged and each text change to
 * editTextInput. Views that carry listeners are also kept in private fields so that unbind can
 * detach exactly those listeners, null every bound field, and refuse a second call.
 */
package com.dorrolio.android.dorrolio.feature.addrecipefromweb;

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

public class AddRecipeFromWebActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the binding as already released.
   */
  private AddRecipeFromWebActivity target;

  private View backView;

  private View homeView;

  /**
   * The exact instance added to the URL field is kept, because removeTextChangedListener needs the
   * same reference to detach it.
   */
  private TextWatcher webUrlTextWatcher;

  private View webUrlView;

  private View beforeView;

  private View nextView;

  private View updateView;

  private View screenshotView;

  private View createView;

  private View saveView;

  /**
   * The layout must already contain every id below: each required lookup throws, naming the field
   * described in its message, if the view is absent or of the wrong type.
   */
  public AddRecipeFromWebActivity_ViewBinding(final AddRecipeFromWebActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarWebView = Utils.findRequiredViewAsType(source, R.id.toolbarWebView, "field 'toolbarWebView'", ConstraintLayout.class);
    target.wvRecipes = Utils.findRequiredViewAsType(source, R.id.wvAddRecipe, "field 'wvRecipes'", WebView.class);
    target.vScreenshotSpace = Utils.findRequiredView(source, R.id.vScreenshotSpace, "field 'vScreenshotSpace'");
    // The description names both the field and the method, so a missing view reports everything
    // that depended on it.
    view = Utils.findRequiredView(source, R.id.ivToolbarBack, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.ivToolbarBack, "field 'ivBack'", AppCompatImageView.class);
    backView = view;
    // Butter Knife's debouncing listener drops rapid repeat taps, so one quick double tap does not
    // run the action twice.
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All of these click listeners call the same onClick, so the activity must tell the
        // buttons apart by the view's id.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivToolbarHome, "field 'ivHome' and method 'onClick'");
    target.ivHome = Utils.castView(view, R.id.ivToolbarHome, "field 'ivHome'", AppCompatImageView.class);
    homeView = view;
    homeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.etWebUrl, "field 'etWebUrl', method 'urlChanged', and method 'editTextInput'");
    target.etWebUrl = Utils.castView(view, R.id.etWebUrl, "field 'etWebUrl'", ActionEditText.class);
    webUrlView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      // urlChanged's boolean is returned as-is; true tells the TextView that the editor action was
      // handled and skips its default handling.
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        return target.urlChanged();
      }
    });
    webUrlTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // This runs on every keystroke. castParam casts the CharSequence to Editable, which holds
        // for an EditText's text, and throws with the parameter positions in its message if it
        // does not.
        target.editTextInput(Utils.castParam(s, "onTextChanged", 0, "editTextInput", 0, Editable.class));
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(webUrlTextWatcher);
    view = Utils.findRequiredView(source, R.id.toolbarNavIconBefore, "field 'ivBefore' and method 'onClick'");
    target.ivBefore = Utils.castView(view, R.id.toolbarNavIconBefore, "field 'ivBefore'", AppCompatImageView.class);
    beforeView = view;
    beforeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbarNavIconNext, "field 'ivNext' and method 'onClick'");
    target.ivNext = Utils.castView(view, R.id.toolbarNavIconNext, "field 'ivNext'", AppCompatImageView.class);
    nextView = view;
    nextView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbarNavIconUpdate, "field 'ivUpdate' and method 'onClick'");
    target.ivUpdate = Utils.castView(view, R.id.toolbarNavIconUpdate, "field 'ivUpdate'", AppCompatImageView.class);
    updateView = view;
    updateView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbarNavIconScreenshot, "field 'ivScreenshot' and method 'onClick'");
    target.ivScreenshot = Utils.castView(view, R.id.toolbarNavIconScreenshot, "field 'ivScreenshot'", AppCompatImageView.class);
    screenshotView = view;
    screenshotView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The counter label gets no listener, so only its field is set.
    target.tvCounter = Utils.findRequiredViewAsType(source, R.id.tvCounter, "field 'tvCounter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvCreateWebRecipe, "field 'tvCreate' and method 'onClick'");
    target.tvCreate = Utils.castView(view, R.id.tvCreateWebRecipe, "field 'tvCreate'", TextView.class);
    createView = view;
    createView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSaveWebRecipe, "field 'tvSave' and method 'onClick'");
    target.tvSave = Utils.castView(view, R.id.tvSaveWebRecipe, "field 'tvSave'", TextView.class);
    saveView = view;
    saveView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The progress bar and hint text are bound only as fields.
    target.pbInToolbarWebView = Utils.findRequiredViewAsType(source, R.id.pbInToolbarWebView, "field 'pbInToolbarWebView'", ProgressBar.class);
    target.tvHintImportRecipe = Utils.findRequiredViewAsType(source, R.id.tvHintImportRecipe, "field 'tvHintImportRecipe'", TextView.class);
  }

  @Override
  public void unbind() {
    AddRecipeFromWebActivity target = this.target;
    // A second unbind fails here instead of running into the listener views that the first call
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later unbind hits the check above.
    this.target = null;

    target.toolbarWebView = null;
    target.wvRecipes = null;
    target.vScreenshotSpace = null;
    target.ivBack = null;
    target.ivHome = null;
    target.etWebUrl = null;
    target.ivBefore = null;
    target.ivNext = null;
    target.ivUpdate = null;
    target.ivScreenshot = null;
    target.tvCounter = null;
    target.tvCreate = null;
    target.tvSave = null;
    target.pbInToolbarWebView = null;
    target.tvHintImportRecipe = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // released activity.
    backView.setOnClickListener(null);
    backView = null;
    homeView.setOnClickListener(null);
    homeView = null;
    ((TextView) webUrlView).setOnEditorActionListener(null);
    ((TextView) webUrlView).removeTextChangedListener(webUrlTextWatcher);
    // The watcher was removed just above, so dropping the reference here leaves nothing attached.
    webUrlTextWatcher = null;
    webUrlView = null;
    beforeView.setOnClickListener(null);
    beforeView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    updateView.setOnClickListener(null);
    updateView = null;
    screenshotView.setOnClickListener(null);
    screenshotView = null;
    createView.setOnClickListener(null);
    createView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
