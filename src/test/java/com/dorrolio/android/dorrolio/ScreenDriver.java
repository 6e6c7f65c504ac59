package com.dorrolio.android.dorrolio;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrolio.android.R;
import com.dorrolio.android.dorrolio.feature.main.view.MainHostActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.net.BindException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Drives the app as a user does, for the screen tests: starts it from the launcher intent, taps and
 * types by shown text or view id (in the activity and in any dialog shown over it), reads what shows.
 */
public final class ScreenDriver {

    public final MainHostActivity activity;

    private ScreenDriver(MainHostActivity activity) {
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
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertNotNull(launcher);
        ScreenDriver driver = new ScreenDriver(Robolectric.buildActivity(MainHostActivity.class, launcher).setup().get());
        driver.settle();
        return driver;
    }

    /** Picks a tab of the bottom navigation by its menu id. */
    public void tab(int id) {
        BottomNavigationView bottomNavigation = activity.findViewById(R.id.bottomNavigation);
        bottomNavigation.setSelectedItemId(id);
        settle();
    }

    public Fragment current() {
        return activity.getCurrentFragment();
    }

    /** Runs what the main thread has queued, giving background work a moment to answer. */
    public void settle() {
        for (int i = 0; i < 8; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    public void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("waited in vain; shown: " + texts(), condition.getAsBoolean());
    }

    public void waitForText(String text) {
        waitFor(() -> texts().contains(text));
    }

    /** Taps the view showing this text (or with this id name), or its nearest clickable parent. */
    public void tap(String textOrId) {
        View target = find(textOrId);
        assertNotNull("no view " + textOrId + " in " + texts(), target);
        for (View v = target; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.isClickable()) {
                v.performClick();
                settle();
                return;
            }
        }
        target.performClick();
        settle();
    }

    public void type(String id, String text) {
        View field = find(id);
        assertTrue("no field " + id, field instanceof EditText);
        ((EditText) field).setText(text);
    }

    public View find(String textOrId) {
        for (View root : roots()) {
            View found = find(root, textOrId);
            if (found != null) {
                return found;
            }
        }
        return null;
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
        List<String> texts = new ArrayList<>();
        for (View root : roots()) {
            collect(root, texts);
        }
        return texts;
    }

    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.getWindow() != null) {
                roots.add(0, dialog.getWindow().getDecorView());
            }
        }
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null
                    && ((DialogFragment) fragment).getDialog().getWindow() != null) {
                View root = ((DialogFragment) fragment).getDialog().getWindow().getDecorView();
                if (!roots.contains(root)) {
                    roots.add(0, root);
                }
            }
        }
        roots.add(activity.getWindow().getDecorView());
        return roots;
    }

    private static View find(View view, String textOrId) {
        if (!view.isShown()) {
            return null;
        }
        if (view.getId() != View.NO_ID && view.getId() > 0 && textOrId.equals(entryName(view))) {
            return view;
        }
        if (view instanceof TextView && textOrId.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), textOrId);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String entryName(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException unnamed) {
            return null;
        }
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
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
