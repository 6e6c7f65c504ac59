package com.dorrolio.android.dorrolio.feature.settings.view;

import com.dorrolio.android.R;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;
import unnamed.ShareDestinations;

/**
 * Builds navigation directions for the settings screens. Some actions are built locally from an
 * action id with no arguments, and the rest delegate to ShareDestinations.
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
            return ShareDestinations.Companion.premiumDestination();
        }

        public final NavDirections shareDestination() {
            return ShareDestinations.Companion.shareDestination();
        }

        public final NavDirections shareSettingsDestination() {
            return ShareDestinations.Companion.shareSettingsDestination();
        }

        public final NavDirections shareOptionsDestination() {
            return ShareDestinations.Companion.shareOptionsDestination();
        }

        public final NavDirections appInfoDestination() {
            return new ActionOnlyNavDirections(R.id.showAppInfoView);
        }

        /**
         * Builds the action locally from showShareAccountList. The similarly named
         * shareAccountListDestination below delegates to ShareDestinations instead.
         */
        public final NavDirections shareAccountListDestinationAlt() {
            return new ActionOnlyNavDirections(R.id.showShareAccountList);
        }

        public final NavDirections preferencesDestination() {
            return new ActionOnlyNavDirections(R.id.showPreferences);
        }

        public final NavDirections shareAccountListDestination() {
            return ShareDestinations.Companion.shareAccountListDestination();
        }
    }
}
