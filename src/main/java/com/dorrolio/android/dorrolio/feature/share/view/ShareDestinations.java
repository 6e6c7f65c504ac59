package com.dorrolio.android.dorrolio.feature.share.view;

import androidx.navigation.NavDirections;
import unnamed.NavGraphDirections;
import kotlin.jvm.internal.DefaultConstructorMarker;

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
        public ShareDestinationsCompanion(DefaultConstructorMarker marker) {
            this();
        }

        public final NavDirections getPrimaryDestination() {
            return NavGraphDirections.Companion.rightsMissingDirections();
        }

        public final NavDirections getSecondaryDestination() {
            return NavGraphDirections.Companion.rightsMissingAlternativeDirections();
        }

        public final NavDirections getTertiaryDestination() {
            return NavGraphDirections.Companion.logInDirections();
        }

        public final NavDirections getQuaternaryDestination() {
            return NavGraphDirections.Companion.logInAlternativeDirections();
        }
    }

    private ShareDestinations() {
    }
}
