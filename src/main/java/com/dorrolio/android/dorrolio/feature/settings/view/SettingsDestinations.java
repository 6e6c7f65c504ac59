package com.dorrolio.android.dorrolio.feature.settings.view;

import com.dorrolio.android.R;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;
import unnamed.MainNavDirections;

/**
 * Builds navigation directions for the settings screens. Some actions are built locally from an
 * action id with no arguments, and the rest delegate to the global actions of MainNavDirections.
 */
public final class SettingsDestinations {

    /**
     * The constructors are private, so this static field is the only Companion instance.
     */
    public static final Companion Companion = new Companion();

    private SettingsDestinations() {
    }

    public static final class Companion {

        private Companion() {
        }

        public final NavDirections accountDestination() {
            return new ActionOnlyNavDirections(R.id.showSettingsAccount);
        }

        public final NavDirections helpDestination() {
            return new ActionOnlyNavDirections(R.id.showSettingsHelp);
        }

        public final NavDirections premiumDestination() {
            return MainNavDirections.Companion.showPaywallDest();
        }

        public final NavDirections shareDestination() {
            return MainNavDirections.Companion.showSignInView();
        }

        public final NavDirections shareSettingsDestination() {
            return MainNavDirections.Companion.showSignUpView();
        }

        public final NavDirections shareOptionsDestination() {
            return MainNavDirections.Companion.showRestorePurchaseView();
        }

        public final NavDirections appInfoDestination() {
            return new ActionOnlyNavDirections(R.id.showAppInfoView);
        }

        /**
         * Builds the action locally from showShareAccountList. The similarly named
         * shareAccountListDestination below delegates to MainNavDirections instead.
         */
        public final NavDirections shareAccountListDestinationAlt() {
            return new ActionOnlyNavDirections(R.id.showShareAccountList);
        }

        public final NavDirections preferencesDestination() {
            return new ActionOnlyNavDirections(R.id.showPreferences);
        }

        public final NavDirections shareAccountListDestination() {
            return MainNavDirections.Companion.showFolderEditDest();
        }

        /**
         * The account screen's destinations are the global actions above: sign-in, sign-up,
         * restore purchase and the paywall.
         */
        public final NavDirections accountDetails() {
            return shareDestination();
        }

        public final NavDirections confirmation() {
            return shareSettingsDestination();
        }

        public final NavDirections plans() {
            return shareOptionsDestination();
        }

        public final NavDirections premium() {
            return premiumDestination();
        }
    }
}
