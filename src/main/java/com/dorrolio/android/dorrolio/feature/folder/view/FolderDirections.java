/*
 * Gathers the navigation actions available from the folder screen behind one shared Actions
 * instance. Most methods check their required arguments and forward to
 * MainNavDirections.Companion. The recipe preview action is instead built locally as
 * ActionToRecipePreview. Callers reach the instance through the static actions field, which is
 * created once when the class is loaded.
 */
package com.dorrolio.android.dorrolio.feature.folder.view;

import android.os.Bundle;

import com.dorrolio.android.R;
import com.dorrolio.android.dorrolio.feature.recipe.view.create.RecipeCreatePhotoFragment;
import com.dorrolio.android.dorrolio.feature.recipe.view.create.RecipeCreateTypeFragment;
import com.dorrolio.android.dorrolio.feature.recipe.view.create.RecipeCreateWebFragment;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import unnamed.MainNavDirections;
import androidx.navigation.NavDirections;

public final class FolderDirections {
    /**
     * Assigned in the static block. The outer class has only a private constructor, so this field
     * is the way in.
     */
    public final static Actions actions;

    private FolderDirections() {
    }

    public final static class Actions {

        /**
         * The marker-taking constructor only delegates to the private one, which lets the static
         * block create the single instance.
         */
        public Actions(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Each action returns a NavDirections value that describes the target and its arguments.
         * Navigating with it is left to the caller.
         */
        public final NavDirections actionToFolderRoot() {
            return MainNavDirections.Companion.showPaywallDest();
        }

        public final NavDirections actionToFolderList() {
            return MainNavDirections.Companion.showSendInvitation();
        }

        public final NavDirections actionToRecipeType(String requestId, RecipeCreateTypeFragment.Param param) {
            // Only requestId is checked here. param is forwarded as given, null included.
            Intrinsics.checkNotNullParameter(requestId, "requestId");
            return MainNavDirections.Companion.showCreateTypingRecipe(requestId, param);
        }

        public final NavDirections actionToRecipeWeb(RecipeCreateWebFragment.Param params, String requestKey) {
            // Both arguments are required and are checked before forwarding.
            Intrinsics.checkNotNullParameter(params, "params");
            Intrinsics.checkNotNullParameter(requestKey, "requestKey");
            return MainNavDirections.Companion.showCreateWebRecipe(params, requestKey);
        }

        public final NavDirections actionToRecipePhoto(String requestKey, RecipeCreatePhotoFragment.Param param) {
            // Only requestKey is checked here. param is forwarded as given.
            Intrinsics.checkNotNullParameter(requestKey, "requestKey");
            return MainNavDirections.Companion.showCreatePhotoRecipe(requestKey, param);
        }

        /**
         * Unlike the other actions, this one is built here with a fixed action id rather than
         * taken from MainNavDirections.
         */
        public final NavDirections actionToRecipePreview(String recipeLocalId) {
            Intrinsics.checkNotNullParameter(recipeLocalId, "recipeLocalId");
            return new ActionToRecipePreview(recipeLocalId);
        }

        public final NavDirections actionToRecipeDetail(String recipeLocalId) {
            // Forwards the id to showRecipePreview in MainNavDirections, unlike
            // actionToRecipePreview, which builds its own action.
            Intrinsics.checkNotNullParameter(recipeLocalId, "recipeLocalId");
            return MainNavDirections.Companion.showRecipePreview(recipeLocalId);
        }

        private Actions() {
        }
    }

    static {
        actions = new Actions(null);
    }

    /**
     * Carries one recipe id to its destination. Equality and hash use only that id, because the
     * action id is the same resource for every instance.
     */
    public static final class ActionToRecipePreview implements NavDirections {
        public final String recipeLocalId;
        public final int actionId;

        public ActionToRecipePreview(String recipeLocalId) {
            Intrinsics.checkNotNullParameter(recipeLocalId, "recipeLocalId");
            this.recipeLocalId = recipeLocalId;
            this.actionId = R.id.action_folderDest_to_recipePreviewDest;
        }

        @Override
        public Bundle getArguments() {
            // A new Bundle is built on each call and holds the id under the key recipeLocalId.
            Bundle bundle = new Bundle();
            bundle.putString("recipeLocalId", this.recipeLocalId);
            return bundle;
        }

        @Override
        public int getActionId() {
            return this.actionId;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof ActionToRecipePreview)) {
                return false;
            }

            final ActionToRecipePreview actionFolderDestToRecipePreviewDest = (ActionToRecipePreview) o;
            return Intrinsics.areEqual(recipeLocalId, actionFolderDestToRecipePreviewDest.recipeLocalId);
        }

        @Override
        public int hashCode() {
            return this.recipeLocalId.hashCode();
        }

        @Override
        public String toString() {
            return "ActionFolderDestToRecipePreviewDest(recipeLocalId=" + this.recipeLocalId + ")";
        }
    }
}
