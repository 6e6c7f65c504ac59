/*
 * The AuthUseCase methods build a request, send it through one of three Retrofit interfaces,
 * usually unwrap the answer to a domain object, and wrap each server call in withNetworkErrors.
 * Login writes the token into preferences, and the OkHttp interceptor reads it back on each
 * request, so signing in needs no new client. Answers with no needed data are closed and become
 * true, while web-recipe answers are read as text and handed to DataParser. Recipe imports choose
 * an account path or a no-account path through forUser, and the recipe list arrives page by page
 * from getRecipePages calling itself.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.dorrolio.android.R;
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
import com.dorrolio.android.dorrolio.model.job.upload.progress.ProgressRequestBody;
import com.dorrolio.android.dorrolio.model.parser.JsonParser;
import com.dorrolio.android.dorrolio.model.remote.rest.DorrolioApi;
import com.dorrolio.android.dorrolio.model.remote.rest.DorrolioApiUpload;
import com.dorrolio.android.dorrolio.model.remote.rest.GooglePlayDeveloperApi;
import com.dorrolio.android.dorrolio.model.remote.rest.data.category.CategoryListRequest;
import com.dorrolio.android.dorrolio.model.remote.rest.data.category.CategoryListResponse;
import com.dorrolio.android.dorrolio.model.remote.rest.data.error.NetworkException;
import com.dorrolio.android.dorrolio.model.remote.rest.data.error.ResponseException;
import com.dorrolio.android.dorrolio.model.remote.rest.data.featureflags.FeatureFlagResponse;
import com.dorrolio.android.dorrolio.model.remote.rest.data.google.GoogleSubscription;
import com.dorrolio.android.dorrolio.model.remote.rest.data.grocerylist.GroceryListRequest;
import com.dorrolio.android.dorrolio.model.remote.rest.data.grocerylist.GroceryListResponse;
import com.dorrolio.android.dorrolio.model.remote.rest.data.login.LoginRequest;
import com.dorrolio.android.dorrolio.model.remote.rest.data.login.LoginResponse;
import com.dorrolio.android.dorrolio.model.remote.rest.data.mealplan.MealPlanRequest;
import com.dorrolio.android.dorrolio.model.remote.rest.data.mealplan.MealPlanResponse;
import com.dorrolio.android.dorrolio.model.remote.rest.data.media.MediaResponse;
import com.dorrolio.android.dorrolio.model.remote.rest.data.media.UploadPhotoResponse;
import com.dorrolio.android.dorrolio.model.remote.rest.data.media.WipeMediaRequest;
import com.dorrolio.android.dorrolio.model.remote.rest.data.recipe.RecipeListResponse;
import com.dorrolio.android.dorrolio.model.remote.rest.data.recipe.RecipeRequest;
import com.dorrolio.android.dorrolio.model.remote.rest.data.recipe.RecipeResponse;
import com.dorrolio.android.dorrolio.model.remote.rest.data.registration.RegistrationRequest;
import com.dorrolio.android.dorrolio.model.remote.rest.data.registration.RegistrationResponse;
import com.dorrolio.android.dorrolio.model.remote.rest.data.rigthtransactoin.RightsResponse;
import com.dorrolio.android.dorrolio.model.remote.rest.data.rigthtransactoin.TransactionRequest;
import com.dorrolio.android.dorrolio.model.remote.rest.data.share.ShareRequest;
import com.dorrolio.android.dorrolio.model.remote.rest.data.share.ShareResponse;
import com.dorrolio.android.dorrolio.model.remote.rest.data.shareapprovedlist.ShareApprovedListResponse;
import com.dorrolio.android.dorrolio.model.remote.rest.data.sharependinglist.SharePendingListResponse;
import com.google.gson.JsonObject;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.io.File;
import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * AuthUseCase over Retrofit: DorrolioApi and DorrolioApiUpload, and GooglePlayDeveloperApi for the
 * subscription check, all at the base URL the string resource server_base_url names, with
 * JsonParser's Gson (the app's (de)serializers) and the RxJava 2 call adapter. Calls run on the
 * thread that subscribes. The token saved at sign-in goes with every request as
 * "Authorization: Bearer <token>" while there is one.
 */
public class AuthUseCaseImpl implements AuthUseCase {

    /**
     * Recipes asked for per page of the recipe list.
     */
    private static final String PAGE_SIZE = "20";

