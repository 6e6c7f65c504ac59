/*
 * Dagger factory for CreatePhotoPresenter. The provider field names do not match the types their
 * values are cast to: for example, mediaRepositoryProvider must supply an AuthUseCase,
 * recipeStoreProvider a DataParser, sessionStoreProvider a Preferences and photoViewStateProvider
 * a RecipeUploadManager. Each provider is queried inside get(), so this factory holds no instances
 * itself.
 */
package unnamed;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates a new CreatePhotoPresenter on every get(). It fills the base presenter fields first,
 * then the CreatePhotoPresenter fields.
 */
public final class PhotoPresenterFactory implements Factory<CreatePhotoPresenter> {
    public final Provider contextProvider;
    public final Provider recipeRepositoryProvider;
    public final Provider billingManagerProvider;
    public final Provider mediaRepositoryProvider;
    public final Provider recipeStoreProvider;
    public final Provider sessionStoreProvider;
    public final Provider photoViewStateProvider;

    /**
     * Argument order differs from field order: provider goes to the recipe repository, then the
     * session store, context, media repository, recipe store, billing and view state. Passing them
     * in another order only fails later, in get(), when a cast throws ClassCastException.
     */
    public PhotoPresenterFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7) {
        this.recipeRepositoryProvider = provider;
        this.sessionStoreProvider = provider2;
        this.contextProvider = provider3;
        this.mediaRepositoryProvider = provider4;
        this.recipeStoreProvider = provider5;
        this.billingManagerProvider = provider6;
        this.photoViewStateProvider = provider7;
    }

    public static PhotoPresenterFactory create(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7) {
        return new PhotoPresenterFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7);
    }

    @Override
    public CreatePhotoPresenter get() {
        CreatePhotoPresenter presenter = new CreatePhotoPresenter();
        // Each value is cast as it is retrieved, so a provider of the wrong type fails here rather
        // than when the factory is built.
        BasePresenter_MembersInjector.injectLocalSource(presenter, (DataRepository) this.recipeRepositoryProvider.get());
        BasePresenter_MembersInjector.injectPref(presenter, (Preferences) this.sessionStoreProvider.get());
        BasePresenter_MembersInjector.injectContext(presenter, (Context) this.contextProvider.get());
        BasePresenter_MembersInjector.injectRemoteSource(presenter, (AuthUseCase) this.mediaRepositoryProvider.get());
        BasePresenter_MembersInjector.injectParser(presenter, (DataParser) this.recipeStoreProvider.get());
        BasePresenter_MembersInjector.injectPurchase(presenter, (BillingManager) this.billingManagerProvider.get());
        // The media repository, recipe repository, session store and context are fetched again
        // for the subclass. Whether both fields get the same instance depends on the provider's
        // scope.
        PhotoPresenterMembersInjector.injectMediaRepository(presenter, (AuthUseCase) this.mediaRepositoryProvider.get());
        PhotoPresenterMembersInjector.injectRecipeRepository(presenter, (DataRepository) this.recipeRepositoryProvider.get());
        // This is the only read of photoViewStateProvider. The billing and recipe-store providers
        // are read only for the base fields above.
        PhotoPresenterMembersInjector.injectPhotoViewState(presenter, (RecipeUploadManager) this.photoViewStateProvider.get());
        PhotoPresenterMembersInjector.injectSessionStore(presenter, (Preferences) this.sessionStoreProvider.get());
        PhotoPresenterMembersInjector.injectContext(presenter, (Context) this.contextProvider.get());
        return presenter;
    }
}
