/*
 * Shows a recipe list screen titled with the seg_cook_soon string. onCreateView inflates the
 * layout binding, and onViewCreated only sets up the toolbar here, with no initializeContent call
 * as the favorite and grocery screens make. The base class gets the layout's list container
 * through createBinding.
 */
package com.dorrolio.android.dorrolio.feature.recipe.view.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorrolio.android.R;

import unnamed.FragmentRecipeListThisWeekBinding;
import unnamed.ListContainerView;
import unnamed.RecipeListFragment;
import unnamed.RecipeListThisWeekPresenter;
import unnamed.RecipeListThisWeekView;
import unnamed.ToolbarBinding;
import unnamed.UiExtensions;
import kotlin.Unit;

public final class RecipeListThisWeekFragment
        extends RecipeListFragment<
        RecipeListThisWeekView,
        RecipeListThisWeekPresenter
        >
        implements RecipeListThisWeekView {

    /**
     * Assigned in onCreateView; initializeToolbar and createBinding both read from it.
     */
    public FragmentRecipeListThisWeekBinding binding;

    @NonNull
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        binding = FragmentRecipeListThisWeekBinding.inflate(
                inflater, container, false
        );
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(
            @NonNull View view,
            @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The only screen-specific setup after the base class's own.
        initializeToolbar();
    }

    private void initializeToolbar() {
        ToolbarBinding toolbar = binding.toolbar;

        // The back arrow pops this screen. The lambda returns Unit.INSTANCE because the callback
        // is a Kotlin function type called from Java.
        UiExtensions.setOnClickWithHaptic(toolbar.backImageView, () -> {
            popBack();
            return Unit.INSTANCE;
        });

        toolbar.titleTextView.setText(getString(R.string.seg_cook_soon));
    }

    @NonNull
    @Override
    public ListContainerView createBinding() {
        return binding.listContainer;
    }
}
