package com.dorrolio.android.dorrolio.feature.main.view;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorrolio.android.R;
import com.dorrolio.android.dorrolio.feature.recipe.view.create.RecipeCreatePhotoFragment;
import com.dorrolio.android.dorrolio.feature.recipe.view.create.RecipeCreateTypeFragment;
import com.dorrolio.android.dorrolio.feature.recipe.view.create.RecipeCreateWebFragment;

import androidx.navigation.NavDirections;
import androidx.navigation.ActionOnlyNavDirections;
import unnamed.MainNavDirections;

/**
 * Navigation utility class.
 */
@SuppressWarnings("NewApi")
public final class Navigation {

    /**
     * Holder for navigation entry points only. It is never instantiated, and all access goes
     * through the shared Companion instance.
     */
    private Navigation() {}

    /**
     * Each method builds a new direction object on every call, and nothing is cached between
     * calls.
     */
    public static final class Companion {

        private Companion() {}

        /**
         * Shows categories
         *
         * @return {@link NavDirections} value
         */
        public static NavDirections showCategories() {
            return MainNavDirections.Companion.showThisWeekRecipes();
        }

        /**
         * Shows recipe list
         *
         * @return {@link NavDirections} value
         */
        public static NavDirections showRecipes() {
            return MainNavDirections.Companion.showGroceryRecipes();
        }

        /**
         * Shows a new recipe creation view from photo
         *
         * @param requestKey    Result request key
         * @return {@link NavDirections} value
         */
        public static NavDirections showRecipeCreatePhoto(
                @NonNull String requestKey, @Nullable RecipeCreatePhotoFragment.Param initialState)
        {
            return MainNavDirections.Companion.showCreatePhotoRecipe(requestKey, initialState);
        }

        /**
         * Shows a new recipe creation screen (recipe type selection)
         *
         * @param requestId     Result request id
         * @return {@link NavDirections} value
         */
        public static NavDirections showRecipeCreateType(
                @NonNull String requestId, @Nullable RecipeCreateTypeFragment.Param initialState)
        {
            return MainNavDirections.Companion.showCreateTypingRecipe(requestId, initialState);
        }

        /**
         * Shows a new recipe creation view from the web
         *
         * @param params        Recipe creation parameters
         * @param requestKey    Result request key
         * @return {@link NavDirections} value
         */
        public static NavDirections showRecipeCreateWeb(
                @NonNull RecipeCreateWebFragment.Param params,
                @NonNull String requestKey)
        {
            return MainNavDirections.Companion.showCreateWebRecipe(params, requestKey);
        }

        /**
         * Shows home folder
         *
         * @return {@link NavDirections} value
         */
        public static NavDirections showFolderHome() {
            return MainNavDirections.Companion.showFavoriteRecipes();
        }

        /**
         * Shows folder list
         *
         * @param parentId  Parent folder id
         * @return {@link NavDirections} value
         */
        public static NavDirections showFolderList(
                int parentId)
        {
            return MainNavDirections.Companion.showFolderCreateDest(parentId);
        }

        /**
         * Shows folder list.
         * Same operation as {@code showFolderList(-1)}.
         *
         * @return {@link NavDirections} value
         */
        public static NavDirections showFolderList() {
            return showFolderList(-1);
        }

        /**
         * Shows meal plans view
         *
         * @return {@link NavDirections} value
         */
        public static NavDirections showMealPlans() {
            return MainNavDirections.Companion.showFolderEditDest();
        }

        /**
         * Shows internal folder view
         *
         * @param folderId  Folder id
         * @return {@link NavDirections} value
         */
        public static NavDirections showFolderView(
                int folderId)
        {
            // Built locally instead of through MainNavDirections, so its equality and hash depend
            // only on folderId.
            return new ShowFolderView(folderId);
        }

        /**
         * Shows settings view
         *
         * @return {@link NavDirections} value
         */
        public static NavDirections showSettings() {
            return MainNavDirections.Companion.showPaywallDest();
        }

        /**
         * Shows search view
         *
         * @return {@link NavDirections} value
         */
        public static NavDirections showSearchView() {
            // Search takes no arguments, so only the action id is carried.
            return new ActionOnlyNavDirections(R.id.showSearchView);
        }

        /**
         * Shows shopping list view
         *
         * @return {@link NavDirections} value
         */
        public static NavDirections showShoppingList() {
            return MainNavDirections.Companion.showSignInView();
        }

        /**
         * Shows pantry list view
         *
         * @return {@link NavDirections} value
         */
        public static NavDirections showPantry() {
            return MainNavDirections.Companion.showSignUpView();
        }

        /**
         * Shows profile view
         *
         * @return {@link NavDirections} value
         */
        public static NavDirections showProfile() {
            return MainNavDirections.Companion.showAllRecipes();
        }
    }

    /**
     * Class for keeping track of the arguments and target destination
     * for the {@code showFolderView(int)} operation.
     */
    public static final class ShowFolderView implements NavDirections {

        @IdRes
        public final int actionId;

        public final int folderId;

        public ShowFolderView(
                int folderId)
        {
            // The action id is fixed for every instance rather than passed in, which is why equals
            // and hashCode can ignore it.
            this.actionId = R.id.showFolderView;
            this.folderId = folderId;
        }

        @IdRes
        @Override
        public int getActionId() {
            return actionId;
        }

        @NonNull
        @Override
        public Bundle getArguments() {
            // A new Bundle is built on each call, so changes a caller makes to the returned one
            // never reach this object. The key "folderId" is the argument name the destination
            // receives.
            Bundle args = new Bundle();
            args.putInt("folderId", folderId);
            return args;
        }

        @SuppressWarnings("boolean_expression_complexity")
        @Override
        public boolean equals(@Nullable Object object) {
            if (this == object) {
                return true;
            }
            if (object == null) {
                return false;
            }
            // Exact class match rather than instanceof; the class is final, so both give the same
            // result here.
            if (getClass() != object.getClass()) {
                return false;
            }
            ShowFolderView rhs = (ShowFolderView) object;
            // Only folderId is compared, since actionId is the same constant in every instance.
            return folderId == rhs.folderId;
        }

        @Override
        public int hashCode() {
            // The folder id itself is the hash, which stays consistent with equals comparing only
            // folderId.
            return folderId;
        }

        @NonNull
        @Override
        public String toString() {
            return "ShowFolderView(folderId=" + folderId + ")";
        }
    }

    /**
     * The single Companion instance; its private constructor prevents any other.
     */
    public static final Companion Companion = new Companion();
}
