package unnamed;

import android.content.Context;

/**
 * Sets the injected fields of BasePresenter; PhotoPresenterFactory calls it.
 */
public final class BasePresenterMembersInjector {
    private BasePresenterMembersInjector() {
    }

    public static void injectRecipeRepository(BasePresenter instance, DataRepository dataRepository) {
        instance.localSource = dataRepository;
    }

    public static void injectSessionStore(BasePresenter instance, Preferences preferences) {
        instance.pref = preferences;
    }

    public static void injectContext(BasePresenter instance, Context context) {
        instance.context = context;
    }

    public static void injectMediaRepository(BasePresenter instance, AuthUseCase authUseCase) {
        instance.remoteSource = authUseCase;
    }

    public static void injectRecipeStore(BasePresenter instance, DataParser dataParser) {
        instance.parser = dataParser;
    }

    public static void injectBillingManager(BasePresenter instance, BillingManager billingManager) {
        instance.purchase = billingManager;
    }
}
