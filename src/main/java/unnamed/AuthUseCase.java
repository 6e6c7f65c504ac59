package unnamed;

import com.dorrolio.android.dorrolio.data.ApprovedSharedAccount;
import com.dorrolio.android.dorrolio.data.FeatureFlag;
import com.dorrolio.android.dorrolio.data.Folder;
import com.dorrolio.android.dorrolio.data.GroceryList;
import com.dorrolio.android.dorrolio.data.MealPlanList;
import com.dorrolio.android.dorrolio.data.Media;
import com.dorrolio.android.dorrolio.data.PendingSharedAccount;
import com.dorrolio.android.dorrolio.data.Recipe;
import com.dorrolio.android.dorrolio.data.Transaction;
import com.dorrolio.android.dorrolio.data.User;
import com.dorrolio.android.dorrolio.model.job.upload.progress.ProgressListener;
import com.dorrolio.android.dorrolio.model.remote.rest.data.google.GoogleSubscription;
import com.dorrolio.android.dorrolio.model.remote.rest.data.recipe.RecipeListResponse;
import com.dorrolio.android.dorrolio.model.remote.rest.data.share.ShareResponse;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's server account: sign-up and sign-in, the user's rights and transactions, and the
 * folders, recipes, photos, grocery list, meal plan and shares kept on the server. Every call
 * fails with a NetworkException; for an answer of the server its error code is the HTTP status
 * as text and its reason the server's message.
 */
public interface AuthUseCase {

    /**
     * Signs in and keeps the token the server hands out, so that later calls go as this user.
     */
    Single<User> login(String email, String password);

    /**
     * Makes a new account. It is not signed in yet.
     */
    Single<User> register(String email, String password, Transaction transaction);

    Single<Boolean> logout(String userId);

    Single<FeatureFlag> getFeatureFlags();

    /**
     * The user as the server knows it, with its transactions and rights.
     */
    Single<User> getUserRights(String userId);

    Single<User> sendTransaction(User user, Transaction transaction);

    Single<GoogleSubscription> getSubscriptions(String packageName, String purchaseToken, String subscriptionId);

    Single<List<Folder>> getCategories(String userId);

    Single<List<Folder>> uploadCollections(List<Folder> folders, String userId);

    Single<List<Folder>> updateCollections(List<Folder> folders, String userId);

    /**
     * Every page of the user's recipe list, one after the other, from the first.
     */
    Observable<RecipeListResponse> getRecipeList(String userId);

    /**
     * The recipe as the server stored it.
     */
    Single<Recipe> createRecipe(Recipe recipe);

    Single<Recipe> updateRecipe(Recipe recipe);

    /**
     * Deletes the recipe on the server.
     */
    Single<Boolean> syncRecipe(Recipe recipe);

    /**
     * Uploads the file and gives the address the server serves it at.
     */
    Single<String> uploadFile(String userId, File file, ProgressListener progressListener);

    Single<Media> deleteMedia(String userId, Media media);

    Single<GroceryList> getGroceryList(String userId);

    Single<GroceryList> uploadGroceryList(String userId, GroceryList groceryList);

    Single<MealPlanList> getMealPlan(String userId);

    Single<MealPlanList> uploadMealPlan(String userId, MealPlanList mealPlanList);

    Single<ArrayList<ApprovedSharedAccount>> getApprovedSharedAccounts(String userId);

    Single<ArrayList<PendingSharedAccount>> getPendingSharedAccounts(String userId);

    Single<Boolean> removeSharedAccount(long userId, long collectionId);

    Single<ShareResponse> shareAccount(String userId, String email, String name);

    /**
     * A recipe the server reads from the page at the URL, made for the signed-in user.
     */
    Single<Recipe> fetchWebRecipe(String url);

    /**
     * A recipe read from the page at the URL; needs no account.
     */
    Single<Recipe> parseWebRecipe(String url);

    /**
     * Like fetchWebRecipe, from the HTML of the page the app shows.
     */
    Single<Recipe> createFromHtml(String url, String html);

    Single<Recipe> parseHtmlRecipe(String title, String html);

    Single<Recipe> loadEmailRecipe(String emailId);

    /**
     * The URL of the signed-in user's last web import that found no recipe, or "".
     */
    Single<String> getPendingUrl();
}
