/*
 * Creates the directions that open the photo-based recipe creation screen by passing a request key
 * and parameters to MainNavDirections.Companion.showCreatePhotoRecipe; only the key is
 * null-checked, and param is passed on as given, even when null.
 */
package com.dorrolio.android.dorrolio.feature.recipe.view.create;

import androidx.navigation.NavDirections;
import unnamed.MainNavDirections;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RecipeCreatePhotoNavigation {
    public static final Companion companion = new Companion(null);

    private RecipeCreatePhotoNavigation() {
    }

    public static final class Companion {
        public final NavDirections createPhotoResult(String requestKey, RecipeCreatePhotoFragment.Param param) {
            Intrinsics.checkNotNullParameter(requestKey, "requestKey");
            return MainNavDirections.Companion.showCreatePhotoRecipe(requestKey, param);
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
