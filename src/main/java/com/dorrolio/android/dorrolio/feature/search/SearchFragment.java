/*
 * Fragment for searching recipes, backed by a SearchPresenter. After the views are bound,
 * onViewCreated builds the recycler and its adapter, puts initialQuery into the field and sends it
 * to presenter.searchRecipes. The current text is searched again on every resume and on every text
 * change, and showRecipes replaces the adapter's items. Tapping a row hides the keyboard, passes
 * the query to MainActivity and starts ViewRecipeActivity. Cancel or a tap on the transparent
 * overlay clears MainActivity's query and removes this fragment. showProgress and hideProgress
 * swap the list and the overlay, and the three filter buttons only change their backgrounds.
 */
package com.dorrolio.android.dorrolio.feature.search;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.dorrolio.android.R;
import com.dorrolio.android.dorrolio.core.abstraction.BaseFragment;
import com.dorrolio.android.dorrolio.data.Recipe;
import com.dorrolio.android.dorrolio.feature.editviewrecipe.view.ViewRecipeActivity;
import com.dorrolio.android.dorrolio.feature.main.MainActivity;
import com.dorrolio.android.dorrolio.feature.popup.view.PopupRecipesAdapter;
import com.dorrolio.android.dorrolio.ui.view.DorroLioSearchView;
import com.dorrolio.android.dorrolio.ui.view.RecyclerHelper;

import java.util.List;

import unnamed.DashedDividerDecoration;
import unnamed.KeyboardUtils;
import unnamed.SearchStateController;

/**
 * Search screen: shows recipes matching the text field and opens one on tap. Every edit to the
 * field runs presenter.searchRecipes again.
 */
public class SearchFragment extends BaseFragment<SearchView, SearchPresenter> implements SearchView {

    @BindView(R.id.etSearch)
    DorroLioSearchView etSearch;
    @BindView(R.id.rvRecipes)
    RecyclerView rvRecipes;
    @BindView(R.id.llRecipeInFolderNavButtons)
    LinearLayout llRecipeInFolderNavButtons;
    @BindView(R.id.vTransparent)
    View vTransparent;
    @BindView(R.id.root)
    ConstraintLayout root;
    @BindView(R.id.btnAllRecipe)
    TextView btnAllRecipe;
    @BindView(R.id.btnOwnRecipe)
    TextView btnOwnRecipe;
    @BindView(R.id.btnSharedRecipe)
    TextView btnSharedRecipe;
    /**
     * Bound to the main looper, so a zero-delay post runs as a later main-thread message, after
     * onViewCreated has returned.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public PopupRecipesAdapter adapter;
    public SearchStateController stateManager;

    /**
     * Text placed in the field and searched first; the no-argument constructor leaves it as "".
     */
    public String initialQuery;

    public SearchFragment() {
        initialQuery = "";
    }

    /**
     * Android recreates fragments through the no-argument constructor, so a fragment rebuilt by
     * the system starts with "" instead of this query.
     */
    public SearchFragment(String searchQuery) {
        initialQuery = searchQuery;
    }

    @Override
    public int obtainLayoutResId() {
        return R.layout.fragment_old_search;
    }

    @Override
    public Activity getCurrentActivity() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void showProgress() {
        // INVISIBLE keeps the list's layout space while the overlay covers it; GONE removes the
        // nav buttons from layout entirely.
        llRecipeInFolderNavButtons.setVisibility(View.GONE);
        rvRecipes.setVisibility(View.INVISIBLE);
        vTransparent.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        // For a logged-out user the buttons stay GONE from showProgress, so the filter row only
        // appears for logged-in users.
        if (presenter.isUserLoggedIn()) {
            llRecipeInFolderNavButtons.setVisibility(View.VISIBLE);
        }
        rvRecipes.setVisibility(View.VISIBLE);
        vTransparent.setVisibility(View.INVISIBLE);
    }

    /**
     * Must run after binding, because setup needs root and the deferred expand needs etSearch.
     */
    public final void initSearchState() {
        stateManager = new SearchStateController();
        stateManager.setup(root, R.layout.fragment_search_state_search);
        mainHandler.postDelayed(this::showSearchView, 0);
    }

    private void showSearchView() {
        stateManager.expand(etSearch);
    }

    public void closeSearch() {
        // Setting "" fires the bound afterTextChanged watcher, so an empty search is sent to the
        // presenter before the fragment is removed.
        clearSearchText();
        KeyboardUtils.hideKeyboard(etSearch);
        if (getActivity() != null) {
            // Removal is skipped when the fragment is already detached; commit() applies it later,
            // not immediately.
            getActivity().getSupportFragmentManager().beginTransaction()
                    .remove(this)
                    .commit();
        }
    }

