package com.dorrolio.android.dorrolio.feature.recipe.view.create;

import unnamed.ActionDialogDirections;
import unnamed.NavigationDirections;
import unnamed.Oj;
import unnamed.XF;

public final class RecipeCreatePhotoNavigation {
    public static final Companion companion = new Companion(null);

    private RecipeCreatePhotoNavigation() {
    }

    public static final class Companion {
        /**
         * Only requestKey is checked; param is passed on unchecked along with it.
         */
        public final ActionDialogDirections createPhotoResult(String requestKey, RecipeCreatePhotoFragment.Param param) {
            XF.e(requestKey, "requestKey");
            return NavigationDirections.Companion.photoDirections(requestKey, param);
        }

        private Companion() {
        }

        public Companion(Oj constructorMarker) {
            this();
        }
    }
}
