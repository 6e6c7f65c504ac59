/*
 * Routes the actions of the app-info settings screen to its view. Back pops the screen, and each
 * link action asks the view to open one fixed web address. Each handler first fetches the view
 * from the base presenter and does nothing when it is null, so calls made while no view is
 * attached are dropped. View-state updates do nothing.
 */
package unnamed;

import javax.inject.Inject;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AboutPresenter extends BasePresenter implements SettingsAppInfoPresenter {
    public static final Companion Companion = new Companion(null);

    @Inject
    public AboutPresenter() {
    }

    @Override
    public void onUpdateViewState() {
    }

    @Override
    public void onBackClick() {
        SettingsAppInfoView view = (SettingsAppInfoView) getView();
        if (view != null) {
            view.popBack();
        }
    }

    @Override
    public void openAboutUs() {
        SettingsAppInfoView view = (SettingsAppInfoView) getView();
        if (view != null) {
            // The address is a hard-coded literal, so changing the linked page means editing this
            // string. The same holds for the other link handlers.
            view.openUrl("https://home.samplekitchen.example/about-us/");
        }
    }

    @Override
    public void openFacebook() {
        SettingsAppInfoView view = (SettingsAppInfoView) getView();
        if (view != null) {
            view.openUrl("https://m.facebook.com/samplekitchen/");
        }
    }

    @Override
    public void openPrivacyPolicy() {
        SettingsAppInfoView view = (SettingsAppInfoView) getView();
        if (view != null) {
            view.openUrl("https://home.samplekitchen.example/privacy-policy/");
        }
    }

    @Override
    public void openTerms() {
        SettingsAppInfoView view = (SettingsAppInfoView) getView();
        if (view != null) {
            view.openUrl("https://home.samplekitchen.example/terms-conditions/");
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }
}