    public final Preferences preferences;
    public final Context context;
    public final DataParser dataParser;
    public final DataRepository dataRepository;
    public final DorrolioApi api;
    public final DorrolioApiUpload uploadApi;
    public final GooglePlayDeveloperApi developerApi;
    /**
     * Turns an error body into a ResponseException with the same Gson; each NetworkException is
     * given it so it can read the body of a failed answer.
     */
    public final Converter<ResponseBody, ResponseException> errorConverter;

    public AuthUseCaseImpl(Preferences preferences, JsonParser jsonParser, Context context,
                           DataParser dataParser, DataRepository dataRepository) {
        this.preferences = preferences;
        this.context = context;
        this.dataParser = dataParser;
        this.dataRepository = dataRepository;
        // preferences is assigned above before this interceptor is attached; the interceptor reads
        // it only when a request runs, not while the client is built.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(this::addSavedToken)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(context.getString(R.string.server_base_url))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(jsonParser.getGson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        // All three interfaces come from one Retrofit instance, so they share the base URL, the
        // Gson converter, the call adapter and the token interceptor.
        this.api = retrofit.create(DorrolioApi.class);
        this.uploadApi = retrofit.create(DorrolioApiUpload.class);
        this.developerApi = retrofit.create(GooglePlayDeveloperApi.class);
        this.errorConverter = retrofit.responseBodyConverter(ResponseException.class, new Annotation[0]);
    }

    /**
     * The header is rebuilt for each request from the stored token, so a token saved by login
     * applies to the next call, and a null or empty token sends the request unchanged. With the
     * token abc the header is Authorization: Bearer abc, and header() replaces any Authorization
     * value the request already had.
     */
    public final okhttp3.Response addSavedToken(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        String token = preferences.getSavedToken();
        if (!TextUtils.isEmpty(token)) {
            request = request.newBuilder().header("Authorization", "Bearer " + token).build();
        }
        return chain.proceed(request);
    }

    /**
     * Whatever fails on the way, the caller gets a NetworkException. For an answer of the server
     * its error code is the HTTP status and its internal code and reason those of the error body.
     */
    public final <T> Single<T> withNetworkErrors(Single<T> call) {
        // Errors from anywhere in the chain passed in are replaced, including failures in the map
        // steps inside it, so callers only ever see NetworkException; success values pass through
        // untouched.
        return call.onErrorResumeNext(throwable -> Single.error(toNetworkException(throwable)));
    }

    /**
     * Every error gets the converter, but only an HttpException also gets its status as the error
     * code: for example, a 401 answer gives "401". When getResponseException gives null, only the
     * status is set. Errors with no HTTP answer, such as a lost connection, carry only the cause.
     */
    public final NetworkException toNetworkException(Throwable throwable) throws IOException {
        NetworkException exception = new NetworkException(throwable, errorConverter);
        if (throwable instanceof HttpException) {
            exception.setErrorCode(String.valueOf(((HttpException) throwable).code()));
            ResponseException body = exception.getResponseException();
            if (body != null) {
                exception.setInternalCode(body.getInternalCode());
                exception.setReason(body.getMessage());
            }
        }
        return exception;
    }

    /**
     * Bodies this app does not read are closed at once.
     */
    public final Boolean close(ResponseBody body) {
        // Retrofit's RxJava adapter emits a body only for a 2xx answer, so true means the server
        // accepted the call. The body is closed to release its connection.
        body.close();
        return Boolean.TRUE;
    }

    @Override
    public Single<User> login(String email, String password) {
        // The token is stored before the user is emitted, so any request made after this Single
        // succeeds already carries it.
        return withNetworkErrors(api.singIn(new LoginRequest(email, password))
                .flatMap(this::saveToken));
    }

    /**
     * Keeps the token for later requests, and the account's e-mail as the one whose collection this
     * device syncs (SyncManager.pickUserCollection reads it).
     */
    public final Single<User> saveToken(LoginResponse response) {
        // The user is emitted only after both writes finish; if either write fails the login
        // fails, even though the server accepted the credentials.
        return preferences.saveCredentials(response.getAccessToken(), response.getAccessTokenTimeStamp())
                .andThen(preferences.switchToOwner(response.getUser().getAuthId()))
                .map(saved -> response.getUser());
    }

