/*
 * Builds the navigation target for an opened search result. Companion.getSearchDestination wraps
 * MainNavDirections.showRecipePreview around the recipe's local id.
 */
package com.dorrolio.android.dorrolio.feature.search.view;

import androidx.annotation.NonNull;

import androidx.navigation.NavDirections;
import unnamed.MainNavDirections;

public final class SearchDestinations {

    public static final Companion Companion = new Companion();

    /**
     * Private, so the class is reached only through its static Companion instance.
     */
    private SearchDestinations() {
    }

    public static final class Companion {

        private Companion() {
        }

        @NonNull
        public final NavDirections getSearchDestination(
                @NonNull String recipeLocalId
        ) {
            return MainNavDirections.Companion
                    .showRecipePreview(recipeLocalId);
        }
    }
}
