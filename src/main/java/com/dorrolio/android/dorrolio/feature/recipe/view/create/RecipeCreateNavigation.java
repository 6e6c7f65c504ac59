/*
 * Builds navigation directions for the recipe-creation flow through its companion. One method
 * opens the global photo preview with preview parameters and the other opens the photo editor,
 * each tagged with a request key. Both reject null arguments before delegating to
 * MainNavDirections.Companion, and the outer class cannot be instantiated.
 */
package com.dorrolio.android.dorrolio.feature.recipe.view.create;

import com.dorrolio.android.dorrolio.feature.photoeditor.view.PhotoEditorFragment;
import com.dorrolio.android.dorrolio.feature.recipe.view.photo.RecipePhotoPreviewFragment;

import androidx.navigation.NavDirections;
import unnamed.MainNavDirections;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RecipeCreateNavigation {
    public static final Companion companion = new Companion(null);

    private RecipeCreateNavigation() {
    }

    public static final class Companion {
        public final NavDirections createPreviewResult(RecipePhotoPreviewFragment.Param params, String requestKey) {
            Intrinsics.checkNotNullParameter(params, "params");
            Intrinsics.checkNotNullParameter(requestKey, "requestKey");
            return MainNavDirections.Companion.showGlobalPhotoPreview(params, requestKey);
        }

        public final NavDirections createEditorResult(String requestKey, PhotoEditorFragment.Param param) {
            Intrinsics.checkNotNullParameter(requestKey, "requestKey");
            Intrinsics.checkNotNullParameter(param, "param");
            return MainNavDirections.Companion.showPhotoEditorDest(requestKey, param);
        }

        private Companion() {
        }

        /**
         * The marker is ignored; this public constructor lets the static companion field be built
         * despite the private no-argument constructor.
         */
        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
