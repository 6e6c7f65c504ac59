package com.dorrolio.android.dorrolio.feature.purchase.view

import com.dorrolio.android.dorrolio.feature.photoeditor.view.PhotoEditorFragment
import com.dorrolio.android.dorrolio.feature.recipe.view.create.RecipeCreatePhotoFragment
import com.dorrolio.android.dorrolio.feature.recipe.view.create.RecipeCreateTypeFragment
import com.dorrolio.android.dorrolio.feature.recipe.view.create.RecipeCreateWebFragment
import com.dorrolio.android.dorrolio.feature.recipe.view.photo.RecipePhotoPreviewFragment
import unnamed.ActionDialogDirections
import unnamed.MainNavDirections

/**
 * Navigation actions available from the paywall destination. Each one delegates to the matching
 * global action in MainNavDirections, and the private constructor leaves only the companion
 * functions usable.
 */
public class PaywallFragmentDirections private constructor() {
  public companion object {
    public fun showAllRecipes(): ActionDialogDirections = MainNavDirections.showAllRecipes()

    public fun showBookmarksDest(): ActionDialogDirections = MainNavDirections.showBookmarksDest()

    /**
     * Callers can omit param, which defaults to null.
     */
    public fun showCreatePhotoRecipe(requestKey: String, param: RecipeCreatePhotoFragment.Param? =
        null): ActionDialogDirections = MainNavDirections.showCreatePhotoRecipe(requestKey, param)

    public fun showCreateTypingRecipe(requestId: String, param: RecipeCreateTypeFragment.Param?
        = null): ActionDialogDirections = MainNavDirections.showCreateTypingRecipe(requestId, param)

    public fun showCreateWebRecipe(params: RecipeCreateWebFragment.Param,
        requestKey: String): ActionDialogDirections = MainNavDirections.showCreateWebRecipe(params,
        requestKey)

    public fun showFavoriteRecipes(): ActionDialogDirections = MainNavDirections.showFavoriteRecipes()

    /**
     * The default folderId of -1 is forwarded unchanged when the caller passes none.
     */
    public fun showFolderCreateDest(folderId: Int = -1): ActionDialogDirections =
        MainNavDirections.showFolderCreateDest(folderId)

    public fun showFolderEditDest(): ActionDialogDirections = MainNavDirections.showFolderEditDest()

    public fun showGlobalPhotoPreview(params: RecipePhotoPreviewFragment.Param, requestKey: String):
        ActionDialogDirections = MainNavDirections.showGlobalPhotoPreview(params, requestKey)

    public fun showGroceryRecipes(): ActionDialogDirections = MainNavDirections.showGroceryRecipes()

    /**
     * The paywall action is exposed here as well, because every global action is mirrored.
     */
    public fun showPaywallDest(): ActionDialogDirections = MainNavDirections.showPaywallDest()

    public fun showPhotoEditorDest(requestKey: String, param: PhotoEditorFragment.Param):
        ActionDialogDirections = MainNavDirections.showPhotoEditorDest(requestKey, param)

    public fun showRecipePreview(recipeLocalId: String): ActionDialogDirections =
        MainNavDirections.showRecipePreview(recipeLocalId)

    /**
     * This action backs the restore purchase link in PaywallFragment.
     */
    public fun showRestorePurchaseView(): ActionDialogDirections =
        MainNavDirections.showRestorePurchaseView()

    public fun showSendInvitation(): ActionDialogDirections = MainNavDirections.showSendInvitation()

    public fun showSettingGlobal(): ActionDialogDirections = MainNavDirections.showSettingGlobal()

    public fun showSignInView(): ActionDialogDirections = MainNavDirections.showSignInView()

    public fun showSignUpView(): ActionDialogDirections = MainNavDirections.showSignUpView()

    public fun showThisWeekRecipes(): ActionDialogDirections =
        MainNavDirections.showThisWeekRecipes()
  }
}
