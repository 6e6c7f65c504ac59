/*
 * Converts between JSON and the app's data objects, mostly through one shared Gson instance that
 * has custom adapters for dates and for the REST request and response types. It also turns Play
 * Billing product details and purchase JSON into PurchaseInfo and Transaction objects. Each list
 * element type has a toJson method and a parse method, both using TypeTokens so raw lists keep
 * their element type. parseTransactionFromPurchase reads the productList that mapProductDetails
 * fills, so mapProductDetails must run first or the transaction's price, currency and package
 * fields stay unset.
 */
package com.dorrolio.android.dorrolio.model.parser;

import android.text.TextUtils;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ProductDetails;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.dorrolio.android.dorrolio.data.Folder;
import com.dorrolio.android.dorrolio.data.Ingredient;
import com.dorrolio.android.dorrolio.data.MealPlanDatabaseItem;
import com.dorrolio.android.dorrolio.data.Recipe;
import com.dorrolio.android.dorrolio.data.Right;
import com.dorrolio.android.dorrolio.data.Step;
import com.dorrolio.android.dorrolio.data.Transaction;
import com.dorrolio.android.dorrolio.model.remote.rest.data.category.CategoryListDeserializer;
import com.dorrolio.android.dorrolio.model.remote.rest.data.category.CategoryListRequest;
import com.dorrolio.android.dorrolio.model.remote.rest.data.category.CategoryListResponse;
import com.dorrolio.android.dorrolio.model.remote.rest.data.category.CategoryListSerializer;
import com.dorrolio.android.dorrolio.model.remote.rest.data.error.ResponceExcDeserializer;
import com.dorrolio.android.dorrolio.model.remote.rest.data.error.ResponseException;
import com.dorrolio.android.dorrolio.model.remote.rest.data.featureflags.FeatureFlagDeserializer;
import com.dorrolio.android.dorrolio.model.remote.rest.data.featureflags.FeatureFlagResponse;
import com.dorrolio.android.dorrolio.model.remote.rest.data.grocerylist.GroceryListDeserializer;
import com.dorrolio.android.dorrolio.model.remote.rest.data.grocerylist.GroceryListRequest;
import com.dorrolio.android.dorrolio.model.remote.rest.data.grocerylist.GroceryListResponse;
import com.dorrolio.android.dorrolio.model.remote.rest.data.grocerylist.GroceryListSerializer;
import com.dorrolio.android.dorrolio.model.remote.rest.data.login.LoginDeserializer;
import com.dorrolio.android.dorrolio.model.remote.rest.data.login.LoginRequest;
import com.dorrolio.android.dorrolio.model.remote.rest.data.login.LoginResponse;
import com.dorrolio.android.dorrolio.model.remote.rest.data.login.LoginSerializer;
import com.dorrolio.android.dorrolio.model.remote.rest.data.mealplan.MealPlanDeserializer;
import com.dorrolio.android.dorrolio.model.remote.rest.data.mealplan.MealPlanRequest;
import com.dorrolio.android.dorrolio.model.remote.rest.data.mealplan.MealPlanResponse;
import com.dorrolio.android.dorrolio.model.remote.rest.data.mealplan.MealPlanSerializer;
import com.dorrolio.android.dorrolio.model.remote.rest.data.media.MediaDeserializer;
import com.dorrolio.android.dorrolio.model.remote.rest.data.media.MediaResponse;
import com.dorrolio.android.dorrolio.model.remote.rest.data.media.UploadPhotoDeserializer;
import com.dorrolio.android.dorrolio.model.remote.rest.data.media.UploadPhotoResponse;
import com.dorrolio.android.dorrolio.model.remote.rest.data.media.WipeMediaRequest;
import com.dorrolio.android.dorrolio.model.remote.rest.data.media.WipeMediaSerializer;
import com.dorrolio.android.dorrolio.model.remote.rest.data.recipe.RecipeDeserializer;
import com.dorrolio.android.dorrolio.model.remote.rest.data.recipe.RecipeFromLinkDeserializer;
import com.dorrolio.android.dorrolio.model.remote.rest.data.recipe.RecipeFromLinkResponse;
import com.dorrolio.android.dorrolio.model.remote.rest.data.recipe.RecipeFromWebDeserializer;
import com.dorrolio.android.dorrolio.model.remote.rest.data.recipe.RecipeFromWebResponse;
import com.dorrolio.android.dorrolio.model.remote.rest.data.recipe.RecipeListDeserializer;
import com.dorrolio.android.dorrolio.model.remote.rest.data.recipe.RecipeListResponse;
import com.dorrolio.android.dorrolio.model.remote.rest.data.recipe.RecipeRequest;
import com.dorrolio.android.dorrolio.model.remote.rest.data.recipe.RecipeResponse;
import com.dorrolio.android.dorrolio.model.remote.rest.data.recipe.RecipeSerializer;
import com.dorrolio.android.dorrolio.model.remote.rest.data.registration.RegistrationDeserializer;
import com.dorrolio.android.dorrolio.model.remote.rest.data.registration.RegistrationRequest;
import com.dorrolio.android.dorrolio.model.remote.rest.data.registration.RegistrationResponse;
import com.dorrolio.android.dorrolio.model.remote.rest.data.registration.RegistrationSerializer;
import com.dorrolio.android.dorrolio.model.remote.rest.data.rigthtransactoin.RightDeserializer;
import com.dorrolio.android.dorrolio.model.remote.rest.data.rigthtransactoin.RightsResponse;
import com.dorrolio.android.dorrolio.model.remote.rest.data.rigthtransactoin.TransactionRequest;
import com.dorrolio.android.dorrolio.model.remote.rest.data.rigthtransactoin.TransactionSerializer;
import com.dorrolio.android.dorrolio.model.remote.rest.data.share.ShareRequest;
import com.dorrolio.android.dorrolio.model.remote.rest.data.share.ShareResponse;
import com.dorrolio.android.dorrolio.model.remote.rest.data.share.ShareResponseDeserializer;
import com.dorrolio.android.dorrolio.model.remote.rest.data.share.ShareSerializer;
import com.dorrolio.android.dorrolio.model.remote.rest.data.shareapprovedlist.ShareApprovedListResponse;
import com.dorrolio.android.dorrolio.model.remote.rest.data.shareapprovedlist.ShareResponseApprovedListDeserializer;
import com.dorrolio.android.dorrolio.model.remote.rest.data.sharependinglist.SharePendingListResponse;
import com.dorrolio.android.dorrolio.model.remote.rest.data.sharependinglist.ShareResponsePendingListDeserializer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.UUID;

