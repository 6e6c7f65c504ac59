package com.dorrolio.android.dorrolio.feature.groceries.view;

import androidx.navigation.NavDirections;
import unnamed.ServiceLocator;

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
         * Looks up the shared ServiceLocator on every call and caches nothing here.
         */
        public final NavDirections getRepository() {
            return ServiceLocator.INSTANCE.getActionDialogDirections();
        }
    }
}