    @Override
    public Single<User> register(String email, String password, Transaction transaction) {
        // Unlike login, this writes nothing to preferences; only the user from the registration
        // answer is passed on.
        return withNetworkErrors(api.singUp(new RegistrationRequest(email, password, transaction))
                .map(RegistrationResponse::getUser));
    }

    @Override
    public Single<Boolean> logout(String userId) {
        return withNetworkErrors(api.logout(userId).map(this::close));
    }

    @Override
    public Single<FeatureFlag> getFeatureFlags() {
        // Only the Android part of the flag answer is returned.
        return withNetworkErrors(api.getFeatureFlags().map(FeatureFlagResponse::getAndroid));
    }

    @Override
    public Single<User> getUserRights(String userId) {
        return withNetworkErrors(api.getUserRights(userId).map(RightsResponse::getUser));
    }

    @Override
    public Single<User> sendTransaction(User user, Transaction transaction) {
        TransactionRequest request = new TransactionRequest();
        request.setUser(user);
        request.setTransaction(transaction);
        // The user id goes in the path, and the whole user goes in the body beside the
        // transaction.
        return withNetworkErrors(api.setPurchaseStatus(user.getUserId(), request).map(RightsResponse::getUser));
    }

    /**
     * The developer API takes the subscription id before the token.
     */
    @Override
    public Single<GoogleSubscription> getSubscriptions(String packageName, String purchaseToken, String subscriptionId) {
        return withNetworkErrors(developerApi.getSubscriptions(packageName, subscriptionId, purchaseToken));
    }

    @Override
    public Single<List<Folder>> getCategories(String userId) {
        return withNetworkErrors(api.getCategories(userId).map(CategoryListResponse::getFolders));
    }

    /**
     * POST: the user's first folders.
     */
    @Override
    public Single<List<Folder>> uploadCollections(List<Folder> folders, String userId) {
        return withNetworkErrors(api.createCatery(userId, categoryListRequest(folders, userId))
                .map(CategoryListResponse::getFolders));
    }

    /**
     * PUT: replaces the user's folders.
     */
    @Override
    public Single<List<Folder>> updateCollections(List<Folder> folders, String userId) {
        return withNetworkErrors(api.updateCategory(userId, categoryListRequest(folders, userId))
                .map(CategoryListResponse::getFolders));
    }

    /**
     * Shared by the POST and PUT calls; it also carries the Context and the last categories update
     * time stored in preferences.
     */
    public final CategoryListRequest categoryListRequest(List<Folder> folders, String userId) {
        CategoryListRequest request = new CategoryListRequest();
        request.setUserId(userId);
        request.setFolders(folders);
        request.setContext(context);
        request.setLastUpdateCategoriesTime(preferences.getLastTimeUpdateCategories());
        return request;
    }

    @Override
    public Observable<RecipeListResponse> getRecipeList(String userId) {
        // The first page is requested with no next-page token. The last sync time is read once
        // here and reused for every page, so all pages use the same time even if the stored value
        // changes during the download.
        return getRecipePages(userId, null, preferences.getLastSyncTime());
    }

    /**
     * This page, then the pages after it while the server names a next one.
     */
    public final Observable<RecipeListResponse> getRecipePages(String userId, String nextPage, String lastSync) {
        // Each page's request is wrapped on its own, and the next request is sent only after the
        // current page is emitted, because concatWith subscribes to it lazily. For example, pages
        // naming next "2", then "3", then nothing give three requests and three pages in order. A
        // null or empty next page ends the stream; a failure on a later page errors the stream
        // after the earlier pages were delivered.
        return withNetworkErrors(api.syncRecipesPagination(userId, PAGE_SIZE, nextPage, lastSync))
                .toObservable()
                .concatMap(page -> TextUtils.isEmpty(page.getNextPage())
                        ? Observable.just(page)
                        : Observable.just(page).concatWith(getRecipePages(userId, page.getNextPage(), lastSync)));
    }

    @Override
    public Single<Recipe> createRecipe(Recipe recipe) {
        // Creating addresses the recipe by user id only; updating also names its remote id.
        return withNetworkErrors(api.uploadRecipe(recipe.getUserId(), recipeRequest(recipe))
                .map(RecipeResponse::getRecipe));
    }

    @Override
    public Single<Recipe> updateRecipe(Recipe recipe) {
        return withNetworkErrors(api.updateRecipe(recipe.getUserId(), recipe.getRemoteRecipeId(), recipeRequest(recipe))
                .map(RecipeResponse::getRecipe));
    }

