/*
 * Static setters through which the dependency wiring fills a BillingPurchaseManager's fields. The
 * class is abstract and declares no injectMembers of its own, so only these static methods are
 * called, each storing its argument as given.
 */
package unnamed;

import android.content.Context;

import dagger.MembersInjector;

/**
 * Each method sets one field directly. The repositories go by type: the DataRepository into the
 * field authRepository, the AuthUseCase into transactionRepository.
 */
public abstract class BillingPurchaseManagerMembersInjector implements MembersInjector<BillingPurchaseManager> {
  public static void injectTransactionRepository(BillingPurchaseManager instance,
      DataRepository dataRepository) {
    instance.authRepository = dataRepository;
  }

  public static void injectAuthRepository(BillingPurchaseManager instance, AuthUseCase authUseCase) {
    instance.transactionRepository = authUseCase;
  }

  /**
   * No setter checks its argument or the order of calls; a null is stored as null, and a repeated
   * call replaces the earlier value.
   */
  public static void injectDelayer(BillingPurchaseManager instance, Delayer delayer) {
    instance.delayer = delayer;
  }

  public static void injectContext(BillingPurchaseManager instance, Context context) {
    instance.context = context;
  }

  public static void injectPreferences(BillingPurchaseManager instance, Preferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectPurchaseParser(BillingPurchaseManager instance, DataParser purchaseParser) {
    instance.purchaseParser = purchaseParser;
  }
}
