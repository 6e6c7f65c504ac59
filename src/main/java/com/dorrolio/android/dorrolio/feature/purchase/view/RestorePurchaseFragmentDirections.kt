/*
 * Gives the restore-purchase screen the app's global navigation actions as companion functions.
 * Each one returns whatever the matching MainNavDirections call returns, so callers can use either
 * class.
 */
package com.dorrolio.android.dorrolio.feature.purchase.view

import com.dorrolio.android.dorrolio.feature.photoeditor.view.PhotoEditorFragment
import com.dorrolio.android.dorrolio.feature.recipe.view.create.RecipeCreatePhotoFragment
import com.dorrolio.android.dorrolio.feature.recipe.view.create.RecipeCreateTypeFragment
import com.dorrolio.android.dorrolio.feature.recipe.view.create.RecipeCreateWebFragment
import com.dorrolio.android.dorrolio.feature.recipe.view.photo.RecipePhotoPreviewFragment
import unnamed.MainNavDirections

/**
 * Cannot be instantiated. Each function only forwards its arguments, in the same order, to
 * MainNavDirections.
 */
class RestorePurchaseFragmentDirections private constructor() {
    /**
     * Defaults are filled in here before forwarding, so MainNavDirections always receives a value
     * for them.
     */
    companion object {
        /**
         * Takes the request key first, and params may be left out as null.
         */
        fun showCreatePhotoRecipe(requestKey: String, params: RecipeCreatePhotoFragment.Param? = null) =
            MainNavDirections.showCreatePhotoRecipe(requestKey, params)

        /**
         * The first argument is called requestId here, not requestKey, but it sits in the same
         * first place.
         */
        fun showCreateTypingRecipe(requestId: String, params: RecipeCreateTypeFragment.Param? = null) =
            MainNavDirections.showCreateTypingRecipe(requestId, params)

        /**
         * When the caller leaves param out, -1 is forwarded.
         */
        fun showFolderCreateDest(param: Int = -1) =
            MainNavDirections.showFolderCreateDest(param)

        fun showAllRecipes() =
            MainNavDirections.showAllRecipes()

        fun showBookmarksDest() =
            MainNavDirections.showBookmarksDest()

        /**
         * Here params come before the request key, which is the reverse of showCreatePhotoRecipe.
         * Check the order when moving code between these calls.
         */
        fun showCreateWebRecipe(params: RecipeCreateWebFragment.Param, requestKey: String) =
            MainNavDirections.showCreateWebRecipe(params, requestKey)

        fun showFavoriteRecipes() =
            MainNavDirections.showFavoriteRecipes()

        fun showFolderEditDest() =
            MainNavDirections.showFolderEditDest()

        /**
         * Same params-then-key order as showCreateWebRecipe.
         */
        fun showGlobalPhotoPreview(params: RecipePhotoPreviewFragment.Param, requestKey: String) =
            MainNavDirections.showGlobalPhotoPreview(params, requestKey)

        fun showGroceryRecipes() =
            MainNavDirections.showGroceryRecipes()

        fun showPaywallDest() =
            MainNavDirections.showPaywallDest()

        /**
         * The request key comes first again, as in showCreatePhotoRecipe.
         */
        fun showPhotoEditorDest(requestKey: String, param: PhotoEditorFragment.Param) =
            MainNavDirections.showPhotoEditorDest(requestKey, param)

        fun showRecipePreview(recipeLocalId: String) =
            MainNavDirections.showRecipePreview(recipeLocalId)

        fun showRestorePurchaseView() =
            MainNavDirections.showRestorePurchaseView()

        fun showSendInvitation() =
            MainNavDirections.showSendInvitation()

        fun showSettingGlobal() =
            MainNavDirections.showSettingGlobal()

        fun showSignInView() =
            MainNavDirections.showSignInView()

        fun showSignUpView() =
            MainNavDirections.showSignUpView()

        fun showThisWeekRecipes() =
            MainNavDirections.showThisWeekRecipes()

    }
}
