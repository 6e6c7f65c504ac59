package com.dorrolio.android.dorrolio.feature.recipe.view.create;

import com.dorrolio.android.dorrolio.feature.photoeditor.view.PhotoEditorFragment;
import com.dorrolio.android.dorrolio.feature.recipe.view.photo.RecipePhotoPreviewFragment;

import unnamed.ActionDialogDirections;
import unnamed.NavigationDirections;
import unnamed.Oj;
import unnamed.XF;

/**
 * Holds navigation factories on its companion only. The private constructor keeps it from being
 * instantiated.
 */
public final class RecipeCreateNavigation {
    public static final Companion companion = new Companion(null);

    private RecipeCreateNavigation() {
    }

    public static final class Companion {
        /**
         * Both factories check their arguments and delegate. requestKey is passed through
         * unchanged, along with the params.
         */
        public final ActionDialogDirections createPreviewResult(RecipePhotoPreviewFragment.Param params, String requestKey) {
            XF.e(params, "params");
            XF.e(requestKey, "requestKey");
            return NavigationDirections.Companion.previewDirections(params, requestKey);
        }

        public final ActionDialogDirections createEditorResult(String requestKey, PhotoEditorFragment.Param param) {
            XF.e(requestKey, "requestKey");
            XF.e(param, "param");
            return NavigationDirections.Companion.editorDirections(requestKey, param);
        }

        private Companion() {
        }

        public Companion(Oj constructorMarker) {
            this();
        }
    }
}
