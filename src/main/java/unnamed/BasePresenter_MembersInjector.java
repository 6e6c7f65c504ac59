/*
 * Static setters that write BasePresenter's dependencies straight into its fields. No argument is
 * checked, so a null leaves the field null, and calling a setter again overwrites the earlier
 * value.
 */
package unnamed;

import android.content.Context;

/**
 * Sets BasePresenter's injected fields; each presenter factory calls all six before handing the
 * presenter out.
 */
public final class BasePresenter_MembersInjector {

    /**
     * Only the static setters are used, so the class is never instantiated.
     */
    private BasePresenter_MembersInjector() {
    }

    public static void injectLocalSource(BasePresenter instance, DataRepository localSource) {
        instance.localSource = localSource;
    }

    public static void injectPref(BasePresenter instance, Preferences pref) {
        instance.pref = pref;
    }

    public static void injectContext(BasePresenter instance, Context context) {
        instance.context = context;
    }

    public static void injectRemoteSource(BasePresenter instance, AuthUseCase remoteSource) {
        instance.remoteSource = remoteSource;
    }

    public static void injectParser(BasePresenter instance, DataParser parser) {
        instance.parser = parser;
    }

    public static void injectPurchase(BasePresenter instance, BillingManager purchase) {
        instance.purchase = purchase;
    }
}
