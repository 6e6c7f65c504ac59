/*
 * Provides the navigation actions available from the paywall destination. Each function delegates
 * to MainNavDirections with the same arguments, so global actions of the main graph can be
 * triggered from here. The class cannot be instantiated; callers use the companion functions, as
 * PaywallFragment does with showRestorePurchaseView for its restore link.
 */
package com.dorrolio.android.dorrolio.feature.purchase.view

import com.dorrolio.android.dorrolio.feature.photoeditor.view.PhotoEditorFragment
import com.dorrolio.android.dorrolio.feature.recipe.view.create.RecipeCreatePhotoFragment
import com.dorrolio.android.dorrolio.feature.recipe.view.create.RecipeCreateTypeFragment
import com.dorrolio.android.dorrolio.feature.recipe.view.create.RecipeCreateWebFragment
import com.dorrolio.android.dorrolio.feature.recipe.view.photo.RecipePhotoPreviewFragment
import androidx.navigation.NavDirections
import unnamed.MainNavDirections

/**
 * The private constructor plus the companion object make this a holder of static-style factory
 * functions only.
 */
public class PaywallFragmentDirections private constructor() {
  public companion object {
    public fun showAllRecipes(): NavDirections = MainNavDirections.showAllRecipes()

    public fun showBookmarksDest(): NavDirections = MainNavDirections.showBookmarksDest()

    /**
     * param defaults to null, so callers may pass only the request key.
     */
    public fun showCreatePhotoRecipe(requestKey: String, param: RecipeCreatePhotoFragment.Param? =
        null): NavDirections = MainNavDirections.showCreatePhotoRecipe(requestKey, param)

    /**
     * The key here is named requestId, while the photo and web variants call it requestKey.
     */
    public fun showCreateTypingRecipe(requestId: String, param: RecipeCreateTypeFragment.Param?
        = null): NavDirections = MainNavDirections.showCreateTypingRecipe(requestId, param)

    /**
     * Unlike the other create actions, this one takes the parameter object first and the request
     * key second.
     */
    public fun showCreateWebRecipe(params: RecipeCreateWebFragment.Param,
        requestKey: String): NavDirections = MainNavDirections.showCreateWebRecipe(params,
        requestKey)

    public fun showFavoriteRecipes(): NavDirections = MainNavDirections.showFavoriteRecipes()

    /**
     * folderId defaults to -1 and is forwarded unchanged.
     */
    public fun showFolderCreateDest(folderId: Int = -1): NavDirections =
        MainNavDirections.showFolderCreateDest(folderId)

    public fun showFolderEditDest(): NavDirections = MainNavDirections.showFolderEditDest()

    public fun showGlobalPhotoPreview(params: RecipePhotoPreviewFragment.Param, requestKey: String):
        NavDirections = MainNavDirections.showGlobalPhotoPreview(params, requestKey)

    public fun showGroceryRecipes(): NavDirections = MainNavDirections.showGroceryRecipes()

    /**
     * Returns an action that leads to the paywall destination itself.
     */
    public fun showPaywallDest(): NavDirections = MainNavDirections.showPaywallDest()

    public fun showPhotoEditorDest(requestKey: String, param: PhotoEditorFragment.Param):
        NavDirections = MainNavDirections.showPhotoEditorDest(requestKey, param)

    /**
     * The recipe is identified by its local id string.
     */
    public fun showRecipePreview(recipeLocalId: String): NavDirections =
        MainNavDirections.showRecipePreview(recipeLocalId)

    public fun showRestorePurchaseView(): NavDirections =
        MainNavDirections.showRestorePurchaseView()

    public fun showSendInvitation(): NavDirections = MainNavDirections.showSendInvitation()

    public fun showSettingGlobal(): NavDirections = MainNavDirections.showSettingGlobal()

    public fun showSignInView(): NavDirections = MainNavDirections.showSignInView()

    public fun showSignUpView(): NavDirections = MainNavDirections.showSignUpView()

    public fun showThisWeekRecipes(): NavDirections =
        MainNavDirections.showThisWeekRecipes()
  }
}
