/*
 * Exposes one shared factory that builds the navigation action for the folder create destination,
 * forwarding a folder id to MainNavDirections. createAction$default fills in -1 when the caller
 * leaves the id out.
 */
package com.dorrolio.android.dorrolio.feature.folder.view;

import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.MainNavDirections;
import androidx.navigation.NavDirections;

public final class FolderNavDirections {
    public final static Factory factory;

    private FolderNavDirections() {
    }

    public final static class Factory {

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        // Bit 0 of mask set means folderId was left out and defaults to -1.
        public static NavDirections createAction$default(Factory factory, int folderId, int mask, Object marker) {
            // For example, mask 1 with folderId 7 still gives createAction(-1), while mask 0 gives
            // createAction(7).
            return (mask & 1) != 0 ? factory.createAction(-1) : factory.createAction(folderId);
        }

        public final NavDirections createAction(int folderId) {
            return MainNavDirections.Companion.showFolderCreateDest(folderId);
        }

        private Factory() {
        }
    }

    static {
        factory = new Factory(null);
    }
}
