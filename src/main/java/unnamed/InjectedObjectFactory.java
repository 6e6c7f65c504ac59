/*
 * Dagger factory that builds a BillingPurchaseManager. It calls the no-argument constructor and
 * then sets six dependencies through BillingPurchaseManagerMembersInjector. The providers are
 * stored when the factory is created, but they are asked for values only inside get(). Each get()
 * call builds a new manager and calls every provider once.
 */
package unnamed;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InjectedObjectFactory implements Factory<BillingPurchaseManager> {
  public final Provider<DataRepository> firstProvider;
  public final Provider<AuthUseCase> secondProvider;
  public final Provider<Delayer> thirdProvider;
  public final Provider<Context> fourthProvider;
  public final Provider<Preferences> fifthProvider;
  public final Provider<DataParser> sixthProvider;

  public InjectedObjectFactory(Provider<DataRepository> firstProvider, Provider<AuthUseCase> secondProvider, Provider<Delayer> thirdProvider, Provider<Context> fourthProvider, Provider<Preferences> fifthProvider, Provider<DataParser> sixthProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
    this.fifthProvider = fifthProvider;
    this.sixthProvider = sixthProvider;
  }

  /**
   * Static entry point that simply forwards the six providers to the constructor.
   */
  public static InjectedObjectFactory create(Provider<DataRepository> firstProvider, Provider<AuthUseCase> secondProvider, Provider<Delayer> thirdProvider, Provider<Context> fourthProvider, Provider<Preferences> fifthProvider, Provider<DataParser> sixthProvider) {
    return new InjectedObjectFactory(firstProvider, secondProvider, thirdProvider, fourthProvider, fifthProvider, sixthProvider);
  }

  @Override
  public BillingPurchaseManager get() {
    // The constructor runs before any inject call, so none of the six dependencies is set while
    // BillingPurchaseManager's constructor executes.
    BillingPurchaseManager instance = new BillingPurchaseManager();
    BillingPurchaseManagerMembersInjector.injectTransactionRepository(instance, firstProvider.get());
    BillingPurchaseManagerMembersInjector.injectAuthRepository(instance, secondProvider.get());
    BillingPurchaseManagerMembersInjector.injectDelayer(instance, thirdProvider.get());
    BillingPurchaseManagerMembersInjector.injectContext(instance, fourthProvider.get());
    BillingPurchaseManagerMembersInjector.injectPreferences(instance, fifthProvider.get());
    BillingPurchaseManagerMembersInjector.injectPurchaseParser(instance, sixthProvider.get());
    return instance;
  }
}
