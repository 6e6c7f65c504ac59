package unnamed;

/**
 * Sets the injected fields of BaseActivity; the host activity's subcomponent in AppComponentImpl
 * calls it.
 */
public final class BaseActivityMembersInjector {
    private BaseActivityMembersInjector() {
    }

    public static void injectPresenter(BaseActivity instance, MvpPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectView(BaseActivity instance, MvpView view) {
        instance.view = view;
    }

    public static void injectPreferences(BaseActivity instance, Preferences preferences) {
        instance.injector = preferences;
    }
}
