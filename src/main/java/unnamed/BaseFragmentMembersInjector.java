package unnamed;

/**
 * Sets the injected fields of MvpFragment; the screen subcomponents of AppComponentImpl call it.
 */
public final class BaseFragmentMembersInjector {
    private BaseFragmentMembersInjector() {
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void injectPresenter(MvpFragment instance, MvpPresenter presenter) {
        instance.presenter = presenter;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void injectView(MvpFragment instance, MvpView view) {
        instance.mvpView = view;
    }
}
