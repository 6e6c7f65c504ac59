/*
 * Builds NavDirections for the graph's global actions. Actions without arguments use
 * ActionOnlyNavDirections, and the rest use ActionWithArguments, which carries an action id and a
 * Bundle made by bundleOf. The keys differ from action to action ("requestKey" or "requestId",
 * "param" or "params"), and each destination must read exactly the key its action writes. The
 * private constructor leaves the companion functions as the only entry points.
 */
package unnamed

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dorrolio.android.R
import com.dorrolio.android.dorrolio.feature.photoeditor.view.PhotoEditorFragment
import com.dorrolio.android.dorrolio.feature.recipe.view.create.RecipeCreatePhotoFragment
import com.dorrolio.android.dorrolio.feature.recipe.view.create.RecipeCreateTypeFragment
import com.dorrolio.android.dorrolio.feature.recipe.view.create.RecipeCreateWebFragment
import com.dorrolio.android.dorrolio.feature.recipe.view.photo.RecipePhotoPreviewFragment

/**
 * The global actions of the navigation graph main_nav (res/xml/main_nav.xml). Each action carries its
 * arguments under the keys its destination reads.
 */
public class MainNavDirections private constructor() {
  /**
   * Hands back the same id and Bundle instance on every call; it is private, so callers see only
   * NavDirections.
   */
  private class ActionWithArguments(private val actionId: Int, private val arguments: Bundle) : NavDirections {
    override fun getActionId(): Int = actionId

    override fun getArguments(): Bundle = arguments
  }

  public companion object {
    public fun showAllRecipes(): NavDirections = ActionOnlyNavDirections(R.id.showAllRecipes)

    public fun showBookmarksDest(): NavDirections = ActionOnlyNavDirections(R.id.showBookmarksDest)

    /**
     * When param is left out, the bundle still holds the "param" key, with a null value. bundleOf
     * accepts a Param only if it is Parcelable or Serializable; otherwise it throws
     * IllegalArgumentException.
     */
    public fun showCreatePhotoRecipe(requestKey: String, param: RecipeCreatePhotoFragment.Param? = null): NavDirections =
      ActionWithArguments(R.id.showCreatePhotoRecipe, bundleOf("requestKey" to requestKey, "param" to param))

    /**
     * Uses "requestId" and "params" as its keys, unlike showCreatePhotoRecipe, which uses
     * "requestKey" and "param".
     */
    public fun showCreateTypingRecipe(requestId: String, param: RecipeCreateTypeFragment.Param? = null): NavDirections =
      ActionWithArguments(R.id.showCreateTypingRecipe, bundleOf("requestId" to requestId, "params" to param))

    public fun showCreateWebRecipe(params: RecipeCreateWebFragment.Param, requestKey: String): NavDirections =
      ActionWithArguments(R.id.showCreateWebRecipe, bundleOf("params" to params, "requestKey" to requestKey))

    public fun showFavoriteRecipes(): NavDirections = ActionOnlyNavDirections(R.id.showFavoriteRecipes)

    /**
     * Called with no argument, it stores the Int -1 under "folderId". For example,
     * showFolderCreateDest() puts folderId = -1, while showFolderCreateDest(7) puts 7.
     */
    public fun showFolderCreateDest(folderId: Int = -1): NavDirections =
      ActionWithArguments(R.id.showFolderCreateDest, bundleOf("folderId" to folderId))

    public fun showFolderEditDest(): NavDirections = ActionOnlyNavDirections(R.id.showFolderEditDest)

    public fun showGlobalPhotoPreview(params: RecipePhotoPreviewFragment.Param, requestKey: String): NavDirections =
      ActionWithArguments(R.id.showGlobalPhotoPreview, bundleOf("params" to params, "requestKey" to requestKey))

    public fun showGroceryRecipes(): NavDirections = ActionOnlyNavDirections(R.id.showGroceryRecipes)

    public fun showPaywallDest(): NavDirections = ActionOnlyNavDirections(R.id.showPaywallDest)

    /**
     * Takes requestKey first, whereas showGlobalPhotoPreview takes params first, so positional
     * calls must follow each function's own order.
     */
    public fun showPhotoEditorDest(requestKey: String, param: PhotoEditorFragment.Param): NavDirections =
      ActionWithArguments(R.id.showPhotoEditorDest, bundleOf("requestKey" to requestKey, "params" to param))

    public fun showRecipePreview(recipeLocalId: String): NavDirections =
      ActionWithArguments(R.id.showRecipePreview, bundleOf("recipeLocalId" to recipeLocalId))

    public fun showRestorePurchaseView(): NavDirections = ActionOnlyNavDirections(R.id.showRestorePurchaseView)

    public fun showSendInvitation(): NavDirections = ActionOnlyNavDirections(R.id.showSendInvitation)

    public fun showSettingGlobal(): NavDirections = ActionOnlyNavDirections(R.id.showSettingGlobal)

    public fun showSignInView(): NavDirections = ActionOnlyNavDirections(R.id.showSignInView)

    public fun showSignUpView(): NavDirections = ActionOnlyNavDirections(R.id.showSignUpView)

    public fun showThisWeekRecipes(): NavDirections = ActionOnlyNavDirections(R.id.showThisWeekRecipes)
  }
}
