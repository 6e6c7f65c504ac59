/*
 * Shows a recipe list screen with a toolbar back button, a share button and a type selector that
 * switches the presenter between all, own and shared recipes. onCreateView inflates the binding,
 * then onViewCreated wires the toolbar, the selector and the share button, so the binding field
 * must be set before any of those run. Selector changes go through TypeChangeListener, which asks
 * the presenter to load the chosen set and then marks that state as selected. The base class shows
 * the list in the container that createBinding returns.
 */
package com.dorrolio.android.dorrolio.feature.recipe.view.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorrolio.RecipeTypeSelector;
import com.dorrolio.android.R;
import com.dorrolio.android.dorrolio.feature.share.view.ShareDialogDestinations;

import unnamed.FragmentRecipeListAllBinding;
import unnamed.ListContainerView;
import unnamed.RecipeListAllPresenter;
import unnamed.RecipeListAllView;
import unnamed.RecipeListFragment;
import unnamed.ToolbarBinding;
import unnamed.UiExtensions;
import kotlin.Unit;

public final class RecipeListAllFragment
        extends RecipeListFragment<RecipeListAllView, RecipeListAllPresenter>
        implements RecipeListAllView {

    /**
     * Assigned in onCreateView; every other method reads its views from here, so none of them may
     * run before inflation.
     */
    public FragmentRecipeListAllBinding binding;

    /**
     * Because this is an inner class, the listener reads this fragment's presenter and binding.
     * setupTypeSelector attaches this same instance each time it runs.
     */
    public final TypeChangeListener typeSelectorListener =
            new TypeChangeListener();

    @NonNull
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root view to the
        // container itself.
        binding = FragmentRecipeListAllBinding.inflate(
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

        setupTypeSelector();
        initializeViews();
    }

    private void initializeToolbar() {
        ToolbarBinding toolbar = binding.toolbar;

        toolbar.titleTextView.setText(getString(R.string.all_recipes_title));
        UiExtensions.setOnClickWithHaptic(toolbar.backImageView, () -> {
            popBack();
            return Unit.INSTANCE;
        });
    }

    /**
     * GONE hides the selector and frees its layout space when the presenter reports no logged-in
     * user. The listener is attached and All is selected either way.
     */
    private void setupTypeSelector() {
        View typeSelector = binding.recipeTypeSelector;
        typeSelector.setVisibility(
                presenter.isUserLoggedIn()
                        ? View.VISIBLE
                        : View.GONE);

        // The listener is attached before the initial All state is set, so any callback the
        // selector fires for that state reaches it.
        binding.recipeTypeSelector.setStateListener(typeSelectorListener);
        binding.recipeTypeSelector.setSelectedState(
                RecipeTypeSelector.TypeSelectorState.All
        );
    }

    private void initializeViews() {
        Button shareButton = binding.shareAccountsButton;

        UiExtensions.setOnClickWithHaptic(shareButton, () -> {
            openShareDialog();
            return Unit.INSTANCE;
        });
    }

    /**
     * Called on every accepted selector change, so the button follows the presenter's current
     * answer.
     */
    public final void updateShareAccountsVisibility() {
        View shareAccountsButton = binding.shareAccountsButton;
        shareAccountsButton.setVisibility(
                presenter.shouldShowShareButton()
                        ? View.VISIBLE
                        : View.GONE
        );
    }

    /**
     * Reached from the share button's click handler set in initializeViews.
     */
    public final void openShareDialog() {
        // No navigation options
        UiExtensions.navigateSafe(this, ShareDialogDestinations.companion
                .getDialogDestination(), null);
    }

    /**
     * The base class places the recipe list in this container from the screen's layout.
     */
    @NonNull
    @Override
    public ListContainerView createBinding() {
        return binding.listContainer;
    }

    public final class TypeChangeListener
            implements RecipeTypeSelector.TypeSelectorListener {

        @Override
        public void onStateChanged(@NonNull RecipeTypeSelector.TypeSelectorState state) {
            // While a load is running, the change is dropped entirely: nothing reloads and this
            // method does not mark the new state as selected.
            if (presenter.isLoading()) {
                return;
            }

            // Runs before the new load is requested, so the button reflects the presenter's state
            // at the moment of the switch.
            updateShareAccountsVisibility();

            // Each selector state maps to one presenter load. A state not listed here loads
            // nothing, but it is still marked selected below.
            switch (state) {
                case All: {
                    presenter.loadAllRecipes();
                    break;
                }

                case Own: {
                    presenter.loadOwnRecipes();
                    break;
                }

                case Shared: {
                    presenter.loadSharedRecipes();
                    break;
                }
            }

            // Marks the chosen state on the selector after its load has been requested.
            binding.recipeTypeSelector.setSelectedState(state);
        }
    }
}
