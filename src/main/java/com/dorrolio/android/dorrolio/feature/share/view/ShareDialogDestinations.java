/*
 * Supplies the target that ShareAccountListFragment's share button opens, taken from
 * MainNavDirections.Companion.showSendInvitation; the private constructor leaves the static
 * companion as the only access point.
 */
package com.dorrolio.android.dorrolio.feature.share.view;

import androidx.navigation.NavDirections;
import unnamed.MainNavDirections;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ShareDialogDestinations {

    public final static Companion companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final NavDirections getDialogDestination() {
            return MainNavDirections.Companion.showSendInvitation();
        }
    }

    private ShareDialogDestinations() {
    }
}
