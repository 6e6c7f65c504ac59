/*
 * Supplies the navigation targets that SendInvitationFragment uses for its dialog results. Each
 * getter returns the matching NavDirections from MainNavDirections.Companion.
 */
package com.dorrolio.android.dorrolio.feature.share.view;

import androidx.navigation.NavDirections;
import unnamed.MainNavDirections;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ShareDestinations {

    public final static ShareDestinationsCompanion companion = new ShareDestinationsCompanion(null);

    public static final class ShareDestinationsCompanion {
        private ShareDestinationsCompanion() {
        }

        public ShareDestinationsCompanion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Reached when the "rights-missing" dialog's main action is chosen.
         */
        public final NavDirections getPrimaryDestination() {
            return MainNavDirections.Companion.showPaywallDest();
        }

        /**
         * Reached from the "rights-missing" dialog's second choice.
         */
        public final NavDirections getSecondaryDestination() {
            return MainNavDirections.Companion.showRestorePurchaseView();
        }

        /**
         * Reached from the "LogIn" dialog's main action.
         */
        public final NavDirections getTertiaryDestination() {
            return MainNavDirections.Companion.showSignInView();
        }

        /**
         * Reached from the "LogIn" dialog's second choice.
         */
        public final NavDirections getQuaternaryDestination() {
            return MainNavDirections.Companion.showSignUpView();
        }
    }

    private ShareDestinations() {
    }
}
