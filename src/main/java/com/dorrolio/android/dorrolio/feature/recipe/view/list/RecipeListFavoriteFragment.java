/*
 * Shows a recipe list screen titled with the favorites string. onCreateView inflates the layout
 * binding, then onViewCreated sets the toolbar and calls the inherited initializeContent. The base
 * class gets the layout's list container through createBinding, so the binding must exist before
 * it asks.
 */
package com.dorrolio.android.dorrolio.feature.recipe.view.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorrolio.android.R;

import unnamed.FragmentRecipeListFavoriteBinding;
import unnamed.ListContainerView;
import unnamed.RecipeListFavoritePresenter;
import unnamed.RecipeListFavoriteView;
import unnamed.RecipeListFragment;
import unnamed.ToolbarBinding;
import unnamed.UiExtensions;
import kotlin.Unit;

public final class RecipeListFavoriteFragment
        extends RecipeListFragment<
        RecipeListFavoriteView,
        RecipeListFavoritePresenter
        >
        implements RecipeListFavoriteView {

    /**
     * Assigned in onCreateView; initializeToolbar and createBinding both read from it.
     */
    public FragmentRecipeListFavoriteBinding binding;

    @NonNull
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        binding = FragmentRecipeListFavoriteBinding.inflate(
                inflater, container, false
        );
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(
            @NonNull View view,
            @Nullable Bundle savedInstanceState) {
        // Base setup runs first, then the toolbar, then the inherited content setup.
        super.onViewCreated(view, savedInstanceState);

        initializeToolbar();
        initializeContent();
    }

    private void initializeToolbar() {
        ToolbarBinding toolbar = binding.toolbar;

        toolbar.titleTextView.setText(getString(R.string.favorites));

        // The back arrow pops this screen. The lambda returns Unit.INSTANCE because the callback
        // is a Kotlin function type called from Java.
        UiExtensions.setOnClickWithHaptic(toolbar.backImageView, () -> {
            popBack();
            return Unit.INSTANCE;
        });
    }

    @NonNull
    @Override
    public ListContainerView createBinding() {
        return binding.listContainer;
    }
}
