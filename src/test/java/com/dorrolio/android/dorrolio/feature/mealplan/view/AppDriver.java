package com.dorrolio.android.dorrolio.feature.mealplan.view;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrolio.android.R;
import com.dorrolio.android.dorrolio.data.Transaction;
import com.dorrolio.android.dorrolio.data.User;
import com.dorrolio.android.dorrolio.feature.main.view.MainHostActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import unnamed.AuthUseCase;
import unnamed.BasePresenter;
import unnamed.DataRepository;
import unnamed.MvpFragment;

/**
 * Drives the app from its launcher intent as a user does, for the meal plan and sharing tests.
 */
public final class AppDriver {

    public final MainHostActivity activity;

    private static AppDriver last;

    public AppDriver() {
        last = this;
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertNotNull(launcher);
        activity = Robolectric.buildActivity(MainHostActivity.class, launcher).setup().get();
        idle();
    }

    /** Starts the server replacement on 8080, waiting while another run holds the port. */
    public static stubserver.StubServer startServer() throws Exception {
        for (int i = 0; ; i++) {
            try {
                return stubserver.StubServer.start(8080);
            } catch (java.net.BindException e) {
                if (i >= 600) {
                    throw e;
                }
                Thread.sleep(1000);
            }
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            idle();
        }
        assertTrue(last == null ? "" : last.currentScreen() + " shows " + last.shownTexts(), condition.getAsBoolean());
    }

    public void openTab(int tabId) {
        BottomNavigationView bottomNavigation = activity.findViewById(R.id.bottomNavigation);
        bottomNavigation.setSelectedItemId(tabId);
        idle();
    }

    public Object currentScreen() {
        return activity.getCurrentFragment();
    }

    public List<String> shownTexts() {
        List<String> texts = new ArrayList<>();
        collectTexts(activity.getWindow().getDecorView(), texts);
        for (androidx.fragment.app.Fragment dialog : allFragments(activity.getSupportFragmentManager())) {
            if (dialog instanceof androidx.fragment.app.DialogFragment
                    && ((androidx.fragment.app.DialogFragment) dialog).getDialog() != null) {
                collectTexts(((androidx.fragment.app.DialogFragment) dialog).getDialog().getWindow().getDecorView(), texts);
            }
        }
        return texts;
    }

    private static List<androidx.fragment.app.Fragment> allFragments(androidx.fragment.app.FragmentManager manager) {
        List<androidx.fragment.app.Fragment> all = new ArrayList<>();
        for (androidx.fragment.app.Fragment fragment : manager.getFragments()) {
            all.add(fragment);
            all.addAll(allFragments(fragment.getChildFragmentManager()));
        }
        return all;
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view instanceof TextView && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Taps the shown view (in the activity or an open dialog) whose text is the given one, once it shows. */
    public void tapText(String text) throws InterruptedException {
        waitFor(() -> shownTexts().contains(text));
        View view = findText(activity.getWindow().getDecorView(), text);
        if (view == null) {
            for (androidx.fragment.app.Fragment dialog : allFragments(activity.getSupportFragmentManager())) {
                if (view == null && dialog instanceof androidx.fragment.app.DialogFragment
                        && ((androidx.fragment.app.DialogFragment) dialog).getDialog() != null) {
                    view = findText(((androidx.fragment.app.DialogFragment) dialog).getDialog().getWindow().getDecorView(), text);
                }
            }
        }
        assertNotNull("no view shows " + text + " in " + shownTexts(), view);
        tap(view);
    }

    public static void tap(View view) {
        View clickable = view;
        while (!clickable.hasOnClickListeners() && clickable.getParent() instanceof View) {
            clickable = (View) clickable.getParent();
        }
        clickable.performClick();
        idle();
    }

    private static View findText(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static Object field(Object owner, Class<?> declaring, String name) {
        try {
            Field field = declaring.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The app's own AuthUseCase and DataRepository, as injected into the shown screen's presenter. */
    public AuthUseCase authUseCase() {
        return (AuthUseCase) field(((MvpFragment<?, ?>) currentScreen()).presenter, BasePresenter.class, "remoteSource");
    }

    public DataRepository dataRepository() {
        return (DataRepository) field(((MvpFragment<?, ?>) currentScreen()).presenter, BasePresenter.class, "localSource");
    }

    /** Signs up a new account on the server and signs in with it the way SignIn stores the user. */
    public User signUpAndSignIn(String email) {
        AuthUseCase auth = authUseCase();
        auth.register(email, "secret-1", new Transaction()).blockingGet();
        User user = auth.login(email, "secret-1").blockingGet();
        user.setAuthId(email);
        dataRepository().saveUser(user).blockingGet();
        return user;
    }

    public static String newEmail() {
        return "cook-" + UUID.randomUUID() + "@example.com";
    }

    /** Calls the server's HTTP API as another client would. */
    public static JsonObject call(String method, String path, String body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:8080/" + path).openConnection();
        connection.setRequestMethod(method);
        if (body != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
        String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        return JsonParser.parseString(text).getAsJsonObject();
    }
}
