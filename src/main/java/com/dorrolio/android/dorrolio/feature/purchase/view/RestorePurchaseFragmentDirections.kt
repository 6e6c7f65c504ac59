package com.dorrolio.android.dorrolio.feature.purchase.view

import com.dorrolio.android.dorrolio.feature.photoeditor.view.PhotoEditorFragment
import com.dorrolio.android.dorrolio.feature.recipe.view.create.RecipeCreatePhotoFragment
import com.dorrolio.android.dorrolio.feature.recipe.view.create.RecipeCreateTypeFragment
import com.dorrolio.android.dorrolio.feature.recipe.view.create.RecipeCreateWebFragment
import com.dorrolio.android.dorrolio.feature.recipe.view.photo.RecipePhotoPreviewFragment
import unnamed.AppNavigation

/**
 * Cannot be instantiated. Each function only forwards its arguments, in the same order, to
 * AppNavigation.navigator.
 */
class RestorePurchaseFragmentDirections private constructor() {
    companion object {
        /**
         * Callers can omit params, and null is then passed through to the navigator.
         */
        fun showCreatePhotoRecipe(requestKey: String, params: RecipeCreatePhotoFragment.Param? = null) =
            AppNavigation.navigator.showCreatePhotoRecipe(requestKey, params)

        fun showCreateTypingRecipe(requestId: String, params: RecipeCreateTypeFragment.Param? = null) =
            AppNavigation.navigator.showCreateTypingRecipe(requestId, params)

        /**
         * When no value is given, -1 is forwarded as the param.
         */
        fun showFolderCreateDest(param: Int = -1) =
            AppNavigation.navigator.showFolderCreateDest(param)

        fun showAllRecipes() =
            AppNavigation.navigator.showAllRecipes()

        fun showBookmarksDest() =
            AppNavigation.navigator.showBookmarksDest()

        /**
         * Unlike showCreatePhotoRecipe, params comes before the request key here, and likewise in
         * showGlobalPhotoPreview and showPhotoEditorDest.
         */
        fun showCreateWebRecipe(params: RecipeCreateWebFragment.Param, requestKey: String) =
            AppNavigation.navigator.showCreateWebRecipe(params, requestKey)

        fun showFavoriteRecipes() =
            AppNavigation.navigator.showFavoriteRecipes()

        fun showFolderEditDest() =
            AppNavigation.navigator.showFolderEditDest()

        fun showGlobalPhotoPreview(params: RecipePhotoPreviewFragment.Param, requestKey: String) =
            AppNavigation.navigator.showGlobalPhotoPreview(params, requestKey)

        fun showGroceryRecipes() =
            AppNavigation.navigator.showGroceryRecipes()

        fun showPaywallDest() =
            AppNavigation.navigator.showPaywallDest()

        fun showPhotoEditorDest(requestKey: String, param: PhotoEditorFragment.Param) =
            AppNavigation.navigator.showPhotoEditorDest(requestKey, param)

        fun showRecipePreview(recipeLocalId: String) =
            AppNavigation.navigator.showRecipePreview(recipeLocalId)

        fun showRestorePurchaseView() =
            AppNavigation.navigator.showRestorePurchaseView()

        fun showSendInvitation() =
            AppNavigation.navigator.showSendInvitation()

        fun showSettingGlobal() =
            AppNavigation.navigator.showSettingGlobal()

        fun showSignInView() =
            AppNavigation.navigator.showSignInView()

        fun showSignUpView() =
            AppNavigation.navigator.showSignUpView()

        fun showThisWeekRecipes() =
            AppNavigation.navigator.showThisWeekRecipes()

    }
}
