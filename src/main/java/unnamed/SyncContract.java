package unnamed;

import android.view.View;

import java.util.List;

/**
 * The home presenter as the screen calls it.
 */
public interface SyncContract extends MvpPresenter {

    /**
     * Offers the create-recipe choice, or the upgrade dialog at the recipe limit.
     */
    void checkRecipeLimit();

    int getRecipeCount();

    /**
     * Side-menu choice 0 to 3: favourites, this week, all recipes, bookmarks.
     */
    void onActionClick(View v, int pId);

    /**
     * Opens folder creation while a hidden folder is left to create.
     */
    void checkFolders();

    void refreshView();

    void updateSyncState();

    /**
     * Favourites, this week, all recipes, bookmarks and collections, in that order.
     */
    List<Long> getSyncCounts();

    boolean isNoRecipesSynced();

    void promptSyncIfNeeded();

    void checkSyncReminder();

    void recordSyncTime();

    /**
     * Syncs with the server when signed in, else offers sign-in.
     */
    void checkLoginStatus();

    void checkUserRights();
}
