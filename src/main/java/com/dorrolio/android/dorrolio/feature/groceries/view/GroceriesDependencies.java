package com.dorrolio.android.dorrolio.feature.groceries.view;

import androidx.navigation.NavDirections;
import unnamed.MainNavDirections;

/**
 * Static holder with a private constructor, used only through Companion.
 */
public final class GroceriesDependencies {

    public static final Companion Companion = new Companion();

    private GroceriesDependencies() {
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * The action to the list of the recipes on the grocery list; built on every call.
         */
        public final NavDirections getRepository() {
            return MainNavDirections.Companion.showGroceryRecipes();
        }
    }
}