import javax.inject.Inject;

import org.json.JSONObject;

import unnamed.DataParser;
import unnamed.DateTypeAdapter;
import unnamed.Logger;
import unnamed.Preferences;
import unnamed.PurchaseInfo;

/**
 * The type Json parser.
 */
public class JsonParser implements DataParser {

    /**
     * Set by field injection after construction through JsonParserMembersInjector.injectStore;
     * only parseTransactionFromPurchase uses it.
     */
    @Inject
    Preferences store;

    /**
     * all products are  {@code stored} in productList.
     */
    public List productList = new ArrayList<>();

    /**
     * The Gson.
     */
    public Gson gson = new GsonBuilder()
            .registerTypeAdapter(Date.class, new DateTypeAdapter())
            .registerTypeAdapter(TransactionRequest.class, new TransactionSerializer())
            .registerTypeAdapter(LoginRequest.class, new LoginSerializer())
            .registerTypeAdapter(LoginResponse.class, new LoginDeserializer())
            .registerTypeAdapter(RegistrationRequest.class, new RegistrationSerializer())
            .registerTypeAdapter(RegistrationResponse.class, new RegistrationDeserializer())
            .registerTypeAdapter(ResponseException.class, new ResponceExcDeserializer())
            .registerTypeAdapter(MediaResponse.class, new MediaDeserializer())
            .registerTypeAdapter(UploadPhotoResponse.class, new UploadPhotoDeserializer())
            .registerTypeAdapter(RecipeRequest.class, new RecipeSerializer())
            .registerTypeAdapter(RecipeResponse.class, new RecipeDeserializer())
            .registerTypeAdapter(RecipeListResponse.class, new RecipeListDeserializer())
            .registerTypeAdapter(RecipeFromWebResponse.class, new RecipeFromWebDeserializer())
            .registerTypeAdapter(RecipeFromLinkResponse.class, new RecipeFromLinkDeserializer())
            .registerTypeAdapter(RightsResponse.class, new RightDeserializer())
            .registerTypeAdapter(ShareRequest.class, new ShareSerializer())
            .registerTypeAdapter(ShareResponse.class, new ShareResponseDeserializer())
            .registerTypeAdapter(ShareApprovedListResponse.class, new ShareResponseApprovedListDeserializer())
            .registerTypeAdapter(SharePendingListResponse.class, new ShareResponsePendingListDeserializer())
            .registerTypeAdapter(CategoryListResponse.class, new CategoryListDeserializer())
            .registerTypeAdapter(CategoryListRequest.class, new CategoryListSerializer())
            .registerTypeAdapter(WipeMediaRequest.class, new WipeMediaSerializer())
            .registerTypeAdapter(GroceryListResponse.class, new GroceryListDeserializer())
            .registerTypeAdapter(GroceryListRequest.class, new GroceryListSerializer())
            .registerTypeAdapter(MealPlanResponse.class, new MealPlanDeserializer())
            .registerTypeAdapter(MealPlanRequest.class, new MealPlanSerializer())
            .registerTypeAdapter(FeatureFlagResponse.class, new FeatureFlagDeserializer())
            .create();

