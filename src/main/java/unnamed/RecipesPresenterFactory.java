/*
 * Dagger factory that builds a new RecipesPresenter on each get() call. It creates the presenter
 * with its no-argument constructor and then sets its dependencies through member-injection
 * helpers. The first six providers feed BasePresenterInjector and the last two feed
 * RecipesPresenterInjector. Each get() queries every provider once, so whether dependencies are
 * shared between presenters depends on the providers' own scoping.
 */
package unnamed;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecipesPresenterFactory implements Factory<RecipesPresenter> {

  public final Provider<DataRepository> appRepositoryProvider;

  public final Provider<Preferences> appPreferencesProvider;

  public final Provider<Context> contextProvider;

  public final Provider<AuthUseCase> userRepositoryProvider;

  public final Provider<DataParser> syncManagerProvider;

  public final Provider<BillingManager> billingManagerProvider;

  /**
   * Holds the RecipeUploadManager provider, whatever the name suggests.
   */
  public final Provider<RecipeUploadManager> networkManagerProvider;

  public final Provider<SyncRepository> groceryRepositoryProvider;

  /**
   * Stores the eight providers without calling them, so nothing is resolved until get().
   */
  public RecipesPresenterFactory(
      Provider<DataRepository> appRepositoryProvider,
      Provider<Preferences> appPreferencesProvider,
      Provider<Context> contextProvider,
      Provider<AuthUseCase> userRepositoryProvider,
      Provider<DataParser> syncManagerProvider,
      Provider<BillingManager> billingManagerProvider,
      Provider<RecipeUploadManager> networkManagerProvider,
      Provider<SyncRepository> groceryRepositoryProvider) {
    this.appRepositoryProvider = appRepositoryProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.contextProvider = contextProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.syncManagerProvider = syncManagerProvider;
    this.billingManagerProvider = billingManagerProvider;
    this.networkManagerProvider = networkManagerProvider;
    this.groceryRepositoryProvider = groceryRepositoryProvider;
  }

  /**
   * Static equivalent of the constructor, taking the providers in the same order.
   */
  public static RecipesPresenterFactory create(
      Provider<DataRepository> appRepositoryProvider,
      Provider<Preferences> appPreferencesProvider,
      Provider<Context> contextProvider,
      Provider<AuthUseCase> userRepositoryProvider,
      Provider<DataParser> syncManagerProvider,
      Provider<BillingManager> billingManagerProvider,
      Provider<RecipeUploadManager> networkManagerProvider,
      Provider<SyncRepository> groceryRepositoryProvider) {
    return new RecipesPresenterFactory(appRepositoryProvider, appPreferencesProvider,
        contextProvider, userRepositoryProvider, syncManagerProvider, billingManagerProvider,
        networkManagerProvider, groceryRepositoryProvider);
  }

  @Override
  public RecipesPresenter get() {
    // Injection happens only after construction, so the constructor cannot use any injected field.
    // Base-class fields are set before the RecipesPresenter-specific ones.
    RecipesPresenter instance = new RecipesPresenter();
    BasePresenterInjector.injectDataRepository(instance, appRepositoryProvider.get());
    BasePresenterInjector.injectPreferences(instance, appPreferencesProvider.get());
    BasePresenterInjector.injectContext(instance, contextProvider.get());
    BasePresenterInjector.injectAuthUseCase(instance, userRepositoryProvider.get());
    BasePresenterInjector.injectDataParser(instance, syncManagerProvider.get());
    BasePresenterInjector.injectBillingManager(instance, billingManagerProvider.get());
    // The value passed to injectPhotoViewState is the RecipeUploadManager from
    // networkManagerProvider.
    RecipesPresenterInjector.injectPhotoViewState(instance, networkManagerProvider.get());
    RecipesPresenterInjector.injectSyncRepository(instance, groceryRepositoryProvider.get());
    return instance;
  }
}