    /**
     * Create and update both send the recipe with the Context attached.
     */
    public final RecipeRequest recipeRequest(Recipe recipe) {
        RecipeRequest request = new RecipeRequest();
        request.setRecipe(recipe);
        request.setContext(context);
        return request;
    }

    @Override
    public Single<Boolean> syncRecipe(Recipe recipe) {
        // The remote recipe id picks the recipe to delete on the server; the body is closed and
        // true is emitted.
        return withNetworkErrors(api.deleteRecipe(recipe.getUserId(), recipe.getRemoteRecipeId()).map(this::close));
    }

    /**
     * Asks for an upload URL, then sends the file there as the one part of a multipart body.
     */
    @Override
    public Single<String> uploadFile(String userId, File file, ProgressListener progressListener) {
        // Two requests run in order: the first answer names the URL, and the second posts the file
        // there through uploadApi as form field "file" under the file's own name, with
        // ProgressRequestBody wrapping it for progressListener. A failure in either step fails the
        // whole upload with a NetworkException.
        return withNetworkErrors(api.getUploadUrl(userId)
                .flatMap(upload -> uploadApi.uploadPhoto(upload.getUrl(), MultipartBody.Part.createFormData(
                        "file", file.getName(), new ProgressRequestBody(progressListener, file))))
                .map(UploadPhotoResponse::getUrl));
    }

    @Override
    public Single<Media> deleteMedia(String userId, Media media) {
        // The server is sent the media's remote URL, and the Media passed in is emitted unchanged
        // once the answer arrives, not anything read from the server.
        return withNetworkErrors(api.deletePhotoRecipe(userId, new WipeMediaRequest(userId, media.getRemoteUrl()))
                .map(body -> {
                    close(body);
                    return media;
                }));
    }

    @Override
    public Single<GroceryList> getGroceryList(String userId) {
        return withNetworkErrors(api.getGroceryList(userId).map(GroceryListResponse::getGroceryList));
    }

    @Override
    public Single<GroceryList> uploadGroceryList(String userId, GroceryList groceryList) {
        // The list's uuid is copied into the request beside the list itself and the user id.
        GroceryListRequest request = new GroceryListRequest();
        request.setGroceryList(groceryList);
        request.setUserId(userId);
        request.setUuid(groceryList.getUuid());
        return withNetworkErrors(api.updateGroceryList(userId, request).map(GroceryListResponse::getGroceryList));
    }

    @Override
    public Single<MealPlanList> getMealPlan(String userId) {
        return withNetworkErrors(api.getMealPlan(userId).map(MealPlanResponse::getMealPlanList));
    }

    @Override
    public Single<MealPlanList> uploadMealPlan(String userId, MealPlanList mealPlanList) {
        // As with the grocery list, the plan's uuid travels in the request as well as inside the
        // plan.
        MealPlanRequest request = new MealPlanRequest();
        request.setMealPlanList(mealPlanList);
        request.setUserId(userId);
        request.setUuid(mealPlanList.getUuid());
        return withNetworkErrors(api.updateMealPlan(userId, request).map(MealPlanResponse::getMealPlanList));
    }

    @Override
    public Single<ArrayList<ApprovedSharedAccount>> getApprovedSharedAccounts(String userId) {
        return withNetworkErrors(api.getApprovedSharedAccounts(userId)
                .map(ShareApprovedListResponse::getApprovedAccountsList));
    }

    @Override
    public Single<ArrayList<PendingSharedAccount>> getPendingSharedAccounts(String userId) {
        return withNetworkErrors(api.getPendingSharedAccounts(userId)
                .map(SharePendingListResponse::getPendingAccountsList));
    }

    @Override
    public Single<Boolean> removeSharedAccount(long userId, long collectionId) {
        // The ids are longs here, unlike the String user ids of the other calls.
        return withNetworkErrors(api.deleteSharedAccounts(userId, collectionId).map(this::close));
    }

    @Override
    public Single<ShareResponse> shareAccount(String userId, String email, String name) {
        // The ShareResponse is passed on as the server sends it, with no unwrapping.
        return withNetworkErrors(api.shareAccount(userId, new ShareRequest(email, name)));
    }

