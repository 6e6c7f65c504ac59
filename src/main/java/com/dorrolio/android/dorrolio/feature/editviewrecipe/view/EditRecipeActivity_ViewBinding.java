/*
 * Wires an edit-recipe activity's views to its fields and handlers, and later undoes that wiring.
 * The constructor first lets the base binding do its part, then finds each required view in
 * source. It stores the view into the activity's field where there is one, and attaches either a
 * debouncing click listener or a TextWatcher that forwards to the activity. The binding keeps its
 * own reference to every view that carries a listener, so that unbind can detach those exact
 * listeners. unbind clears the fields and listeners and then calls the base unbind; a second call
 * throws.
 */
package com.dorrolio.android.dorrolio.feature.editviewrecipe.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrolio.android.R;
import com.dorrolio.android.dorrolio.feature.editviewrecipe.base.BaseRecipeActivity_ViewBinding;
import com.dorrolio.android.dorrolio.ui.view.ActionEditText;

public class EditRecipeActivity_ViewBinding extends BaseRecipeActivity_ViewBinding {

  /**
   * Activity being bound; it is set to null by unbind, and that null is how a repeated unbind is
   * detected.
   */
  public EditRecipeActivity target;

  /**
   * These raw view references exist so unbind can remove listeners; foldersLayout,
   * ivAddIngredients, ivAddSteps, etRecipeName and etComment have no activity field and are
   * reachable only through them.
   */
  public View viewTvAddIngredients;

  public View viewTvAddSteps;

  public View viewIvAddSteps;

  public View viewEtTags;

  public View viewFoldersLayout;

  public View viewIvAddIngredients;

  /**
   * The same watcher instance must be passed to removeTextChangedListener in unbind, which is why
   * it is kept in a field rather than created inline.
   */
  public TextWatcher viewEtRecipeNameTextWatcher;

  public View viewEtRecipeName;

  public TextWatcher viewEtCommentTextWatcher;

  public View viewEtComment;

  public EditRecipeActivity_ViewBinding(EditRecipeActivity target, View source) {
    // The base binding runs before any of this subclass's lookups.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is absent from source, so every view
    // here must exist in the layout.
    view = Utils.findRequiredView(source, R.id.tvAddSteps, "field 'tvAddSteps' and method 'onAddDirectionClicked'");
    target.tvAddSteps = Utils.castView(view, R.id.tvAddSteps, "field 'tvAddSteps'", TextView.class);
    viewTvAddSteps = view;
    // The debouncing listener ignores clicks that arrive in rapid succession, so a double tap does
    // not add two steps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddDirectionClicked();
      }
    });
    // Both the text label and the icon route to the same handler: tvAddIngredients and
    // ivAddIngredients call onAddIngredientClicked, and tvAddSteps and ivAddSteps call
    // onAddDirectionClicked.
    view = Utils.findRequiredView(source, R.id.tvAddIngredients, "field 'tvAddIngredients' and method 'onAddIngredientClicked'");
    target.tvAddIngredients = Utils.castView(view, R.id.tvAddIngredients, "field 'tvAddIngredients'", TextView.class);
    viewTvAddIngredients = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddIngredientClicked();
      }
    });
    target.rvTags = Utils.findRequiredViewAsType(source, R.id.rvTags, "field 'rvTags'", RecyclerView.class);
    target.viewTags = Utils.findRequiredView(source, R.id.viewTags, "field 'viewTags'");
    view = Utils.findRequiredView(source, R.id.etTags, "field 'etTags' and method 'onTagClick'");
    target.etTags = Utils.castView(view, R.id.etTags, "field 'etTags'", ActionEditText.class);
    viewEtTags = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTagClick();
      }
    });
    target.clTags = Utils.findRequiredViewAsType(source, R.id.clTags, "field 'clTags'", ConstraintLayout.class);
    // foldersLayout is bound for its click only; the activity gets no field for it.
    view = Utils.findRequiredView(source, R.id.foldersLayout, "method 'onFolderIconClicked'");
    viewFoldersLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFolderIconClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivAddIngredients, "method 'onAddIngredientClicked'");
    viewIvAddIngredients = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddIngredientClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivAddSteps, "method 'onAddDirectionClicked'");
    viewIvAddSteps = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddDirectionClicked();
      }
    });
    // etRecipeName is cast to TextView only to attach the watcher; only afterTextChanged does any
    // work.
    view = Utils.findRequiredView(source, R.id.etRecipeName, "method 'onRecipeNameChanged'");
    viewEtRecipeName = view;
    viewEtRecipeNameTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        // Fires on every edit, including programmatic setText, with the whole current Editable.
        target.onRecipeNameChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(viewEtRecipeNameTextWatcher);
    view = Utils.findRequiredView(source, R.id.etComment, "method 'onRecipeCommentChanged'");
    viewEtComment = view;
    viewEtCommentTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onRecipeCommentChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(viewEtCommentTextWatcher);
  }

  @Override
  public void unbind() {
    EditRecipeActivity target = this.target;
    // Guards against a double unbind, because the listener views below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAddSteps = null;
    target.tvAddIngredients = null;
    target.rvTags = null;
    target.viewTags = null;
    target.etTags = null;
    target.clTags = null;

    // Each listener is detached before its reference is dropped, so the views no longer call into
    // a destroyed activity.
    viewTvAddSteps.setOnClickListener(null);
    viewTvAddSteps = null;
    viewTvAddIngredients.setOnClickListener(null);
    viewTvAddIngredients = null;
    viewEtTags.setOnClickListener(null);
    viewEtTags = null;
    viewFoldersLayout.setOnClickListener(null);
    viewFoldersLayout = null;
    viewIvAddIngredients.setOnClickListener(null);
    viewIvAddIngredients = null;
    viewIvAddSteps.setOnClickListener(null);
    viewIvAddSteps = null;
    ((TextView) viewEtRecipeName).removeTextChangedListener(viewEtRecipeNameTextWatcher);
    // Released only after removal, which needs the original instance.
    viewEtRecipeNameTextWatcher = null;
    viewEtRecipeName = null;
    ((TextView) viewEtComment).removeTextChangedListener(viewEtCommentTextWatcher);
    viewEtCommentTextWatcher = null;
    viewEtComment = null;

    // The base bindings are cleared last, which mirrors the constructor order.
    super.unbind();
  }
}
