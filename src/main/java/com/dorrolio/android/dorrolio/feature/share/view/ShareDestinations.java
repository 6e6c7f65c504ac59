package com.dorrolio.android.dorrolio.feature.share.view;

import unnamed.KS;
import unnamed.NavGraphDirections;
import unnamed.Oj;

/**
 * Navigation targets for the invitation screen's dialog results. Primary and secondary serve
 * "rights-missing"; tertiary and quaternary serve "LogIn".
 */
public final class ShareDestinations {

    public final static ShareDestinationsCompanion companion = new ShareDestinationsCompanion(null);

    public static final class ShareDestinationsCompanion {
        private ShareDestinationsCompanion() {
        }

        /**
         * The argument is ignored; it only delegates to the private constructor.
         */
        public ShareDestinationsCompanion(Oj marker) {
            this();
        }

        public final KS getPrimaryDestination() {
            return NavGraphDirections.Companion.rightsMissingDirections();
        }

        public final KS getSecondaryDestination() {
            return NavGraphDirections.Companion.rightsMissingAlternativeDirections();
        }

        public final KS getTertiaryDestination() {
            return NavGraphDirections.Companion.logInDirections();
        }

        public final KS getQuaternaryDestination() {
            return NavGraphDirections.Companion.logInAlternativeDirections();
        }
    }

    private ShareDestinations() {
    }
}
