package com.dorrolio.android.dorrolio;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrolio.android.R;
import com.dorrolio.android.dorrolio.feature.main.view.MainHostActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.BindException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import stubserver.StubServer;
import unnamed.AuthUseCase;
import unnamed.BasePresenter;
import unnamed.DataRepository;
import unnamed.MvpFragment;

/**
 * Drives the app as a user does, for the screen tests: starts it from the launcher intent, taps and
 * types by shown text or view id (in the activity and in any dialog shown over it), reads what shows.
 * The other screen test helpers extend it for the server, the start, waiting, reading and tapping.
 */
public class ScreenDriver {

    public final MainHostActivity activity;

    /** The activity launch() started last, whose texts a vain wait shows. */
    private static MainHostActivity launched;

    protected ScreenDriver(MainHostActivity activity) {
        this.activity = activity;
    }

    /**
     * Starts the server replacement on the port the app's base URL names, waiting while another
     * run holds that port.
     */
    public static StubServer startServer() throws IOException {
        for (int attempt = 0; ; attempt++) {
            try {
                return StubServer.start(8080);
            } catch (BindException busy) {
                if (attempt >= 1200) {
                    throw busy;
                }
                sleep(500);
            }
        }
    }

    public static ScreenDriver start() {
        ScreenDriver driver = new ScreenDriver(launch());
        settle();
        return driver;
    }

