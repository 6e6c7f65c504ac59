/*
 * Builds on the toolbar binding. After the parent binds its views, this binds the recipe list,
 * search field and root layout into the activity. It sends search focus changes to focusSearch,
 * search text changes to searchTextChanged and cancel taps to onCancelButtonClicked. The search
 * view, cancel view and text watcher are kept so that unbind can remove exactly the listeners
 * added here, and it calls the parent's unbind last.
 */
package com.dorrolio.android.dorrolio.feature.popup.base;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrolio.android.R;
import com.dorrolio.android.dorrolio.core.abstraction.ToolbarActivity_ViewBinding;

public class BasePopupActivity_ViewBinding extends ToolbarActivity_ViewBinding {
  public BasePopupActivity target;

  /**
   * The same view as target.etSearch, kept here so unbind can still reach it after that field is
   * set to null.
   */
  public View searchView;
  /**
   * Kept because removeTextChangedListener needs the same watcher instance that was added.
   */
  public TextWatcher searchTextWatcher;

  public View cancelView;

  public BasePopupActivity_ViewBinding(BasePopupActivity target, View source) {
    // The parent's bindings are made first, and unbind clears this class's bindings before calling
    // super.unbind.
    super(target, source);

    this.target = target;

    View view;
    target.rvRecipes = Utils.findRequiredViewAsType(source, R.id.rvRecipes, "field 'rvRecipes'", RecyclerView.class);
    // One lookup serves the field and both listeners, and castView then checks that the view is an
    // EditText.
    view = Utils.findRequiredView(source, R.id.etSearch, "field 'etSearch', method 'focusSearch', and method 'searchTextChanged'");
    target.etSearch = Utils.castView(view, R.id.etSearch, "field 'etSearch'", EditText.class);
    searchView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View focused, boolean hasFocus) {
        target.focusSearch(hasFocus);
      }
    });
    // Only afterTextChanged is forwarded, which matches the AFTER_TEXT_CHANGED callback declared
    // on searchTextChanged.
    searchTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.searchTextChanged();
      }
    };
    ((TextView) view).addTextChangedListener(searchTextWatcher);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ConstraintLayout.class);

    view = Utils.findRequiredView(source, R.id.tvCancel, "method 'onCancelButtonClicked'");

    cancelView = view;

    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCancelButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    BasePopupActivity target = this.target;

    if (target == null)  throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.rvRecipes = null;
    target.etSearch = null;
    target.root = null;
    searchView.setOnFocusChangeListener(null);
    ((TextView) searchView).removeTextChangedListener(searchTextWatcher);
    searchTextWatcher = null;
    searchView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;

    // The parent's teardown runs only after this class has cleared its own fields and listeners.
    super.unbind();
  }
}
