package com.dorrolio.android.dorrolio.feature.share.view;

import unnamed.KS;
import unnamed.NavGraphDirections;
import unnamed.Oj;

/**
 * Holds the destination opened by the list screen's share button.
 */
public final class ShareDialogDestinations {

    public final static Companion companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        /**
         * The argument is ignored; it only delegates to the private constructor.
         */
        public Companion(Oj marker) {
            this();
        }

        public final KS getDialogDestination() {
            return NavGraphDirections.Companion.shareAccountsDirections();
        }
    }

    private ShareDialogDestinations() {
    }
}
