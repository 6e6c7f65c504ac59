/*
 * Declares the app's backend REST calls as a Retrofit interface. Each method maps an HTTP verb and
 * a path to one request, filling {userId} and the other placeholders from its @Path arguments and
 * converting any @Body object into the request body. Every call returns an RxJava Single, which
 * sends nothing until it is subscribed and then either emits one converted answer or fails, with
 * Retrofit's HTTP error when the status is not 2xx. Calls typed ResponseBody skip the converter
 * and hand the raw bytes to the caller.
 */
package com.dorrolio.android.dorrolio.model.remote.rest;

import com.dorrolio.android.dorrolio.model.remote.rest.data.category.CategoryListRequest;
import com.dorrolio.android.dorrolio.model.remote.rest.data.category.CategoryListResponse;
import com.dorrolio.android.dorrolio.model.remote.rest.data.featureflags.FeatureFlagResponse;
import com.dorrolio.android.dorrolio.model.remote.rest.data.grocerylist.GroceryListRequest;
import com.dorrolio.android.dorrolio.model.remote.rest.data.grocerylist.GroceryListResponse;
import com.dorrolio.android.dorrolio.model.remote.rest.data.login.LoginRequest;
import com.dorrolio.android.dorrolio.model.remote.rest.data.login.LoginResponse;
import com.dorrolio.android.dorrolio.model.remote.rest.data.mealplan.MealPlanRequest;
import com.dorrolio.android.dorrolio.model.remote.rest.data.mealplan.MealPlanResponse;
import com.dorrolio.android.dorrolio.model.remote.rest.data.media.MediaResponse;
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

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import io.reactivex.Single;

public interface DorrolioApi {
    @GET("api/v1/users/{userId}/folders")
    Single<CategoryListResponse> getCategories(@Path("userId") String userId);

    /**
     * This PUT and the POST below send the same CategoryListRequest shape to the same folders path
     * and both answer with a CategoryListResponse, so the verb is the only thing that separates an
     * update from a create.
     */
    @PUT("api/v1/users/{userId}/folders")
    Single<CategoryListResponse> updateCategory(@Path("userId") String userId,
                                             @Body CategoryListRequest categoryListRequest);

    @POST("api/v1/users/{userId}/folders")
    Single<CategoryListResponse> createCatery(@Path("userId") String userId,
                                           @Body CategoryListRequest categoryListRequest);

    @GET("api/v1/users/{userId}/uploadtoken")
    Single<MediaResponse> getUploadUrl(@Path("userId") String userId);

    /**
     * Takes no userId in its path, unlike most calls here, because the LoginRequest body carries
     * everything the request sends.
     */
    @POST("api/v1/tokens")
    Single<LoginResponse> singIn(@Body LoginRequest loginRequest);

    @POST("api/v1/users")
    Single<RegistrationResponse> singUp(@Body RegistrationRequest registrationRequest);

    @POST("api/v1/users/{userId}/recipes")
    Single<RecipeResponse> uploadRecipe(@Path("userId") String userId, @Body RecipeRequest uploadRequest);

    /**
     * recipe is a long, so its decimal text becomes the path segment: 42 gives
     * api/v1/users/{userId}/recipes/42.
     */
    @PUT("api/v1/users/{userId}/recipes/{recipe}")
    Single<RecipeResponse> updateRecipe(
            @Path("userId") String userId,
            @Path("recipe") long recipe,
            @Body RecipeRequest updateRequest);

    /**
     * The answer is read as a raw body, so no converter runs and an empty 2xx answer still counts
     * as success.
     */
    @DELETE("api/v1/users/{userId}/token")
    Single<ResponseBody> logout(@Path("userId") String userId);

    @GET("api/v1/users/{userId}/recipes")
    Single<RecipeListResponse> syncRecipesPagination(
            @Path("userId") String userId,
            @Query("page_size") String pageSize,
            @Query("next_page") String nextPage,
            @Query("last_sync") String lastSyncDate);

    /**
     * A path that starts with a slash is resolved from the base URL's host root, while a path
     * without one is appended to the base URL's path, so both kinds reach the same place only when
     * the base URL has no path of its own.
     */
    @GET("/api/v1/users/{userId}/shoplists")
    Single<GroceryListResponse> getGroceryList(@Path("userId") String userId);

