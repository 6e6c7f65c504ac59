package unnamed;

import com.dorrolio.android.dorrolio.data.ApprovedSharedAccount;
import com.dorrolio.android.dorrolio.data.Collection;
import com.dorrolio.android.dorrolio.data.Folder;
import com.dorrolio.android.dorrolio.data.GroceryList;
import com.dorrolio.android.dorrolio.data.MealPlanList;
import com.dorrolio.android.dorrolio.data.Media;
import com.dorrolio.android.dorrolio.data.Recipe;
import com.dorrolio.android.dorrolio.data.Transaction;
import com.dorrolio.android.dorrolio.data.User;

import java.util.ArrayList;
import java.util.List;

/**
 * Every operation, the getters included, returns Completable; no method here returns its data
 * directly.
 */
public interface DataRepository {

    Completable getLatest();

    Completable getStatus();

    Completable getSummary();

    Completable getFavorites();

    Completable getHistory();

    Completable saveUser(User user);

    Completable getCategories();

    Completable getTags();

    Completable getPage(int page);

    Completable setEnabled(boolean b);

    Completable getAllItems();

    Completable getByType(final int type);

    Completable shareRecipe(Recipe recipe);

    Completable findByName(String string);

    Completable insertAll(ArrayList dataList);

    Completable upsertAll(ArrayList dataList);

    Completable getRecent();

    Completable getById(final long id);

    Completable getProfile();

    Completable getByKey(final String key);

    Completable getUsers();

    Completable syncAll();

    Completable updateFlag(long itemId, boolean flag);

    Completable updateMealPlan(final MealPlanList mealPlanList, final int position);

    Completable getRecipes();

    Completable saveRecipe(final Recipe recipe);

    Completable clearCache();

    Completable getTransactions();

    Completable login(String title, boolean view);

    Completable deleteRecipe(Recipe recipe);

    Completable shareGroceryList(GroceryList groceryList);

    Completable getSharedRecipes();

    Completable getMealPlans();

    Completable saveMealPlan(MealPlanList MealPlanList);

    Completable updateRecipe(Recipe recipe);

    Completable addTransaction(Transaction transaction);

    Completable getFolders();

    Completable saveFolder(final Folder folder);

    Completable mergeUsers(final User leader, final User follower);

    Completable getShoppingList();

    Completable getInbox();

    Completable getNotifications();

    Completable clearAll();

    Completable saveCollection(final Collection collection, String parent);

    /**
     * The List parameters here are raw types, so element types are not checked at compile time on
     * any of these calls.
     */
    Completable saveList(List list);

    Completable addItems(List list);

    Completable getByUserId(final long userId);

    Completable setSyncEnabled(boolean enabled);

    Completable getSettings();

    Completable getByName(String name);

    Completable isUserLoggedIn();

    Completable updateItems(List list);

    Completable saveGroceryList(GroceryList groceryList);

    Completable refresh();

    Completable getCached();

    Completable deleteById(long itemId);

    Completable updateList(List clone);

    Completable saveItems(List clones);

    Completable getCurrent();

    Completable getArchived();

    Completable deleteItems(List clones);

    Completable searchByQuery(final String query);

    Completable attachMedia(Media media);

    Completable saveMedia(Media media, String filePath);

    Completable queryPaged(int offset, long id, boolean order, boolean archived);

    Completable getDefaults();

    Completable deleteTrash();

    Completable deleteAll(List clones);

    Completable getCurrentUser();

    Completable addNote(Recipe recipe, String note);

    Completable getByToken(String token);

    Completable setFlag(long value, boolean flag);

    Completable getRoles();

    Completable getTrash();

    Completable getStats();

    Completable authenticate(String authenticationToken, boolean view);

    Completable downloadMedia(Media media);

    Completable searchPaged(final String query, final int page, boolean archived);

    Completable register(String userProfile, boolean enabledSettings);

    Completable saveApprovedSharedAccount(ApprovedSharedAccount account);

    Completable getPending();

    Completable getByIdWithFlags(long id, boolean liked, boolean bookmarked);

    Completable removeTransaction(Transaction contentValues);

}