    /**
     * Dagger builds the parser through this constructor; gson and productList are initialized
     * here, but store stays null until member injection runs.
     */
    @Inject
    public JsonParser() {

    }

    /**
     * Gson returns null for null or empty JSON, and that case becomes Collections.emptyList(),
     * which is immutable, so callers that add to the result need a copy.
     */
    public List parseRecipes(String json) {
        List<Recipe> recipes = gson.fromJson(json, new TypeToken<List<Recipe>>() {
        }.getType());
        if (recipes == null) {
            return Collections.emptyList();
        }
        return recipes;

    }

    /**
     * Passing the List<Recipe> type tells Gson the element type of the raw list, so each element
     * is written as a Recipe.
     */
    public String recipesToJson(List recipe) {
        return gson.toJson(recipe, new TypeToken<List<Recipe>>() {
        }.getType());
    }

    /**
     * The cast relies on Gson building an ArrayList for a List type; unlike most parsers here,
     * null or empty input returns null rather than an empty list.
     */
    @Override
    public ArrayList parseRights(String json) {
        List<Right> list = gson.fromJson(json, new TypeToken<List<Right>>() {
        }.getType());
        return (ArrayList) list;
    }

    /**
     * Typed as List<Step>; parseSteps reads the result back.
     */
    public String stepsToJson(List steps) {
        return gson.toJson(steps, new TypeToken<List<Step>>() {
        }.getType());
    }

    /**
     * Like parseRecipes, it falls back to the immutable Collections.emptyList() when Gson yields
     * null.
     */
    @Override
    public List parseSteps(String json) {
        List<Step> steps = gson.fromJson(json, new TypeToken<List<Step>>() {
        }.getType());
        if (steps == null) {
            return Collections.emptyList();
        }
        return steps;
    }

    /**
     * Falls back to a new modifiable LinkedList rather than an immutable empty list, so callers
     * may add meal plans to the result.
     */
    @Override
    public List getMealPlan(String json) {
        List<MealPlanDatabaseItem> mealPlans = gson.fromJson(json, new TypeToken<List<MealPlanDatabaseItem>>() {
        }.getType());
        if (mealPlans == null) {
            mealPlans = new LinkedList<>();
        }
        return mealPlans;
    }

    /**
     * Writes the list in the form that getMealPlan parses back.
     */
    public String mealPlanToJson(List mealPlans) {
        return gson.toJson(mealPlans, new TypeToken<List<MealPlanDatabaseItem>>() {
        }.getType());
    }

    /**
     * Gives other code the same Gson, with all the registered adapters.
     */
    public Gson getGson() {
        return gson;
    }

    @Override
    public Transaction parseTransaction(String json) {
        return gson.fromJson(json, Transaction.class);
    }

    /**
     * Gson serializes using the object's runtime class, and a null transaction produces the text
     * null.
     */
    @Override
    public String transactionToJson(Transaction transaction) {
        return gson.toJson(transaction);
    }

    public String ingredientsToJson(List ingredients) {
        return gson.toJson(ingredients, new TypeToken<List<Ingredient>>() {
        }.getType());
    }

