/*
 * Builds the navigation directions for leaving the recipe edit screen. A private NavDirections
 * type carries the photo-preview param and a request key, and packs them into a Bundle only when
 * its arguments are asked for. Photo-editor directions are delegated to MainNavDirections. The
 * private constructor leaves the companion factories as the only way in.
 */
package com.dorrolio.android.dorrolio.feature.recipe.view.edit

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dorrolio.android.R
import com.dorrolio.android.dorrolio.feature.photoeditor.view.PhotoEditorFragment
import com.dorrolio.android.dorrolio.feature.recipe.view.photo.RecipePhotoPreviewFragment
import java.io.Serializable
import unnamed.MainNavDirections

/**
 * Never instantiated; only the companion functions are used.
 */
internal class RecipeEditNavigation private constructor() {

    /**
     * As a data class, two of these built from equal params and keys compare equal.
     */
    private data class ShowPhotoPreviewFromEdit(
        private val params: RecipePhotoPreviewFragment.Param,
        private val requestKey: String,
    ) : NavDirections {

        override fun getActionId(): Int = R.id.showPhotoPreviewFromEdit

        override fun getArguments(): Bundle =
                Bundle().apply {
                    // The param is stored by whichever serialization its type supports
                    if (Parcelable::class.java.isAssignableFrom(RecipePhotoPreviewFragment.Param::class.java)) {
                        putParcelable("params", params as Parcelable)
                    } else {
                        if (!Serializable::class.java.isAssignableFrom(RecipePhotoPreviewFragment.Param::class.java)) {
                            // This fails only when getArguments runs, not when the directions are
                            // built, so an unsupported Param type goes unnoticed until navigation
                            // asks for the Bundle.
                            throw UnsupportedOperationException(
                                RecipePhotoPreviewFragment.Param::class.java.name +
                                    " must implement Parcelable or Serializable or must be an Enum."
                            )
                        }
                        putSerializable("params", params as Serializable)
                    }
                    // The key is stored as a plain string beside "params", whichever branch wrote
                    // the param.
                    putString("requestKey", requestKey)
                }
    }

    companion object {

        /**
         * Delegates to MainNavDirections.showPhotoEditorDest, passing the key and param unchanged.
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
         * Performs no checks and copies nothing; the param object is held as given until
         * getArguments serializes it.
         */
        fun showPhotoPreviewFromEdit(
            params: RecipePhotoPreviewFragment.Param,
            requestKey: String,
        ): NavDirections = ShowPhotoPreviewFromEdit(
            params = params,
            requestKey = requestKey,
        )
    }
}