    /**
     * The id of the signed-in user, for the calls that name no user.
     */
    public final Single<String> currentUserId() {
        // getAllTags supplies the stored User. Its id is read on each subscription, so these calls
        // follow whichever user is stored at that moment.
        return dataRepository.getAllTags().map(User::getUserId);
    }

    /**
     * {"meta":{"user_id"?},"data":{...}}
     */
    public final JsonObject webRequest(String userId, JsonObject data) {
        // With user 42 and a url, the request is {"meta":{"user_id":"42"},"data":{"url":...}};
        // with a null user id, meta is an empty object rather than missing.
        JsonObject meta = new JsonObject();
        if (userId != null) {
            meta.addProperty("user_id", userId);
        }
        JsonObject request = new JsonObject();
        request.add("meta", meta);
        request.add("data", data);
        return request;
    }

    @Override
    public Single<Recipe> fetchWebRecipe(String url) {
        JsonObject data = new JsonObject();
        data.addProperty("url", url);
        // Both branches are built here, but the Singles are cold, so only the one forUser picks
        // makes a request. Signed in, the user id goes in both the path and meta, and the body is
        // read whole as text for parseRecipeFromLink; signed out, parseWebRecipe reads the page
        // with no user.
        return forUser(parseWebRecipe(url), withNetworkErrors(currentUserId()
                .flatMap(userId -> api.createRecipeFromUrl(userId, webRequest(userId, data)))
                .map(body -> dataParser.parseRecipeFromLink(body.string()))));
    }

    /**
     * Signed out there is no user to make the recipe for: the page is only read (parse_url,
     * parse_html), and a recipe with no date is dated now, as the server dates the ones it makes.
     */
    public final Single<Recipe> forUser(Single<Recipe> signedOut, Single<Recipe> signedIn) {
        // The login state is read at subscription time. Only the signed-out result is changed, and
        // a recipe that already has a date keeps it.
        return dataRepository.isUserLoggedIn().flatMap(loggedIn -> loggedIn ? signedIn : signedOut.map(recipe -> {
            if (recipe.getDate() == null) {
                recipe.setDate(new Date());
            }
            return recipe;
        }));
    }

    @Override
    public Single<Recipe> parseWebRecipe(String url) {
        JsonObject data = new JsonObject();
        data.addProperty("url", url);
        // There is no user id, so meta is empty; the answer goes to parseRecipeFromWeb, the parser
        // that the no-account answers share.
        return withNetworkErrors(api.parseRecipeUrl(webRequest(null, data))
                .map(body -> dataParser.parseRecipeFromWeb(body.string())));
    }

    @Override
    public Single<Recipe> createFromHtml(String url, String html) {
        JsonObject data = new JsonObject();
        data.addProperty("url", url);
        data.addProperty("html", html);
        // This uses the same split as fetchWebRecipe: the same url and html data goes either to
        // the account endpoint or, when signed out, to readHtml.
        return forUser(readHtml(data), withNetworkErrors(currentUserId()
                .flatMap(userId -> api.createRecipeFromHtml(userId, webRequest(userId, data)))
                .map(body -> dataParser.parseRecipeFromLink(body.string()))));
    }

    @Override
    public Single<Recipe> parseHtmlRecipe(String title, String html) {
        JsonObject data = new JsonObject();
        data.addProperty("title", title);
        data.addProperty("html", html);
        // This always takes the no-account path, whether or not a user is signed in, and sends a
        // title in place of a URL.
        return readHtml(data);
    }

    /** parse_html: the page read with no account. */
    public final Single<Recipe> readHtml(JsonObject data) {
        return withNetworkErrors(api.parseRecipeHtml(webRequest(null, data))
                .map(body -> dataParser.parseRecipeFromWeb(body.string())));
    }

    @Override
    public Single<Recipe> loadEmailRecipe(String emailId) {
        // currentUserId sits inside withNetworkErrors, so a failure to read the stored user also
        // arrives as a NetworkException.
        return withNetworkErrors(currentUserId()
                .flatMap(userId -> api.getEmailRecipe(userId, emailId))
                .map(body -> dataParser.parseRecipeFromLink(body.string())));
    }

    @Override
    public Single<String> getPendingUrl() {
        // The URL arrives in a MediaResponse, and only its url is passed on.
        return withNetworkErrors(currentUserId()
                .flatMap(api::getPendingUrl)
                .map(MediaResponse::getUrl));
    }
}