    /**
     * The grocery list and the meal plan are both replaced by a POST to their collection path and
     * have no PUT; deleteGroceryList uses DELETE on that same path and still expects a
     * GroceryListResponse body.
     */
    @POST("/api/v1/users/{userId}/shoplists")
    Single<GroceryListResponse> updateGroceryList(
            @Path("userId") String userId,
            @Body GroceryListRequest groceryListRequest);

    @DELETE("/api/v1/users/{userId}/shoplists")
    Single<GroceryListResponse> deleteGroceryList(@Path("userId") String userId);

    @GET("/api/v1/users/{userId}/mealplans")
    Single<MealPlanResponse> getMealPlan(@Path("userId") String userId);

    @POST("/api/v1/users/{userId}/mealplans")
    Single<MealPlanResponse> updateMealPlan(
            @Path("userId") String userId,
            @Body MealPlanRequest mealPlanRequest);

    @DELETE("api/v1/users/{userId}/recipes/{recipe}")
    Single<ResponseBody> deleteRecipe(@Path("userId") String userId, @Path("recipe") long recipe);

    /**
     * Photo removal is a POST that carries a WipeMediaRequest body, not a DELETE on a media path.
     */
    @POST("api/v1/users/{userId}/wipemedia")
    Single<ResponseBody> deletePhotoRecipe(@Path("userId") String userId, @Body WipeMediaRequest wipeMediaRequest);

    /**
     * userId is a long here, unlike every other call in this interface, so a caller holding the
     * String id must convert it first.
     */
    @DELETE("/api/v1/users/{userId}/groups/collections/{collectionId}")
    Single<ResponseBody> deleteSharedAccounts(@Path("userId") long userId, @Path("collectionId") long collectionId);

    /**
     * The query create_missing=true&detailed=true is fixed in the annotation, so every call sends
     * it and a caller cannot change it.
     */
    @GET("/api/v1/users/{userId}/collections?create_missing=true&detailed=true")
    Single<ShareApprovedListResponse> getApprovedSharedAccounts(@Path("userId") String userId);

    /**
     * Takes no arguments, so the flags are fetched without any user in the path.
     */
    @GET("/api/v1/feature_flags")
    Single<FeatureFlagResponse> getFeatureFlags();

    /**
     * Shares its path with getUserRights: this POST sends a TransactionRequest and the GET reads
     * back, and both answer with a RightsResponse.
     */
    @POST("api/v1/users/{userId}/transactions")
    Single<RightsResponse> setPurchaseStatus(@Path("userId") String userId, @Body TransactionRequest transactionRequest);

    @GET("api/v1/users/{userId}/transactions")
    Single<RightsResponse> getUserRights(@Path("userId") String userId);

    /**
     * Pending invites are read with a GET on group_invites, shareAccount posts a new one to the
     * same path, and approved shares come from collections instead.
     */
    @GET("/api/v1/users/{userId}/group_invites")
    Single<SharePendingListResponse> getPendingSharedAccounts(@Path("userId") String userId);

    @POST("api/v1/users/{userId}/group_invites")
    Single<ShareResponse> shareAccount(@Path("userId") String userId, @Body ShareRequest shareRequest);

    /**
     * The web import. These bodies are {"meta":{...},"data":{...}} objects built by the caller, and
     * the answers come back as raw bytes for DataParser: a RecipeFromLinkResponse from the calls
     * under the user, a RecipeFromWebResponse from parse_url and parse_html, which need no account.
     */
    @POST("api/v1/users/{userId}/recipes/from_url")
    Single<ResponseBody> createRecipeFromUrl(@Path("userId") String userId, @Body JsonObject urlRequest);

    @POST("api/v1/users/{userId}/recipes/from_html")
    Single<ResponseBody> createRecipeFromHtml(@Path("userId") String userId, @Body JsonObject htmlRequest);

    @POST("api/v1/recipes/parse_url")
    Single<ResponseBody> parseRecipeUrl(@Body JsonObject urlRequest);

    @POST("api/v1/recipes/parse_html")
    Single<ResponseBody> parseRecipeHtml(@Body JsonObject htmlRequest);

    /**
     * Both ids go into the path as URL-encoded segments, and the raw answer is left for the caller
     * to parse.
     */
    @GET("api/v1/users/{userId}/recipes/from_email/{emailId}")
    Single<ResponseBody> getEmailRecipe(@Path("userId") String userId, @Path("emailId") String emailId);

    /**
     * The answer carries the URL in data.url, the shape MediaResponse reads.
     */
    @GET("api/v1/users/{userId}/recipes/pending_url")
    Single<MediaResponse> getPendingUrl(@Path("userId") String userId);

}
