/*
 * Syncs a user's recipes, collections, grocery list, meal plan, purchases and rights between a
 * local store (collectionRepository) and remote calls (remoteRepository), using RxJava chains.
 * Most public methods start with a single read, pass the result through flatMap into the helper
 * methods below, and return an Observable that does nothing until it is subscribed. Two fields
 * carry state between calls: syncRecipeListForUser stores recipeListResponse and
 * getCachedRecipeList reads it, and syncTransactions sets currentUser and getTransactionRights
 * reads it. The merge block at the end uses blocking reads and writes to remove recipes of
 * collections the server no longer lists from the local grocery list and meal plan, then uploads
 * both lists without waiting.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.dorrolio.android.dorrolio.data.Collection;
import com.dorrolio.android.dorrolio.data.GroceryList;
import com.dorrolio.android.dorrolio.data.MealPlanList;
import com.dorrolio.android.dorrolio.data.Recipe;
import com.dorrolio.android.dorrolio.data.Transaction;
import com.dorrolio.android.dorrolio.data.User;
import com.dorrolio.android.dorrolio.model.remote.rest.data.error.NetworkException;
import com.dorrolio.android.dorrolio.model.remote.rest.data.recipe.RecipeListResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class SyncManager implements SyncRepository {

    @Inject
    DataRepository collectionRepository;
    @Inject
    AuthUseCase remoteRepository;
    @Inject
    RecipeUploadManager subscriptionRepository;
    /**
     * Written only by extractRecipeList and read by getCachedRecipeList, so it stays null until a
     * syncRecipeListForUser stream has emitted.
     */
    public RecipeListResponse recipeListResponse;
    /**
     * Set at the start of each syncTransactions call and read later inside that chain; a second
     * call made before the first chain runs replaces the user the first chain will use.
     */
    public User currentUser;
    @Inject
    Context context;
    @Inject
    Preferences preferences;


    /**
     * All collaborators are field-injected after this empty constructor runs, so no method may be
     * called before injection has finished.
     */
    @Inject
    public SyncManager() {
    }

    @Override
    public Observable startSync(User user) {
        // Blocks the calling thread until the stored user is read. A non-null user id means a
        // server-side user exists, which is merged with the given user; otherwise the given user
        // is saved as it is.
        User userOnServer = (User) collectionRepository.getAllTags().blockingGet();
        if (userOnServer.getUserId() != null) {
            return collectionRepository.mergeUsers(user, userOnServer).toObservable();
        }
        return collectionRepository.saveUser(user).toObservable();
    }

    @Override
    public Observable syncCurrentUser() {
        // Emits the Boolean from updateAcceptedInvitation: the stored user drives a remote
        // recipe-list fetch, which is then compared with the local list.
        return collectionRepository.getAllTags().toObservable()
                .flatMap(user -> isInvitationAccepted((User) user))
                .flatMap(myList -> syncRecipes((RecipeListResponse) myList));
    }

    @Override
    public Observable syncUser(User user) {
        return collectionRepository.saveUser(user).toObservable();
    }

    @Override
    public Observable getMealPlan(String userId) {
        // Fetches the remote meal plan and writes it locally; the stream emits what the local
        // update emits.
        return remoteRepository.getMealPlan(userId)
                .flatMap(mealPlanList -> saveMealPlanLocal((MealPlanList) mealPlanList))
                .toObservable();
    }

    @Override
    public Observable fetchGroceryList(String userId) {
        return remoteRepository.getGroceryList(userId)
                .flatMap(groceryList -> saveGroceryListLocal((GroceryList) groceryList))
                .toObservable();
    }

    @Override
    public Observable syncRecipeCollections(User user) {
        // getInbox supplies the version number used to pick how categories load. onErrorResumeNext
        // sits after that flatMap, so it covers failures in both of those steps but not in
        // deleteItems. The chain finally re-emits the given user.
        return collectionRepository.getInbox()
                .flatMap(version -> loadCategoriesForVersion(user, (Integer) version))
                .onErrorResumeNext(error -> handleSyncError(user, (Throwable) error))
                .flatMap(collections -> saveCollections((List) collections))
                .map(collections -> user)
                .toObservable();
    }

    // Versions below 55 only reload the categories, newer ones sync the default collections first
    public final SingleSource loadCategoriesForVersion(User user, int version) {
        // The comparison is strict: 54 fetches categories directly, while 55 and above go through
        // syncCategoriesForUser.
        return version < 55 ?
                remoteRepository.getCategories(user.getUserId()) :
                syncCategoriesForUser(user);
    }

    public final SingleSource handleSyncError(User user, Throwable error) {
        return handleSyncFailure(user, error);
    }

    public final SingleSource saveCollections(List collections) {
        return collectionRepository.deleteItems(collections);
    }

    public final SingleSource handleSyncFailure(User user, Throwable error) {
        // Error codes are matched as strings. "500" pushes the local defaults to the server, and
        // "404" first writes freshly built folders locally and then pushes those. Any other code,
        // and any error that is not a NetworkException, is passed on unchanged as an error.
        if (error instanceof NetworkException) {
            NetworkException networkError = (NetworkException) error;
            switch (networkError.getErrorCode()) {
                case "500":
                    return collectionRepository.getDefaults()
                            .flatMap(collections -> syncGroceryListsForUser(user, (List) collections));
                case "404":
                    return collectionRepository.updateItems(FolderUtils.buildFolders())
                            .flatMap(collections -> refreshGroceryListsForUser(user, (List) collections));
            }
        }
        return Single.error(error);
    }

    public final Single syncCategoriesForUser(User user) {
        // Any failure, whether in reading defaults or in uploading them, falls back to a plain
        // category fetch from the server.
        return collectionRepository.getDefaults()
                .flatMap(collections -> saveCollectionsForUser(user, (List) collections))
                .onErrorResumeNext(error -> fallbackCategories(user, (Throwable) error));
    }

    public final SingleSource saveCollectionsForUser(User user, List defaultCollections) {
        return remoteRepository.uploadCollections(defaultCollections, user.getUserId());
    }

    /**
     * The error is ignored; every failure leads to the same category fetch.
     */
    public final SingleSource fallbackCategories(User user, Throwable error1) {
        return remoteRepository.getCategories(user.getUserId());
    }

    public final SingleSource syncGroceryListsForUser(User user, List collections) {
        return remoteRepository.updateCollections(collections, user.getUserId());
    }

    public final SingleSource refreshGroceryListsForUser(User user, List collections) {
        return remoteRepository.updateCollections(collections, user.getUserId());
    }

    @Override
    public Observable syncRecipeListWithSelf() {
        // Emits the RecipeListResponse itself once checkFriendCanceledInvitation has run its
        // cleanup as a side effect.
        return collectionRepository.getAllTags().toObservable()
                .flatMap(user -> checkUnsubscribe((User) user))
                .flatMap(myList -> syncRecipesAfterUnsubscribe((RecipeListResponse) myList));
    }

    public final ObservableSource syncRecipesAfterUnsubscribe(RecipeListResponse myList) {
        Logger.log("SyncManager getRecipeList >>> ");
        return checkFriendCanceledInvitation(myList);
    }

    @Override
    public Observable syncRecipeListForUser() {
        // Each emitted list is also cached in recipeListResponse by extractRecipeList.
        return collectionRepository.getAllTags().toObservable()
                .flatMap(user -> syncPaginatedRecipes((User) user))
                .map(myList -> extractRecipeList((RecipeListResponse) myList));
    }

    @Override
    public Single getCachedRecipeList() {
        // Single.just captures the field's value when this method is called, not when it is
        // subscribed, and rejects null. This requires an earlier syncRecipeListForUser emission.
        return Single.just(recipeListResponse)
                .flatMap(myList -> saveCollectionsRemote((RecipeListResponse) myList))
                .map(myList -> ((RecipeListResponse) myList).getRecipeList());
    }

    @Override
    public Observable refreshCurrentUser() {
        return collectionRepository.getAllTags()
                .observeOn(Schedulers.io())
                .flatMap(user -> fetchUserRights((User) user))
                .toObservable();
    }

    public final SingleSource fetchUserRights(User user) {
        return remoteRepository.getUserRights(user.getUserId());
    }

    public final ObservableSource isInvitationAccepted(User user) {
        Logger.log("SyncManager isInvitationAccepted >>> ");
        return remoteRepository.getRecipeList(user.getUserId());
    }

    public final ObservableSource syncRecipes(RecipeListResponse myList) {
        Logger.log("SyncManager getRecipeList >>> ");
        return checkFriendAcceptedInvitation(myList);
    }

    public final Observable checkFriendAcceptedInvitation(RecipeListResponse myList) {
        Logger.log("SYNC MANAGER isFriendAcceptedInvitation >> ");
        return collectionRepository.getSettings().toObservable()
                .map(collections -> updateAcceptedInvitation(myList, (List) collections));
    }

    public final Boolean updateAcceptedInvitation(RecipeListResponse myList, List collections) {
        // Acceptance needs both a non-empty local list and a server list longer than it. For
        // example, 2 local and 3 remote returns TRUE and updates the three preferences; 0 local
        // returns FALSE whatever the server holds; equal counts also return FALSE.
        if (!collections.isEmpty() && myList.getCollectionList().size() > collections.size()) {
            preferences.setFriendAccepted(true);
            preferences.clearPendingInvitation();
            preferences.setWaitForShare(false);
            return Boolean.TRUE;
        }
        return Boolean.FALSE;
    }

    public final ObservableSource checkUnsubscribe(User response) {
        Logger.log("SyncManager isUnsubscribe >>> ");
        return remoteRepository.getRecipeList(response.getUserId());
    }

    public final ObservableSource syncPaginatedRecipes(User user) {
        Logger.log("SyncManager paginationSyncRecipes >>> ");
        // The last sync time is cleared when flatMap invokes this method, which happens before the
        // remote request is made.
        preferences.clearLastSyncTime();
        return remoteRepository.getRecipeList(user.getUserId());
    }

    @Override
    public Observable syncSubscription() {
        // The value emitted by resetProgress is ignored; it only sequences uploadAll after the
        // reset.
        return subscriptionRepository.resetProgress().toObservable()
                .flatMap(timestamp -> refreshSubscription((Long) timestamp));
    }

    public final ObservableSource refreshSubscription(Long response) {
        return subscriptionRepository.uploadAll();
    }

    public final List extractRecipeList(RecipeListResponse myList) {
        Logger.log("SyncManager getRecipeList >>> ");
        recipeListResponse = myList;
        return myList.getRecipeList();
    }

    @Override
    public Observable syncUserCategories(User user) {
        return collectionRepository.getDefaults()
                .flatMap(response -> uploadUserCategories(user, (List) response))
                .map(response -> user)
                .toObservable();
    }

    public final SingleSource uploadUserCategories(User currentUser, List categories) {
        return remoteRepository.updateCollections(categories, currentUser.getUserId());
    }

    @Override
    public Observable syncTransactions(User user) {
        // Stored in the field so getTransactionRights, which receives only the transaction, can
        // reach the user.
        currentUser = user;
        return collectionRepository.refresh()
                .flatMap(transaction -> getTransactionRights((Transaction) transaction))
                .toObservable();
    }

    public final SingleSource getTransactionRights(Transaction t) {
        // Only a pending purchase that carries a package id is sent to the server; every other
        // case only refreshes rights. The pending flag is cleared before the send is issued, so at
        // most one send happens per pending purchase.
        if (preferences.isPurchasePending()) {
            if (t.getPackageId() != null) {
                preferences.setPurchasePending(false);
                // The user returned by the server feeds syncUserRights, and singleOrError turns
                // that Observable back into a Single, failing unless it emits exactly one item.
                return remoteRepository.sendTransaction(currentUser, t).toObservable()
                        .flatMap(user -> syncUserRights((User) user))
                        .singleOrError();
            } else {
                return remoteRepository.getUserRights(currentUser.getUserId());
            }
        } else {
            return remoteRepository.getUserRights(currentUser.getUserId());
        }
    }

    @Override
    public Observable syncUserRights(User user) {
        // The Boolean from getStats only orders the steps; refreshUserRights ignores it.
        return collectionRepository.getStats()
                .flatMap(settings -> refreshUserRights(user, (Boolean) settings))
                .toObservable();
    }


    public final SingleSource refreshUserRights(User user, Boolean settings) {
        return remoteRepository.getUserRights(user.getUserId());
    }

    public final SingleSource saveMealPlanLocal(MealPlanList response) {
        // Passes the same constant 6 that replaceMealPlan uses for the local update.
        return collectionRepository.updateMealPlan(response, 6);
    }

    public final SingleSource deleteGroceryList(String userId, GroceryList group) {
        // The grocery list argument is ignored; the flow always refetches the server copy after an
        // upload.
        return remoteRepository.getGroceryList(userId);
    }

    public final SingleSource saveMealPlanList(String userId, MealPlanList history) {
        // Mutates the given object, stamping it and setting its owner, so the local copy changes
        // too before the upload.
        history.setUpdateTimeStamp();
        history.setUserId(userId);
        return remoteRepository.uploadMealPlan(userId, history);
    }

    public final SingleSource deleteMealPlan(String userId, MealPlanList history) {
        return remoteRepository.getMealPlan(userId);
    }

    public final SingleSource replaceMealPlan(MealPlanList history) {
        // The result is discarded; blocking here makes getArchived complete before the local meal
        // plan is replaced.
        collectionRepository.getArchived().blockingGet();
        return collectionRepository.updateMealPlan(history, 6);
    }

    public final SingleSource saveGroceryList(String userId, GroceryList group) {
        group.setUpdateTimeStamp();
        group.setUserId(userId);
        return remoteRepository.uploadGroceryList(userId, group);

    }

    @Override
    public Observable syncMealPlan(String userId) {
        // Runs in four steps: read the local meal plan, upload it, fetch the server copy back,
        // then store that copy locally.
        return collectionRepository.getSyncState()
                .flatMap(mealPlanList -> saveMealPlanList(userId, (MealPlanList) mealPlanList))
                .flatMap(mealPlanList -> deleteMealPlan(userId, (MealPlanList) mealPlanList))
                .flatMap(mealPlanList -> replaceMealPlan((MealPlanList) mealPlanList))
                .toObservable();
    }

    @Override
    public Observable syncGroceryList(String userId) {
        // Follows the same upload, refetch and local-replace sequence as syncMealPlan, for the
        // grocery list.
        return collectionRepository.getHistory()
                .flatMap(groceryList -> saveGroceryList(userId, (GroceryList) groceryList))
                .flatMap(groceryList -> deleteGroceryList(userId, (GroceryList) groceryList))
                .flatMap(groceryList -> replaceGroceryList((GroceryList) groceryList))
                .toObservable();
    }

    public final SingleSource replaceGroceryList(GroceryList history) {
        // Blocks until getTransactions completes, discarding its value, before sharing the grocery
        // list locally.
        collectionRepository.getTransactions().blockingGet();
        return collectionRepository.shareGroceryList(history);
    }

    public final SingleSource saveGroceryListLocal(GroceryList groceryList) {
        return collectionRepository.shareGroceryList(groceryList);
    }

    public final Observable checkFriendCanceledInvitation(RecipeListResponse myList) {
        Logger.log("SYNC MANAGER isFriendCanceledInvitation >> ");
        // syncRecipesFromResponse runs only for its cleanup side effect; its result is replaced by
        // myList.
        return collectionRepository.getSettings().toObservable()
                .map(collections -> syncRecipesFromResponse(myList, (List) collections))
                .map(friendCanceledInvitation -> myList);
    }

    @Override
    public Observable syncCollections(List list) {
        return collectionRepository.saveList(list).toObservable();
    }

    public final Single saveCollectionsRemote(RecipeListResponse response) {
        Logger.log("SYNC MANAGER >>> saveCollections >> ");
        // Saves the server's collections, picks or switches the user's collection, deletes by the
        // response's user collection id, and then re-emits the original response.
        return collectionRepository.saveItems(response.getCollectionList())
                .flatMap(collections -> pickUserCollection((List<Collection>) collections))
                .flatMap(collection -> fetchUserCollection(response, collection))
                .map(collectionId -> response);
    }

    public final SingleSource pickUserCollection(List<Collection> collections) {
        // Uses the part of the stored email before the first '@', or the whole email when there is
        // no '@', to match a collection's trimmed user name.
        String[] split = preferences.getUserEmail().split("@");
        for (final Collection clist : collections) {
            if (TextUtils.equals(split[0], clist.getUserName().trim())) {
                // The first match wins; later collections with the same name are never considered.
                return collectionRepository.saveCollection(clist, preferences.getUserEmail());
            }
        }

        // With no name match, an accepted friend share with at least two collections switches to
        // the owner of the last collection. Otherwise an empty Collection is emitted so the chain
        // continues.
        if (preferences.isFriendAccepted() && collections.size() > 1) {
            String userEmail = collections.get(collections.size() - 1).getUserEmail();
            return preferences.switchToOwner(userEmail);
        }
        return Single.just(new Collection());

    }

    public final SingleSource fetchUserCollection(RecipeListResponse response, Object o) {
        // The object from the previous step is ignored; deletion is keyed only by the response's
        // user collection id.
        return collectionRepository.deleteById(response.getUserCollectionId());
    }




    /*MERGE OPERATION*/

    public final ArrayList syncRecipesFromResponse(RecipeListResponse response, List collections) {
        // Always returns a new empty list; the real work is done by the call below.
        ArrayList<Recipe> newRecipeList = new ArrayList<>();
        syncCollectionsIfChanged(collections, response);
        return newRecipeList;
    }

    // Only a shrunken server collection list triggers the cleanup
    public final void syncCollectionsIfChanged(final List currentRecipeList,
                                               final RecipeListResponse response) {
        // An empty local list also skips the cleanup, since there are no local collections to
        // remove.
        boolean noRecipesOnDevice = currentRecipeList.isEmpty();

        // Example: 3 collections locally and 2 on the server trigger the cleanup. Equal counts
        // with different ids do not, nor does an empty server list, which has no owner to go by.
        boolean collectionListUpdated = !response.getCollectionList().isEmpty()
                && response.getCollectionList().size() < currentRecipeList.size();

        if (!noRecipesOnDevice && collectionListUpdated) {
            updateGroceryAndMealPlanLists(currentRecipeList, response);
        }
    }

    public final void updateGroceryAndMealPlanLists(List updatedCollectionList, RecipeListResponse response) {
        // Both lists are read with blocking calls, so this must not run on a thread that cannot
        // block.
        GroceryList groceryList = (GroceryList) collectionRepository.getHistory().blockingGet();
        MealPlanList mealPlanList = (MealPlanList) collectionRepository.getSyncState().blockingGet();
        ArrayList<Recipe> groceryListRecipeList = new ArrayList<>();
        ArrayList<Recipe> mealPlanListRecipeList = new ArrayList<>();
        // get(0) is reached only after syncCollectionsIfChanged has checked that the server list
        // is non-empty, and that first collection's user id names the uploads.
        String userId = String.valueOf(((Collection) response.getCollectionList().get(0)).getUserId());

        List<Collection> latestCollections = response.getCollectionList();
        long userCollectionId = (long) response.getUserCollectionId();

        for (final Collection collection :
                (List<Collection>) updatedCollectionList) {
            // A local collection counts as removed when isInList finds it missing from the server
            // list; each removed collection gets its own pass below.
            if (!collection.isInList(latestCollections)) {

                long collectionId = collection.getCollectionId();

                addRecipesToLists(collectionId, userCollectionId, groceryList, groceryListRecipeList, mealPlanList, mealPlanListRecipeList);

            }
        }

        // Both lists are rewritten and uploaded even when nothing was collected, since empty lists
        // are passed through unchanged.
        updateGroceryListRemote(groceryList, groceryListRecipeList, userId);
        updateMealPlanListRemote(mealPlanList, mealPlanListRecipeList, userId);
    }

    public final void addRecipesToLists(long collectionId, long userCollectionId, GroceryList groceryList, List<Recipe> groceryListRecipeList, MealPlanList mealPlanList, List<Recipe> mealPlanListRecipeList) {
        // Loads the recipes of the user's own collection, not of the removed one, and reloads them
        // once for each removed collection.
        List<Recipe> listToRemove = (List<Recipe>) collectionRepository.getByIdWithFlags(userCollectionId, false, preferences.getRecipeFilter()).blockingGet();
        for (Recipe recipe : listToRemove) {
            // Only recipes tagged with the removed collection's id are collected; one recipe can
            // land in both lists and is saved locally once per match.
            if (recipe.getCollectionId() == collectionId) {

                addRecipeToGroceryList(groceryList, recipe, groceryListRecipeList);
                addRecipeToMealPlan(mealPlanList, recipe, mealPlanListRecipeList);

                collectionRepository.saveRecipe(recipe).blockingGet();
            }
        }
    }

    public final void addRecipeToGroceryList(GroceryList g, Recipe r, List<Recipe> list) {
        if (g.isInGroceryList(r)) {
            list.add(r);
        }
    }

    public final void addRecipeToMealPlan(MealPlanList m, Recipe r, List<Recipe> list) {
        if (m.isContainRecipe(r)) {
            list.add(r);
        }
    }

    public final void updateGroceryListRemote(GroceryList g, List<Recipe> list, String userId) {
        // Removes the collected recipes and saves locally with a blocking call, then stamps the
        // list. The upload runs on io without blocking, and its outcome is only logged.
        g.removeRecipes(list);
        collectionRepository.saveGroceryList(g).blockingGet();
        g.setUpdateTimeStamp();
        remoteRepository.uploadGroceryList(userId, g).subscribeOn(Schedulers.io())
                .subscribe(response -> Log.d("debug", "updateGroceryListRemote>> success")
                        , error -> Log.d("debug", "updateGroceryListRemote>> failed"));
    }

    public final void updateMealPlanListRemote(MealPlanList mealPlanList, List<Recipe> list, String userId) {
        // Follows the same order as the grocery update: remove, blocking local save, stamp, then
        // an io upload whose result is only logged.
        mealPlanList.removeRecipes(list);
        collectionRepository.saveMealPlan(mealPlanList).blockingGet();

        mealPlanList.setUpdateTimeStamp();
        remoteRepository.uploadMealPlan(userId, mealPlanList).subscribeOn(Schedulers.io())
                .subscribe(response -> Log.d("debug", "updateGroceryListRemote>> success")
                        , error -> Log.d("debug", "updateGroceryListRemote>> failed"));
    }

    /*END MERGE OPERATION*/

}
