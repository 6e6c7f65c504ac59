/*
 * Connects to Google Play Billing, loads the monthly and yearly subscription details, launches
 * purchase flows, acknowledges purchases and turns purchase JSON into Transaction records stored
 * through the injected repositories. connect must run first, because it creates billingClient and
 * stores the PurchaseListener that every later callback reports to. Play results arrive in
 * onPurchasesUpdated, which acknowledges them and forwards the first purchase's JSON. purchase and
 * processPurchases then parse transactions, check login, store them, and on success set the
 * purchase-active preference and notify the listener on the main thread.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.dorrolio.android.dorrolio.data.Transaction;
import com.dorrolio.android.dorrolio.data.User;
import com.google.common.collect.ImmutableList;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Notification;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.json.JSONException;

public class BillingPurchaseManager implements BillingManager, PurchasesUpdatedListener {
  @Inject
  public BillingPurchaseManager() {
  }

  /**
   * Null until connect runs; launchFlow and the acknowledge methods use it directly.
   */
  public BillingClient billingClient;
  /**
   * Filled from index 0 of the parsed product list once the product query succeeds.
   */
  public PurchaseInfo monthDetails;
  /**
   * Filled from index 1 of the parsed product list once the product query succeeds.
   */
  public PurchaseInfo yearDetails;
  public PurchaseInfo pendingDetails;
  /**
   * Set by connect and used by every success, error and update callback, so those callbacks need
   * connect to have run.
   */
  public PurchaseListener listener;

  @Inject
  DataRepository authRepository;

  @Inject
  AuthUseCase transactionRepository;

  @Inject
  DataParser purchaseParser;

  @Inject
  Context context;

  @Inject
  Delayer delayer;

  @Inject
  Preferences preferences;

  @Override
  public PurchaseInfo getPending() {
    return this.pendingDetails;
  }

  @Override
  public PurchaseInfo getMonth() {
    return this.monthDetails;
  }

  @Override
  public PurchaseInfo getYear() {
    return this.yearDetails;
  }

  @Override
  public void connect(BillingListener response, PurchaseListener listener, Activity activity) {
    this.listener = listener;
    // Registers this object as the PurchasesUpdatedListener, so results from launchBillingFlow
    // come back through onPurchasesUpdated.
    billingClient =
        BillingClient.newBuilder(activity)
            .enablePendingPurchases()
            .setListener(this)
            .build();

    billingClient.startConnection(
        new BillingClientStateListener() {
          @Override
          public void onBillingSetupFinished(BillingResult billingResult) {
            // Only a successful setup goes on to query products; any other setup result reports
            // nothing to the BillingListener.
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
              // The BillingClient is ready. You can query products here.
              ArrayList<QueryProductDetailsParams.Product> productList = new ArrayList<>();
              // Both products are queried as subscriptions in one request, month first and year
              // second.
              QueryProductDetailsParams.Product monthProduct =
                      QueryProductDetailsParams.Product.newBuilder()
                              .setProductId("com.dorrolio.android.dorrolio.month_version")
                              .setProductType(BillingClient.ProductType.SUBS)
                              .build();
              QueryProductDetailsParams.Product yearProduct =
                      QueryProductDetailsParams.Product.newBuilder()
                              .setProductId("com.dorrolio.android.dorrolio.year_version")
                              .setProductType(BillingClient.ProductType.SUBS)
                              .build();

              productList.add(monthProduct);
              productList.add(yearProduct);
              QueryProductDetailsParams queryProductDetailsParams =
                      QueryProductDetailsParams.newBuilder()
                              .setProductList(productList)
                              .build();
              billingClient.queryProductDetailsAsync(
                      queryProductDetailsParams,
                      (billingResult1, productDetailsList) -> {
                        // An empty details list or a response code other than 0 ends the callback
                        // silently, so onConnected is never called.
                        if (!productDetailsList.isEmpty()) {
                          if (billingResult1.getResponseCode() == 0) {
                            try {
                              final List<PurchaseInfo> purchaseInfoList =
                                      purchaseParser.mapProductDetails(productDetailsList);
                              // The parser's output order decides which entry is the month and
                              // which is the year; onConnected fires only when both are non-null.
                              monthDetails = purchaseInfoList.get(0);
                              yearDetails = purchaseInfoList.get(1);

                              if (yearDetails != null && monthDetails != null) {
                                response.onConnected();
                              }
                            } catch (JSONException e) {
                              // A parse failure is only printed, which leaves the month and year
                              // details unchanged and onConnected uncalled.
                              e.printStackTrace();
                            }
                          }
                        }
                      });
            }
          }

          @Override
          public void onBillingServiceDisconnected() {
            // The disconnect is forwarded to the caller; no reconnect is attempted here.
            response.onDisconnected();
          }
        });
  }

  /**
   * Shared response handler for every acknowledge request; it only logs the result code and debug
   * message.
   */
  public final AcknowledgePurchaseResponseListener acknowledgeListener =
          billingResult -> {
            if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
              Logger.warn(
                      "Failed to acknowledge purchase -> "
                              + billingResult.getResponseCode()
                              + "msg: "
                              + billingResult.getDebugMessage());
            } else {
              Logger.info("Acknowledged purchase OK -> result code " + billingResult.getResponseCode());
            }
          };

  /**
   * Sends an acknowledge request only for a purchase in PURCHASED state that is not yet
   * acknowledged; pending or already acknowledged purchases are skipped. The log line is written
   * after the asynchronous request is issued, not after it completes. A NullPointerException, such
   * as from a null purchase, is printed and swallowed.
   */
  public final void acknowledgePurchase(
          Purchase purchase,
          BillingClient billingClient,
          final AcknowledgePurchaseResponseListener acknowledgeListener) {
    try {
      if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED
              && !purchase.isAcknowledged()) {
        final AcknowledgePurchaseParams acknowledgePurchaseParams =
                AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken())
                        .build();

        billingClient.acknowledgePurchase(acknowledgePurchaseParams, acknowledgeListener);
        Logger.info(
                "Purchase acknowledging.... " + purchase.getSkus().get(0) + " " + purchase.getOriginalJson());
      }
    } catch (NullPointerException e) {
      e.printStackTrace();
    }
  }

  /**
   * Acknowledges each purchase in turn using the client created by connect.
   */
  public void acknowledgePurchases(List<Purchase> purchases) {
    if (purchases == null || purchases.isEmpty()) {
      Logger.warn("List to Acknowledge is null or empty");
    } else {
      for (Purchase purchase : purchases) {
        acknowledgePurchase(purchase, billingClient, acknowledgeListener);
      }
    }
  }

  @Override
  public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> purchases) {
    // A null list skips acknowledging and the update callback, but the response-code check below
    // still runs.
    if (purchases != null) {
      acknowledgePurchases(purchases);
      purchases.get(0).getOriginalJson();
      // Only the first purchase's JSON is reported, together with the billing response code.
      listener.onPurchaseUpdated(billingResult.getResponseCode(), purchases.get(0).getOriginalJson());
    }

    // When the response code equals 7 and the debug message is non-empty, that message is passed
    // to onItemOwned.
    if (billingResult.getResponseCode() == 7) {
      if (!billingResult.getDebugMessage().isEmpty()) {
        listener.onItemOwned(billingResult.getDebugMessage());
      }
    }
  }

  /**
   * Parses the purchase JSON when the stream maps the item, so a parser exception becomes an error
   * in the surrounding stream.
   */
  public final ObservableSource<Transaction> mapPurchaseToTransaction(Purchase purchase) {
    return Observable.just(purchaseParser.parseTransactionFromPurchase(purchase.getOriginalJson()));
  }

  /**
   * The login check decides how the transaction is stored. Converting the Completable to an
   * Observable yields a stream that emits no items and only completes or errors.
   */
  public final ObservableSource<Completable> loginAndCompleteTransaction(Transaction transaction) {
    return authRepository
            .isUserLoggedIn()
            .flatMapCompletable(isLoggedIn -> completeTransactionOnLogin(transaction, isLoggedIn))
            .toObservable();
  }

  public final CompletableSource completeTransactionOnLogin(Transaction transaction, Boolean isLoggedIn) {
    return processTransaction(isLoggedIn, transaction);
  }

  /**
   * Runs on the main thread after every transaction has finished storing. It passes DELAY_MILLIS
   * to delayer, then marks the purchase active and notifies the listener.
   */
  public final void onCompletionSuccess(Completable completable) {
    delayer.delay(DELAY_MILLIS);

    preferences.setPurchaseActive(true);
    listener.onSuccessPurchase();
  }

  /**
   * Any error from parsing, login lookup or storing ends the whole batch here.
   */
  public final void onCompletionError(Throwable throwable) {
    listener.onErrorPurchase();
  }

  /**
   * Pipeline, in order: each purchase passes through the filter, is acknowledged for every stream
   * event, and is parsed into a Transaction. The transactions are collected, and each one goes
   * through the login check and processTransaction. Because those inner streams emit nothing, the
   * final list is empty and only shows that all of them completed. subscribeOn(io) keeps the
   * blocking calls inside processTransaction off the main thread.
   */
  @Override
  public void processPurchases(List<Purchase> purchases) {
    Observable.just(purchases)
            .flatMapIterable(BillingPurchaseManager::toPurchaseIterable)
            .filter(p -> (!p.getOrderId().equals("com.dorrolio.android.dorrolio.year_version") | !p.getOrderId().equals("com.dorrolio.android.dorrolio.month_version")))
            .doOnEach(this::acknowledgeFlowPurchase)
            .flatMap(this::mapPurchaseToTransaction)
            .toList()
            .flattenAsObservable(BillingPurchaseManager::toTransactionIterable)
            .flatMap(this::loginAndCompleteTransaction)
            .toList()
            .map(Completable::merge)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::onCompletionSuccess, this::onCompletionError);
  }

  /**
   * Identity adapter so that flatMapIterable can emit the list's elements one by one.
   */
  private static Iterable<Purchase> toPurchaseIterable(List<Purchase> t) {
    return t;
  }

  // Called for every stream event; the purchase is null on completion and the
  // resulting NullPointerException is caught in acknowledgePurchase.
  public final void acknowledgeFlowPurchase(Notification<Purchase> purchasePair) {
    acknowledgePurchase(purchasePair.getValue(), billingClient, acknowledgeListener);
  }

  private static Iterable<Transaction> toTransactionIterable(List<Transaction> t) {
    return t;
  }

  @Override
  public void launchFlow(PurchaseInfo productInfo, Activity activity) {
    if (productInfo != null) {
      String offerToken = "";
      if (productInfo.productDetails.getSubscriptionOfferDetails() != null) {
        for (int i = 0; i < productInfo.productDetails.getSubscriptionOfferDetails().size(); i++) {
          offerToken = productInfo.productDetails.getSubscriptionOfferDetails().get(i).getOfferToken();
          if (!offerToken.isEmpty()) {
            break;
          }
        }
      }



      ImmutableList productDetailsParamsList =
              ImmutableList.of(
                      BillingFlowParams.ProductDetailsParams.newBuilder()
                              .setProductDetails(productInfo.productDetails)
                              .setOfferToken(offerToken)
                              .build());

      BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
              .setProductDetailsParamsList(productDetailsParamsList)
              .build();
      billingClient.launchBillingFlow(activity, billingFlowParams);
    }
  }

  /**
   * 1000 ms, passed to delayer before success is reported.
   */
  public static final long DELAY_MILLIS = TimeUnit.SECONDS.toMillis(1L);

  @Override
  public void purchase(String result) {
    final Transaction transaction = purchaseParser.parseTransactionFromPurchase(result);

    authRepository
            .isUserLoggedIn()
            .flatMapCompletable(isLoggedIn -> buildCompletion(transaction, isLoggedIn))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::onLoginSuccess, this::onLoginError);
  }

  public final CompletableSource buildCompletion(Transaction transaction, Boolean isLoggedIn) {
    return processTransaction(isLoggedIn, transaction);
  }

  /**
   * Runs when flatMapCompletable invokes it, on the io thread. If the user is logged in, it first
   * loads the current user and sends the transaction, blocking on both calls. Either way, the
   * returned Completable adds the transaction locally and discards the stored element. An
   * exception from the blocking calls surfaces as the stream's error.
   */
  public final Completable processTransaction(boolean isLoggedIn, Transaction transaction) {
    if (isLoggedIn) {
      final User currentUser = authRepository.getAllTags().blockingGet();
      transactionRepository.sendTransaction(currentUser, transaction).blockingGet();
      return authRepository.addTransaction(transaction).ignoreElement();
    } else {
      return authRepository.addTransaction(transaction).ignoreElement();
    }
  }

  public final void onLoginError(Throwable throwable) {
    listener.onErrorPurchase();
  }

  /**
   * Same success steps as onCompletionSuccess, for the single-purchase path.
   */
  public final void onLoginSuccess() {
    delayer.delay(DELAY_MILLIS);
    preferences.setPurchaseActive(true);
    listener.onSuccessPurchase();
  }
}
