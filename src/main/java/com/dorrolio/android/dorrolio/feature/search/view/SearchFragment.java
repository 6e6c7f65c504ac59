/*
 * Runs the recipe search screen. The search view feeds query text to the presenter and the type
 * selector feeds the chosen filter; the presenter answers through showRecipes, showType and
 * showTypeSelection. onViewCreated wires the toolbar, search view, list and selector, and only
 * then calls presenter.onUpdateViewState, so the views are ready for whatever the presenter
 * pushes. Results become ViewItems submitted to SearchResultsAdapter. A tap goes through
 * ResultClickHandler, which resets the search and navigates to the recipe preview.
 */
package com.dorrolio.android.dorrolio.feature.search.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrolio.RecipeSearchView;
import com.dorrolio.RecipeTypeSelector;
import com.dorrolio.android.R;
import com.dorrolio.android.dorrolio.data.Recipe;
import com.dorrolio.android.dorrolio.feature.base.BaseScreenFragment;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import unnamed.FolderType;
import unnamed.FragmentSearchBinding;
import unnamed.SearchPresenter;
import unnamed.SearchView;
import unnamed.ToolbarBinding;
import unnamed.UiExtensions;
import kotlin.Unit;

public final class SearchFragment
        extends BaseScreenFragment<
        SearchView, SearchPresenter
        >
        implements SearchView {

    public FragmentSearchBinding binding;
    /**
     * Declared before the adapter because field initializers run in order and the adapter's
     * constructor needs this handler.
     */
    public final ResultClickHandler resultClickHandler =
            new ResultClickHandler();
    /**
     * Created once per fragment instance, and setupRecyclerView attaches it to the RecyclerView
     * each time a view is created.
     */
    public final SearchResultsAdapter adapter =
            new SearchResultsAdapter(
                    resultClickHandler
            );

    @NonNull
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        binding = FragmentSearchBinding.inflate(
                inflater, container, false
        );
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(
            @NonNull View view,
            @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initializeToolbar();
        initializeViews();

        setupRecyclerView();
        setupTypeSelector();

        // Comes last, after every listener and the adapter are attached, so presenter callbacks
        // can reach the views.
        presenter.onUpdateViewState();
    }

    private void setupRecyclerView() {
        RecyclerView recyclerView = binding.recyclerView;
        recyclerView.setAdapter(adapter);
    }

    private void setupTypeSelector() {
        View typeSelector = binding.recipeTypeSelector;
        // GONE hides the selector and frees its space when the presenter reports no logged-in
        // user.
        typeSelector.setVisibility(
                presenter.isUserLoggedIn()
                        ? View.VISIBLE
                        : View.GONE
        );
        binding.recipeTypeSelector.setStateListener(new RecipeTypeSelector.TypeSelectorListener() {
            @Override
            public void onStateChanged(@NonNull RecipeTypeSelector.TypeSelectorState state) {
                // Each selector change is converted to a recipe filter and handed to the
                // presenter, which decides what to reload.
                presenter.setSelectedFilter(UiExtensions.toRecipeFilter(state));
            }
        });
    }

    private void initializeViews() {
        // Opening the search moves the root layout's transition to its end state, and closing
        // moves it back to the start. Every text change goes straight to the presenter.
        binding.recipeSearchView.setStateListener(new RecipeSearchView.StateListener() {
            @Override
            public void onSearchStateChanged(boolean isOpen) {
                if (isOpen) {
                    binding.getRoot().transitionToEnd();
                } else {
                    binding.getRoot().transitionToStart();
                }
            }

            @Override
            public void onQueryTextChanged(@NonNull String text) {
                presenter.onQueryChanged(text);
            }
        });
    }

    private void initializeToolbar() {
        ToolbarBinding toolbar = binding.toolbar;

        toolbar.titleTextView.setText(getString(R.string.search));
        UiExtensions.setOnClickWithHaptic(toolbar.backImageView, () -> {
            // Back goes through popIfCurrent with this screen's destination id rather than a plain
            // pop.
            UiExtensions.popIfCurrent(this, R.id.searchDest);
            return Unit.INSTANCE;
        });
    }

    /**
     * The progress callbacks from the presenter do nothing on this screen.
     */
    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }

    @NonNull
    @Override
    public SearchView showRecipes(@NonNull List<? extends Recipe> recipeList) {
        // recipeList is always a List, so the initial capacity is its size; the default of 10
        // never applies here.
        ArrayList<SearchResultsAdapter.ViewItem> viewItems =
                new ArrayList<>(CollectionsKt.collectionSizeOrDefault(recipeList, 10));
        for (Recipe recipe : recipeList) {
            // Each recipe becomes a ViewItem made of its local id, its name, a cover image URL
            // that may be null, and the value from getFirstFolderId stored as the icon drawable
            // resource.
            viewItems.add(new SearchResultsAdapter.ViewItem(
                    recipe.getLocalRecipeId(),
                    recipe.getName(),
                    UiExtensions.getCoverImageUrl(recipe),
                    UiExtensions.getFirstFolderId(recipe)
            ));
        }

        // submitList hands the whole list to the adapter, which diffs it against the previous one
        // with its DiffCallback.
        adapter.submitList(viewItems);
        // Returns this fragment, as the SearchView signature requires.
        return this;
    }

    @Override
    public void showTypeSelection(
            @NonNull FolderType folderType,
            int position) {
        // Passes the converted type together with a position; showType below sets only the
        // selector state.
        binding.recipeTypeSelector.setSelectedType(
                UiExtensions.toSelectorType(folderType),
                position
        );
    }

    @Override
    public void showType(@NonNull FolderType type) {
        binding.recipeTypeSelector.setSelectedState(
                UiExtensions.toSelectorType(type)
        );
    }

    private void navigateToRecipe(@NonNull String recipeLocalId) {
        // No navigation options
        UiExtensions.navigateSafe(this,
                SearchDestinations.Companion.getSearchDestination(recipeLocalId), null);
    }

    public final class ResultClickHandler
            implements SearchResultsAdapter.ItemClickListener {

        @Override
        public void onItemClick(
                @NonNull SearchResultsAdapter.ViewItem item) {
            // The search view is cleared before the screen navigates away to the preview.
            binding.recipeSearchView.resetSearch();
            navigateToRecipe(item.getId());
        }
    }
}