    /**
     * Null or empty input yields a new, modifiable LinkedList.
     */
    @Override
    public List parseIngredients(String json) {
        List<Ingredient> ingredients = gson.fromJson(json, new TypeToken<List<Ingredient>>() {
        }.getType());
        if (ingredients == null) {
            ingredients = new LinkedList<>();
        }
        return ingredients;
    }

    public String stringsToJson(List steps) {
        return gson.toJson(steps, new TypeToken<List<String>>() {
        }.getType());
    }

    /**
     * Returns Gson's result as is, so null or empty input gives null, not an empty list.
     */
    @Override
    public List parseStringList(String json) {
        List<String> steps = gson.fromJson(json, new TypeToken<List<String>>() {
        }.getType());
        return steps;
    }

    public String foldersToJson(List folders) {
        return gson.toJson(folders, new TypeToken<List<Folder>>() {
        }.getType());
    }

    /**
     * Any failure while parsing, including malformed JSON, is caught and turns into an empty
     * LinkedList, as does null or empty input.
     */
    @Override
    public List parseFolders(String json) {
        try {
            List<Folder> folders = gson.fromJson(json, new TypeToken<List<Folder>>() {
            }.getType());
            if (folders == null) {
                folders = new LinkedList<>();
            }
            return folders;
        } catch (Throwable e) {
            return new LinkedList<>();
        }
    }

    /**
     * Replaces productList with a new list that holds one PurchaseInfo per ProductDetails, and
     * returns it; parseTransactionFromPurchase later reads it through getProductList. The
     * PurchaseInfo fields carry product data: token holds the name, orderId the description,
     * receipt the formatted price, purchaseTime the price in micros and signature the currency
     * code.
     */
    @Override
    public List mapProductDetails(List list) {
        // A fresh list is assigned, so a list returned by an earlier call is left unchanged, while
        // getProductList now returns this one.
        productList = new ArrayList<>();
        Log.e("TAG", list.toString());

        // Each element is cast to ProductDetails, so an element of any other type throws
        // ClassCastException.
        for (Object object : list) {
            PurchaseInfo purchaseInfo = new PurchaseInfo();
            purchaseInfo.productId = ((ProductDetails) object).getProductId();
            purchaseInfo.token = ((ProductDetails) object).getName();
            purchaseInfo.orderId = ((ProductDetails) object).getDescription();
            // receipt is set only when the product has subscription offer details, and it comes
            // from the first pricing phase of the first offer.
            if (((ProductDetails) object).getSubscriptionOfferDetails() != null) {
                purchaseInfo.receipt = Objects.requireNonNull(((ProductDetails.PricingPhase) ((
                        ProductDetails.SubscriptionOfferDetails)
                        ((ProductDetails) object).getSubscriptionOfferDetails().get(0))
                        .getPricingPhases().getPricingPhaseList().get(0)).getFormattedPrice());
            }
            boolean isSubscription;
            // subscription is true only when the description text equals the SUBS or INAPP product
            // type constant of BillingClient.
            String type = ((ProductDetails) object).getDescription();
            if (type.equals(BillingClient.ProductType.SUBS) || type.equals(BillingClient.ProductType.INAPP)) {
                isSubscription = true;
            } else {
                isSubscription = false;
            }
            purchaseInfo.subscription = isSubscription;
            // Like the currency code below, the price comes from the first pricing phase of the
            // first subscription offer; for example, 4990000 micros means 4.99 in the product's
            // currency.
            long billingCycleCount = ((ProductDetails.PricingPhase) ((ProductDetails
                    .SubscriptionOfferDetails) ((ProductDetails) object)
                    .getSubscriptionOfferDetails().get(0)).getPricingPhases()
                    .getPricingPhaseList().get(0)).getPriceAmountMicros();
            try {
                purchaseInfo.purchaseTime = billingCycleCount;
            } catch (NumberFormatException e) {
                purchaseInfo.purchaseTime = -1L;
            }
            purchaseInfo.signature = ((ProductDetails.PricingPhase) ((ProductDetails
                    .SubscriptionOfferDetails) ((ProductDetails) object)
                    .getSubscriptionOfferDetails().get(0)).getPricingPhases()
                    .getPricingPhaseList().get(0)).getPriceCurrencyCode();
            purchaseInfo.productDetails = (ProductDetails) object;

            productList.add(purchaseInfo);
        }

        return productList;
    }

