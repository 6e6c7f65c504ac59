package com.dorrolio.android.dorrolio.feature.settings.view;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.dorrolio.android.R;
import com.dorrolio.android.dorrolio.data.Transaction;
import com.dorrolio.android.dorrolio.data.User;
import com.dorrolio.android.dorrolio.feature.main.view.MainHostActivity;
import com.dorrolio.android.dorrolio.feature.settings.view.account.SettingsAccountFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import unnamed.AuthUseCase;
import unnamed.BasePresenter;
import unnamed.SettingsAccountPresenter;

/**
 * Boots the app from its launcher intent, as MainHostActivityTest does, and walks to the settings
 * screens the way a user does.
 */
public final class SettingsTestHost {

    private SettingsTestHost() {
    }

    public static MainHostActivity launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertNotNull(launcher);
        MainHostActivity activity = Robolectric.buildActivity(MainHostActivity.class, launcher).setup().get();
        idle();
        return activity;
    }

    /** Opens the settings tab and returns its screen. */
    public static SettingsFragment openSettings(MainHostActivity activity) {
        BottomNavigationView bottomNavigation = activity.findViewById(R.id.bottomNavigation);
        bottomNavigation.setSelectedItemId(R.id.settingsDest);
        idle();
        return (SettingsFragment) activity.getCurrentFragment();
    }

    /** Taps a view and lets the main looper run what the tap posted. */
    public static void tap(View view) {
        assertTrue("not clickable: " + view, view.performClick());
        idle();
    }

    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T current(MainHostActivity activity, Class<T> type) {
        Fragment fragment = activity.getCurrentFragment();
        assertTrue(String.valueOf(fragment), type.isInstance(fragment));
        return (T) fragment;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    public static List<String> shownTexts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(shownTexts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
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
        Field remoteSource = BasePresenter.class.getDeclaredField("remoteSource");
        remoteSource.setAccessible(true);
        AuthUseCase authUseCase = (AuthUseCase) remoteSource.get(presenter);
        String email = "cook-" + UUID.randomUUID() + "@example.com";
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
