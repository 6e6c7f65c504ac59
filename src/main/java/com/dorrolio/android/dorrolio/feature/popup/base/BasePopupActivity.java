/*
 * Base screen for popups that list recipes with a search box; subclasses give the toolbar title
 * and the view and presenter types. onCreate builds the list and the search state controller.
 * onResume asks for fresh recipes and attaches row clicks, and onPause detaches them. onStop
 * collapses the search and clears the query, and onDestroy releases the controller. Search edits,
 * search focus, cancel and back are passed on to the presenter, showRecipes fills the list,
 * onClose finishes, and a row tap opens that recipe by its local id.
 */
package com.dorrolio.android.dorrolio.feature.popup.base;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.dorrolio.android.R;
import com.dorrolio.android.dorrolio.core.abstraction.ToolbarActivity;
import com.dorrolio.android.dorrolio.data.Recipe;
import com.dorrolio.android.dorrolio.feature.editviewrecipe.view.ViewRecipeActivity;
import com.dorrolio.android.dorrolio.feature.popup.view.PopupRecipesAdapter;
import com.dorrolio.android.dorrolio.ui.view.RecyclerHelper;

import java.util.List;

import unnamed.DashedDividerDecoration;
import unnamed.PopupPresenter;
import unnamed.PopupView;
import unnamed.SearchStateController;

public abstract class BasePopupActivity<V extends PopupView, P extends PopupPresenter<V>>
        extends ToolbarActivity<V, P> {

    public final int viewType  = 0;
    public PopupRecipesAdapter recipesAdapter;
    public SearchStateController searchStateController;

    @BindView(R.id.rvRecipes) protected RecyclerView rvRecipes;
    @BindView(R.id.etSearch) protected EditText etSearch;
    @BindView(R.id.root) protected ConstraintLayout root;

    @Override
    public int obtainLayoutResId() {
        return R.layout.activity_recipes;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setupRecipeList uses the bound rvRecipes, etSearch and root, and creates
        // searchStateController, which onStop and onDestroy later use.
        setupRecipeList();
        getToolbar().setTitle(getToolbarTitle());
    }


    @Override
    public void onDestroy() {
        searchStateController.release();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Row clicks are detached on pause and attached again on resume, so rows respond only
        // while the screen is in the foreground.
        RecyclerHelper.removeFrom(rvRecipes);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Recipes are requested again on every resume, not only when the screen is first created.
        presenter.refreshRecipes();
        RecyclerHelper.addTo(rvRecipes)
                .setOnItemClickListener(recipeClickListener);
    }

    @Override
    public void onStop() {
        // Leaving the screen collapses the search and empties the query, so the screen comes back
        // with search closed.
        closeSearch();
        super.onStop();
    }

    @OnClick(R.id.tvCancel)
    public void onCancelButtonClicked() {
        presenter.onCancelClicked();
    }

    @Override
    public void onBackPressed() {
        // Back goes to the presenter instead of the default finish, so the screen closes only when
        // onClose is called.
        presenter.onBackPressed();
    }

    /**
     * Stored in a field so the same listener instance is registered on each resume.
     */
    public RecyclerHelper.ItemClickListener recipeClickListener = this::openRecipeAt;

    private void openRecipeAt(int position, View clickedView) {
        // position indexes the adapter's current items, so it refers to the list last passed to
        // showRecipes.
        openRecipe(recipesAdapter.getItem(position).getLocalRecipeId());
    }

    private void setupRecipeList() {
        recipesAdapter = new PopupRecipesAdapter(this);
        rvRecipes.setLayoutManager(new LinearLayoutManager(this));
        // Fixed size tells RecyclerView that adapter changes do not alter its own size, which
        // saves layout passes.
        rvRecipes.setHasFixedSize(true);
        rvRecipes.addItemDecoration(new DashedDividerDecoration(this, R.drawable.shape_dashed_divider));
        rvRecipes.setAdapter(recipesAdapter);
        // Focusing the search field does not open the soft keyboard; instead, focus expands the
        // search state through focusSearch.
        etSearch.setShowSoftInputOnFocus(false);
        searchStateController = new SearchStateController();
        searchStateController.setup(root, R.layout.activity_recipe_in_folder_state_search);
    }

    /**
     * Runs after every change and sends the whole current text, not just the edited part.
     */
    @OnTextChanged(value = R.id.etSearch, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void searchTextChanged() {
        String searchText = etSearch.getText().toString();
        presenter.search(searchText);
    }

    public void closeSearch() {
        searchStateController.collapse(etSearch);
        presenter.closeSearch();
        // Clearing the text fires searchTextChanged, so the presenter also receives an empty query
        // after closeSearch.
        etSearch.setText(null);
    }

    @OnFocusChange(R.id.etSearch)
    void focusSearch(boolean hasFocus) {
        // Losing focus does nothing; the search collapses only through closeSearch.
        if (hasFocus) {
            searchStateController.expand(etSearch);
            presenter.onSearchFocused();
        }
    }

    public void openRecipe(String id){
        ViewRecipeActivity.start(this, id, "BaseRecipeContract.recipeid");
    }

    public void showRecipes(List<Recipe> recipes){
        recipesAdapter.setItems(recipes);
    }

    public void onClose(){
        finish();
    }

    public abstract String getToolbarTitle();

}
