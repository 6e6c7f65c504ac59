/*
 * Builds the navigation directions for leaving the recipe preview screen. They lead to the edit
 * view with a recipe id and two photo-related ints, to a photo preview with a param and request
 * key, or to the photo editor through MainNavDirections. Each private data class pairs an action
 * id from R.id with a Bundle that is built fresh on every getArguments call. The companion
 * functions are the only entry points, since the class itself cannot be instantiated.
 */
package com.dorrolio.android.dorrolio.feature.recipe.view.preview

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dorrolio.android.R
import com.dorrolio.android.dorrolio.feature.photoeditor.view.PhotoEditorFragment
import com.dorrolio.android.dorrolio.feature.recipe.view.photo.RecipePhotoPreviewFragment
import java.io.Serializable
import unnamed.MainNavDirections

internal class RecipePreviewNavigation private constructor() {

    /**
     * Holds the edit-view arguments and writes them under keys spelled like the property names.
     */
    private data class ShowEditView(
        private val recipeLocalId: String,
        private val addPhotoSource: Int,
        private val addPhotoPosition: Int,
    ) : NavDirections {

        override fun getActionId(): Int = R.id.showEditView

        override fun getArguments(): Bundle =
                Bundle().apply {
                    putString("recipeLocalId", recipeLocalId)
                    // Neither int is range-checked here, so any value, including the default 0,
                    // passes straight into the Bundle.
                    putInt("addPhotoSource", addPhotoSource)
                    putInt("addPhotoPosition", addPhotoPosition)
                }
    }

    private data class ShowPhotoPreview(
        private val params: RecipePhotoPreviewFragment.Param,
        private val requestKey: String,
    ) : NavDirections {

        /**
         * This is a different action id from the one the edit screen uses for its photo preview,
         * though the Bundle layout is the same.
         */
        override fun getActionId(): Int = R.id.showPhotoPreview

        override fun getArguments(): Bundle =
                Bundle().apply {
                    // The param is stored by whichever serialization its type supports
                    if (Parcelable::class.java.isAssignableFrom(RecipePhotoPreviewFragment.Param::class.java)) {
                        putParcelable("params", params as Parcelable)
                    } else {
                        if (!Serializable::class.java.isAssignableFrom(RecipePhotoPreviewFragment.Param::class.java)) {
                            // This is thrown lazily, when the Bundle is requested, not when
                            // showPhotoPreview is called.
                            throw UnsupportedOperationException(
                                RecipePhotoPreviewFragment.Param::class.java.name +
                                    " must implement Parcelable or Serializable or must be an Enum."
                            )
                        }
                        putSerializable("params", params as Serializable)
                    }
                    putString("requestKey", requestKey)
                }
    }

    companion object {

        /**
         * Both photo ints default to 0, so showEditView("abc") yields a Bundle of recipeLocalId
         * "abc", addPhotoSource 0 and addPhotoPosition 0.
         */
        fun showEditView(
            recipeLocalId: String,
            addPhotoSource: Int = 0,
            addPhotoPosition: Int = 0,
        ): NavDirections = ShowEditView(
            recipeLocalId = recipeLocalId,
            addPhotoSource = addPhotoSource,
            addPhotoPosition = addPhotoPosition,
        )

        /**
         * Passes the key and param unchanged to MainNavDirections.showPhotoEditorDest instead of
         * to a screen-local action.
         */
        fun photoEditorAction(
            requestKey: String,
            param: PhotoEditorFragment.Param
        ): NavDirections =
            MainNavDirections.showPhotoEditorDest(
                requestKey = requestKey,
                param = param
            )

        /**
         * Wraps the values without validation; an unsupported Param type fails later in
         * getArguments.
         */
        fun showPhotoPreview(
            params: RecipePhotoPreviewFragment.Param,
            requestKey: String
        ): NavDirections = ShowPhotoPreview(
            params = params,
            requestKey = requestKey,
        )
    }
}