    @OnClick(R.id.tvCancel)
    public void onCancelClicked() {
        // The host's query is cleared before this fragment removes itself, so both search states
        // end up empty.
        closeMainSearch();
        closeSearch();
    }

    @Override
    public void onDestroyView() {
        // Runs before super so the recycler and the controller created in initSearchState are
        // released while the bound views still exist.
        RecyclerHelper.removeFrom(rvRecipes);
        stateManager.release();
        super.onDestroyView();
    }

    /**
     * Each resume searches the text currently typed in the field again.
     */
    @Override
    public void onResume() {
        super.onResume();
        presenter.searchRecipes(etSearch.getText().toString());
    }

    @OnClick(R.id.vTransparent)
    public void onTransparentViewClicked() {
        closeMainSearch();
        closeSearch();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initSearchState();
        // The adapter must exist before the first searchRecipes below, because showRecipes writes
        // straight into it.
        adapter = new PopupRecipesAdapter(getActivity());
        rvRecipes.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvRecipes.setHasFixedSize(true);
        rvRecipes.addItemDecoration(new DashedDividerDecoration(getActivity(), R.drawable.shape_dashed_divider));
        rvRecipes.setAdapter(adapter);
        RecyclerHelper.addTo(rvRecipes)
                .setOnItemClickListener(itemClickListener);

        // With a non-empty initialQuery, the append also fires searchTextChanged, so the same text
        // is searched twice in a row together with the call below.
        etSearch.append(initialQuery);

        presenter.searchRecipes(initialQuery);
    }

    @OnTextChanged(value = R.id.etSearch, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void searchTextChanged() {
        String searchText = etSearch.getText().toString();
        presenter.searchRecipes(searchText);
    }

    public final void clearSearchText() {
        etSearch.setText("");
    }

    public void setMainSearchQuery(String query) {
        // The host must be a MainActivity, otherwise the cast throws ClassCastException.
        if (getActivity() != null) {
            ((MainActivity) getActivity()).setSearchQuery(query);
        }
    }

    public void closeMainSearch() {
        // Same MainActivity cast as setMainSearchQuery; a detached fragment does nothing.
        if (getActivity() != null) {
            ((MainActivity) getActivity()).clearSearchQuery();
        }
    }

    /**
     * The query is stored in MainActivity before the recipe screen starts. position indexes the
     * adapter's current items, so it must come from a click on that list.
     */
    public final void openRecipe(int position) {
        KeyboardUtils.hideKeyboard(etSearch);
        setMainSearchQuery(etSearch.getText().toString());
        ViewRecipeActivity.start(getActivity(), adapter.getItem(position).getLocalRecipeId(), "BaseRecipeContract.recipeid");
    }

    private void onRecipeClicked(int position, View v) {
        openRecipe(position);
    }

    /**
     * Field initializers run during construction, so this listener exists before onViewCreated
     * registers it with RecyclerHelper.
     */
    public RecyclerHelper.ItemClickListener itemClickListener = (position, view) ->
    {
        onRecipeClicked(position, view);
    };

    @Override
    public SearchView showRecipes(List<Recipe> recipes) {
        // Replaces the whole list each time; the return value is the base class's mvpView.
        adapter.setItems(recipes);
        return mvpView;
    }

    @OnClick(R.id.btnAllRecipe)
    public void btnAllRecipeClick() {
        // Only one of the three buttons gets a "_selected" drawable at a time. No search is
        // re-run, and getActivity() must be non-null here.
        btnAllRecipe.setBackground(this.getActivity().getDrawable(R.drawable.rec_left_selected));
        btnOwnRecipe.setBackground(this.getActivity().getDrawable(R.drawable.rec_center));
        btnSharedRecipe.setBackground(this.getActivity().getDrawable(R.drawable.rec_right));
    }

    @OnClick(R.id.btnOwnRecipe)
    public void btnOwnRecipeClick() {
        btnAllRecipe.setBackground(this.getActivity().getDrawable(R.drawable.rec_left));
        btnOwnRecipe.setBackground(this.getActivity().getDrawable(R.drawable.rec_center_selected));
        btnSharedRecipe.setBackground(this.getActivity().getDrawable(R.drawable.rec_right));
    }

    @OnClick(R.id.btnSharedRecipe)
    public void btnSharedRecipeClick() {
        btnAllRecipe.setBackground(this.getActivity().getDrawable(R.drawable.rec_left));
        btnOwnRecipe.setBackground(this.getActivity().getDrawable(R.drawable.rec_center));
        btnSharedRecipe.setBackground(this.getActivity().getDrawable(R.drawable.rec_right_selected));

    }

}
