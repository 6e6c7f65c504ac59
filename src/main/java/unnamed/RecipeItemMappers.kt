@file:JvmName("RecipeItemMappers")

package unnamed

import com.dorrolio.android.dorrolio.data.Ingredient
import com.dorrolio.android.dorrolio.data.Media
import com.dorrolio.android.dorrolio.data.Recipe
import com.dorrolio.android.dorrolio.data.Step
import com.dorrolio.android.dorrolio.feature.recipe.view.photo.RecipePhotoPreviewFragment

/**
 * The rows the recipe screens (preview and editor) build from a recipe's data.
 */

/**
 * A media without a remote url or local path is the add placeholder; the remote url is preferred
 * over the local path, as on the photo preview.
 */
fun Media.toPhotoItem(ordinal: Int): RecipeImageAdapter.RecipeImageItem {
    val url = remoteUrl?.takeIf { it.isNotBlank() } ?: localPath?.takeIf { it.isNotBlank() }
    return if (url == null) {
        RecipeImageAdapter.RecipeImageItem.PlaceHolder()
    } else {
        RecipeImageAdapter.RecipeImageItem.Image(localId ?: "RecipePhoto$ordinal", url)
    }
}

fun Step.toStepItem(): StepAdapter.ListItem = StepAdapter.ListItem.StepItem(ordinal, text.orEmpty())

/**
 * A scaling of 0 (never set) or 1 shows the ingredient as written.
 */
fun Ingredient.toIngredientItem(ordinal: Int, scaling: Double): IngredientAdapter.ListItem {
    val text = ingredientText
    val shown = if (scaling > 0 && scaling != 1.0) IngredientScaler.scale(text, scaling) else text
    return IngredientAdapter.ListItem.Ingredient(ordinal, shown)
}

fun String.toTagItem(ordinal: Int): TagAdapter.ListItem = TagAdapter.ListItem.Tag(ordinal, this)

/**
 * The photo preview's arguments, opening on this media among the recipe's photos.
 */
fun Media.toPhotoParam(recipe: Recipe, isPreviewScreen: Boolean, isEditable: Boolean): RecipePhotoPreviewFragment.Param {
    val photos = recipe.mediaList
    return RecipePhotoPreviewFragment.Param(
        recipe.localRecipeId.orEmpty(),
        photos.size,
        photos.indexOf(this).coerceAtLeast(0),
        isPreviewScreen,
        isEditable,
        photos,
    )
}
