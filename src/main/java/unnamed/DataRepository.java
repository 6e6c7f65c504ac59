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

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

/**
 * Every operation, the getters included, returns Single; no method here returns its data
 * directly.
 */
public interface DataRepository {

    Single getLatest();

    Single getStatus();

    Single getSummary();

    Single getFavorites();

    Single getHistory();

    Single saveUser(User user);

    Single getCategories();

    Single getTags();

    Single getPage(int page);

    Single setEnabled(boolean b);

    Single getAllItems();

    Single getByType(final int type);

    Single shareRecipe(Recipe recipe);

    Single findByName(String string);

    Single insertAll(ArrayList dataList);

    Single upsertAll(ArrayList dataList);

    Single getRecent();

    Single getById(final long id);

    Single getProfile();

    Single getByKey(final String key);

    Single getUsers();

    Single syncAll();

    Single updateFlag(long itemId, boolean flag);

    Single updateMealPlan(final MealPlanList mealPlanList, final int position);

    Single getRecipes();

    Single saveRecipe(final Recipe recipe);

    Single clearCache();

    Single getTransactions();

    Single login(String title, boolean view);

    Single deleteRecipe(Recipe recipe);

    Single shareGroceryList(GroceryList groceryList);

    Single getSharedRecipes();

    Single getMealPlans();

    Single saveMealPlan(MealPlanList MealPlanList);

    Single updateRecipe(Recipe recipe);

    Single addTransaction(Transaction transaction);

    Single getFolders();

    Single saveFolder(final Folder folder);

    Single mergeUsers(final User leader, final User follower);

    Single getShoppingList();

    Single getInbox();

    Single getNotifications();

    Single clearAll();

    Single saveCollection(final Collection collection, String parent);

    /**
     * The List parameters here are raw types, so element types are not checked at compile time on
     * any of these calls.
     */
    Single saveList(List list);

    Single addItems(List list);

    Single getByUserId(final long userId);

    Single setSyncEnabled(boolean enabled);

    Single getSettings();

    Single getByName(String name);

    Single isUserLoggedIn();

    Single updateItems(List list);

    Single saveGroceryList(GroceryList groceryList);

    Single refresh();

    Single getCached();

    Single deleteById(long itemId);

    Single updateList(List clone);

    Single saveItems(List clones);

    Single getCurrent();

    Single getArchived();

    Single deleteItems(List clones);

    Single searchByQuery(final String query);

    Single attachMedia(Media media);

    Single saveMedia(Media media, String filePath);

    Single queryPaged(int offset, long id, boolean order, boolean archived);

    Single getDefaults();

    Single deleteTrash();

    Single deleteAll(List clones);

    Single getCurrentUser();

    Single addNote(Recipe recipe, String note);

    Single getByToken(String token);

    Single setFlag(long value, boolean flag);

    Single getRoles();

    Single getTrash();

    Single getStats();

    Single authenticate(String authenticationToken, boolean view);

    Single downloadMedia(Media media);

    Single searchPaged(final String query, final int page, boolean archived);

    Single register(String userProfile, boolean enabledSettings);

    Single saveApprovedSharedAccount(ApprovedSharedAccount account);

    Single getPending();

    Single getByIdWithFlags(long id, boolean liked, boolean bookmarked);

    Single removeTransaction(Transaction contentValues);

}
