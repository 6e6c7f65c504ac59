package unnamed;

import com.dorrolio.android.dorrolio.data.GroceryList;
import com.dorrolio.android.dorrolio.data.MealPlanList;
import com.dorrolio.android.dorrolio.data.Recipe;
import com.dorrolio.android.dorrolio.data.User;
import com.dorrolio.android.dorrolio.model.remote.rest.data.recipe.RecipeListResponse;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

/**
 * The sync steps between the local data and the server account, implemented by SyncManager. Also
 * injected under the factory name MealPlanUseCase.
 */
public interface SyncRepository {

    /**
     * Stores the user received from the server, merged into the stored one when there is one.
     */
    Observable<User> startSync(User user);

    /**
     * Fetches the recipe list and emits whether a friend accepted the invitation.
     */
    Observable<Boolean> syncCurrentUser();

    Observable<User> syncUser(User user);

    /**
     * Fetches the user's meal plan from the server and stores it.
     */
    Observable<MealPlanList> getMealPlan(String userId);

    /**
     * Fetches the user's grocery list from the server and stores it.
     */
    Observable<GroceryList> fetchGroceryList(String userId);

    /**
     * Brings the folders (categories) in line with the server; emits the given user.
     */
    Observable<User> syncRecipeCollections(User user);

    Observable<RecipeListResponse> syncRecipeListWithSelf();

    /**
     * Fetches the recipe list from the first page and keeps the response for getCachedRecipeList.
     */
    Observable<List<Recipe>> syncRecipeListForUser();

    /**
     * Stores the collections of the response kept by syncRecipeListForUser; emits its recipes.
     */
    Single<List<Recipe>> getCachedRecipeList();

    Observable<User> refreshCurrentUser();

    /**
     * Runs the recipe upload.
     */
    Observable<List<Recipe>> syncSubscription();

    Observable<User> syncUserCategories(User user);

    /**
     * Sends the pending purchase, if any, and fetches the user's rights.
     */
    Observable<User> syncTransactions(User user);

    Observable<User> syncUserRights(User user);

    /**
     * Uploads the local meal plan, fetches it back and stores the server copy.
     */
    Observable<MealPlanList> syncMealPlan(String userId);

    /**
     * Uploads the local grocery list, fetches it back and stores the server copy.
     */
    Observable<GroceryList> syncGroceryList(String userId);

    /**
     * Stores the recipes received from the server.
     */
    Observable<List<Recipe>> syncCollections(List<Recipe> list);
}