    /**
     * Builds a Transaction from a Play purchase JSON string. orderId is optional and becomes an
     * empty string when it is missing, while productId, purchaseTime and purchaseToken are
     * required. Any exception, such as a missing required key or malformed JSON, is logged, and
     * the transaction is returned with whatever fields were set before the failure. purchaseTime
     * is taken as epoch milliseconds, as Date expects.
     */
    @Override
    public Transaction parseTransactionFromPurchase(String json) {
        Transaction transaction = new Transaction();
        try {
            JSONObject jsonObject = new JSONObject(json);
            String orderId = jsonObject.optString("orderId");
            String productId = jsonObject.getString("productId");
            long currentTime = jsonObject.getLong("purchaseTime");
            String purchaseToken = jsonObject.getString("purchaseToken");
            // The token is saved before the product loop, so it is stored even when productList is
            // empty and the transaction stays blank.
            store.setBillingToken(purchaseToken);

            // only the first known product is used to fill in the transaction
            for (Object objItem : getProductList()) {
                PurchaseInfo item = (PurchaseInfo) objItem;
                // This runs inside the loop, so the product id is stored only when productList has
                // at least one item.
                store.setProductId(productId);
                Date dateCurrent = new Date(currentTime);
                Calendar calendarEndTime = Calendar.getInstance();
                calendarEndTime.setTime(dateCurrent);

                // Only this exact product id gets the monthly package and an end date one month
                // after the purchase time. Any other id gets the annual package and an end date
                // one year later, and it marks the store as subscribed.
                if (TextUtils.equals(productId, "com.dorrolio.android.dorrolio.month_version")) {
                    transaction.setPackageId("extra_monthly_package_2020");
                    calendarEndTime.add(Calendar.MONTH, 1);
                    transaction.setEndDate(calendarEndTime.getTime());
                } else {
                    store.setSubscribed(true);
                    transaction.setPackageId("web_and_mobile_annual_package_2021");
                    calendarEndTime.add(Calendar.YEAR, 1);
                    transaction.setEndDate(calendarEndTime.getTime());
                }

                // A new random UUID is made on every call, so parsing the same purchase twice
                // gives two different ids.
                transaction.setUuid(UUID.randomUUID().toString());
                // purchaseTime holds the price in micros, as set by mapProductDetails, and
                // dividing by one million gives whole units; for example, 12990000 becomes 12.99.
                transaction.setPrice(((double) item.purchaseTime) / 1000000f);
                // signature holds the currency code from the same pricing phase as the price.
                transaction.setCurrency(item.signature);
                transaction.setExternalTransactionId(orderId);
                transaction.setOriginalExternalTransactionId(orderId);
                transaction.setTransactionType(item.getProductType());
                transaction.setReceiptData(purchaseToken);
                // The transaction date and start date are both the purchase time; only the end
                // date depends on the package.
                transaction.setTransactionDate(new Date(currentTime));
                transaction.setStartDate(new Date(currentTime));
                transaction.setNumPackages(1);
                break;
            }
        } catch (Exception e) {
            Logger.error(e);
        }
        return transaction;
    }

    /**
     * The registered RecipeFromWebDeserializer builds the response, and only its recipe is
     * returned.
     */
    @Override
    public Recipe parseRecipeFromWeb(String json) {
        RecipeFromWebResponse recipes = gson.fromJson(json, RecipeFromWebResponse.class);
        return recipes.getRecipe();
    }

    /**
     * Works like parseRecipeFromWeb but goes through the RecipeFromLinkResponse deserializer.
     */
    @Override
    public Recipe parseRecipeFromLink(String json) {

        RecipeFromLinkResponse recipes = gson.fromJson(json, RecipeFromLinkResponse.class);
        return recipes.getRecipe();
    }

    /**
     * Wraps the input in quotes to form a JSON string literal so the registered DateTypeAdapter
     * parses it, then reformats it as year-month-day in the default locale; the accepted input
     * format is whatever that adapter reads.
     */
    @Override
    public String parseDate(String date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(gson.fromJson("\"" + date + "\"", Date.class));
    }

    /**
     * Returns the live list from the latest mapProductDetails call, not a copy, so changes made by
     * callers are seen by parseTransactionFromPurchase.
     */
    public final List getProductList() {
        return productList;
    }
}
