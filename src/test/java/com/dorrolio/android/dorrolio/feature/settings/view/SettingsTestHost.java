package com.dorrolio.android.dorrolio.feature.settings.view;

import static org.junit.Assert.assertTrue;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.dorrolio.android.R;
import com.dorrolio.android.dorrolio.ScreenDriver;
import com.dorrolio.android.dorrolio.data.Transaction;
import com.dorrolio.android.dorrolio.data.User;
import com.dorrolio.android.dorrolio.feature.main.view.MainHostActivity;
import com.dorrolio.android.dorrolio.feature.settings.view.account.SettingsAccountFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.AuthUseCase;
import unnamed.SettingsAccountPresenter;

/**
 * Boots the app from its launcher intent (ScreenDriver), as MainHostActivityTest does, and walks to
 * the settings screens the way a user does.
 */
public final class SettingsTestHost extends ScreenDriver {

    private SettingsTestHost() {
        super(null);
    }

    /** Opens the settings tab and returns its screen. */
    public static SettingsFragment openSettings(MainHostActivity activity) {
        tab(activity, R.id.settingsDest);
        return (SettingsFragment) activity.getCurrentFragment();
    }

    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T current(MainHostActivity activity, Class<T> type) {
        Fragment fragment = activity.getCurrentFragment();
        assertTrue(String.valueOf(fragment), type.isInstance(fragment));
        return (T) fragment;
    }

    /** The texts the dialogs shown over a screen (its child fragments) show. */
    public static List<String> dialogTexts(Fragment screen) {
        List<String> texts = new ArrayList<>();
        for (Fragment child : screen.getChildFragmentManager().getFragments()) {
            if (child instanceof DialogFragment && ((DialogFragment) child).getDialog() != null) {
                texts.addAll(shownTexts(((DialogFragment) child).getDialog().getWindow().getDecorView()));
            }
        }
        return texts;
    }

    /**
     * Signs up and signs in a new account through AuthUseCase and stores it the way the sign-in
     * screen's presenter does (login, startSync, syncUser); returns its e-mail. The account
     * user is back on the settings menu.
     */
    public static String signIn(MainHostActivity activity) throws Exception {
        tap(openSettings(activity).binding.accountRow.parent);
        SettingsAccountPresenter presenter = (SettingsAccountPresenter) current(activity, SettingsAccountFragment.class).presenter;
        AuthUseCase authUseCase = authUseCase(activity);
        String email = newEmail();
        authUseCase.register(email, "secret-1", new Transaction()).blockingGet();
        User user = authUseCase.login(email, "secret-1").blockingGet();
        user = presenter.getSync().startSync(user).blockingFirst();
        user.setAuthId(email);
        presenter.getSync().syncUser(user).blockingFirst();
        tap(current(activity, SettingsAccountFragment.class).binding.toolbar.backImageView);
        current(activity, SettingsFragment.class);
        return email;
    }
}