    /** Starts the app from the launcher intent and runs what the main thread has queued. */
    public static MainHostActivity launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertNotNull(launcher);
        launched = Robolectric.buildActivity(MainHostActivity.class, launcher).setup().get();
        idle();
        return launched;
    }

    /** Picks a tab of the bottom navigation by its menu id. */
    public void tab(int id) {
        tab(activity, id);
        settle();
    }

    public static void tab(MainHostActivity activity, int id) {
        BottomNavigationView bottomNavigation = activity.findViewById(R.id.bottomNavigation);
        bottomNavigation.setSelectedItemId(id);
        idle();
    }

    public Fragment current() {
        return activity.getCurrentFragment();
    }

    /** Runs what the main thread has queued. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs what the main thread has queued, giving background work a moment to answer. */
    public static void settle() {
        for (int i = 0; i < 8; i++) {
            idle();
            sleep(25);
        }
        idle();
    }

    /** Waits, running the main thread, until the condition holds; asks it once a round (it may tap). */
    public static void waitFor(BooleanSupplier condition) {
        boolean met = condition.getAsBoolean();
        for (int i = 0; i < 400 && !met; i++) {
            sleep(25);
            idle();
            met = condition.getAsBoolean();
        }
        if (!met) {
            fail("waited in vain; shown: " + (launched == null ? "" : texts(launched)));
        }
    }

    public void waitForText(String text) {
        waitFor(() -> texts().contains(text));
    }

    /** Taps the view showing this text (or with this id name), or its nearest clickable parent. */
    public void tap(String textOrId) {
        View target = find(textOrId);
        assertNotNull("no view " + textOrId + " in " + texts(), target);
        tap(target);
        settle();
    }

    /**
     * Taps the view, or its nearest clickable parent, and runs what the tap posted; a row of a list
     * (a list dialog's choice, a dropdown's item) is picked as a touch on it picks it. A disabled
     * view takes the touch and does nothing, as on a phone: then false.
     */
    public static boolean tap(View view) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.isClickable()) {
                boolean enabled = v.isEnabled();
                if (enabled) {
                    v.performClick();
                    idle();
                }
                return enabled;
            }
            if (v.getParent() instanceof AbsListView) {
                AbsListView list = (AbsListView) v.getParent();
                int position = list.getPositionForView(v);
                boolean enabled = list.isEnabled();
                if (enabled) {
                    list.performItemClick(v, position, list.getItemIdAtPosition(position));
                    idle();
                }
                return enabled;
            }
        }
        view.performClick();
        idle();
        return true;
    }

    /** Taps the view under the root showing this text (or with this id name); false if none shows. */
    public static boolean tap(View root, String textOrId) {
        View target = find(root, textOrId);
        if (target == null) {
            return false;
        }
        tap(target);
        return true;
    }

    public void type(String id, String text) {
        View field = find(id);
        assertTrue("no field " + id, field instanceof EditText);
        ((EditText) field).setText(text);
    }

    public View find(String textOrId) {
        return find(roots(activity), textOrId);
    }

    /** The text of this view in each row of the list, scrolling the rows into view one by one. */
    public List<String> rowTexts(RecyclerView list, int textViewId) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            settle();
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            TextView text = holder == null ? null : holder.itemView.findViewById(textViewId);
            if (text != null) {
                texts.add(text.getText().toString());
            }
        }
        return texts;
    }

    public List<String> texts() {
        return texts(activity);
    }

    /** The non-empty texts shown in the activity and in the dialogs over it. */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        for (View root : roots(activity)) {
            texts.addAll(shownTexts(root));
        }
        texts.removeIf(String::isEmpty);
        return texts;
    }

    /**
     * The windows on screen for the activity, as the phone stacks them, top first: dialogs, sheets and
     * popups over it, then its own.
     */
    public static List<View> roots(Activity activity) {
        List<View> roots = new ArrayList<>();
        View own = activity.getWindow().getDecorView();
        try {
            Object global = WindowManagerGlobal.getInstance();
            Field views = WindowManagerGlobal.class.getDeclaredField("mViews");
            Field params = WindowManagerGlobal.class.getDeclaredField("mParams");
            views.setAccessible(true);
            params.setAccessible(true);
            List<?> windows = new ArrayList<>((List<?>) views.get(global));
            List<?> layouts = new ArrayList<>((List<?>) params.get(global));
            for (int i = 0; i < windows.size(); i++) {
                View root = (View) windows.get(i);
                // another activity's own window is not on this screen
                boolean otherActivity = ((WindowManager.LayoutParams) layouts.get(i)).type
                        == WindowManager.LayoutParams.TYPE_BASE_APPLICATION;
                if (root != own && !otherActivity && root.isShown()) {
                    roots.add(0, root);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        roots.add(own);
        return roots;
    }

    /** The shown view under this one with this text (or id name). */
    public static View find(View view, String textOrId) {
        return find(Collections.singletonList(view), textOrId);
    }

    /**
     * The shown view with this text or id name, top window first; "NAME:N" is the Nth of the shown
     * views so named, for views that share an id or a text.
     */
    public static View find(List<View> roots, String textOrId) {
        return find(roots, textOrId, View::isShown);
    }

    /** As find, among the views that the test holds shown (the console: those on the screen). */
    public static View find(List<View> roots, String textOrId, Predicate<View> shown) {
        List<View> named = named(roots, textOrId, shown);
        if (!named.isEmpty()) {
            return named.get(0);
        }
        int colon = textOrId.lastIndexOf(':');
        if (colon > 0 && textOrId.substring(colon + 1).matches("\\d+")) {
            named = named(roots, textOrId.substring(0, colon), shown);
            int n = Integer.parseInt(textOrId.substring(colon + 1));
            return n >= 1 && n <= named.size() ? named.get(n - 1) : null;
        }
        return null;
    }

    /** The shown views under the roots with this text or id name, in the order find counts them. */
    public static List<View> named(List<View> roots, String textOrId, Predicate<View> shown) {
        List<View> named = new ArrayList<>();
        for (View root : roots) {
            collect(root, textOrId, named, shown);
        }
        return named;
    }

    /** Whether the view is on the screen with a size (Robolectric's web view has none). */
    public static boolean onScreen(View view) {
        return view.isShown() && (view instanceof WebView || view.getGlobalVisibleRect(new Rect()));
    }

    private static void collect(View view, String textOrId, List<View> named, Predicate<View> shown) {
        if (!shown.test(view)) {
            return;
        }
        boolean byId = view.getId() != View.NO_ID && view.getId() > 0 && textOrId.equals(entryName(view));
        if (byId || (view instanceof TextView && textOrId.contentEquals(((TextView) view).getText()))) {
            named.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View child = ((ViewGroup) view).getChildAt(i);
                // a widget's inner part that carries the widget's own id (a calendar's day picker) is the widget
                if (!(byId && child.getId() == view.getId())) {
                    collect(child, textOrId, named, shown);
                }
            }
        }
    }

    public static String entryName(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException unnamed) {
            return null;
        }
    }

    /** The texts shown in the view and below it. */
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

    /** A new account's e-mail. */
    public static String newEmail() {
        return "cook-" + UUID.randomUUID() + "@example.com";
    }

    /** The graph's own instances, as the shown screen's presenter holds them. */
    public static DataRepository repository(MainHostActivity activity) {
        return (DataRepository) presenterField(activity, "localSource");
    }

    public static AuthUseCase authUseCase(MainHostActivity activity) {
        return (AuthUseCase) presenterField(activity, "remoteSource");
    }

    private static Object presenterField(MainHostActivity activity, String name) {
        try {
            Object presenter = ((MvpFragment<?, ?>) activity.getCurrentFragment()).presenter;
            Field field = BasePresenter.class.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(presenter);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
