package com.dorrolio.android.dorrolio;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dorrolio.android.dorrolio.feature.main.view.MainHostActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import stubserver.StubServer;

/**
 * The program's start here (start.sh): the server replacement on 127.0.0.1:8080, then App and the launcher
 * activity of the manifest booted in Robolectric, driven by commands read from standard input:
 * show | tap TEXT-OR-ID | type ID TEXT | back | wait | quit.
 */
@RunWith(RobolectricTestRunner.class)
public class AppConsole {

    private MainHostActivity activity;

    @Test
    public void run() throws Exception {
        StubServer server = StubServer.start(8080);
        try {
            Context context = RuntimeEnvironment.getApplication();
            Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            activity = Robolectric.buildActivity(MainHostActivity.class, launcher).setup().get();
            settle();
            show();
            BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
            for (String line; (line = input.readLine()) != null; ) {
                String[] words = line.trim().split("\\s+", 3);
                switch (words[0]) {
                    case "quit":
                        return;
                    case "show":
                        break;
                    case "tap":
                        View target = find(activity.getWindow().getDecorView(), line.trim().substring(3).trim());
                        if (target == null) {
                            System.out.println("no such view");
                        } else {
                            clickable(target).performClick();
                        }
                        break;
                    case "type":
                        View field = words.length == 3 ? find(activity.getWindow().getDecorView(), words[1]) : null;
                        if (field instanceof EditText) {
                            ((EditText) field).setText(words[2]);
                        } else {
                            System.out.println("no such field");
                        }
                        break;
                    case "back":
                        activity.onBackPressed();
                        break;
                    case "wait":
                        Thread.sleep(1000);
                        break;
                    default:
                        System.out.println("commands: show | tap TEXT-OR-ID | type ID TEXT | back | wait | quit");
                        continue;
                }
                settle();
                show();
            }
        } finally {
            server.stop();
        }
    }

    /** Runs what the main thread has queued, giving the app's background work time to answer. */
    private void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void show() {
        Fragment current = activity.getCurrentFragment();
        System.out.println("== " + (current == null ? activity.getClass().getSimpleName() : current.getClass().getSimpleName()));
        for (Fragment dialog : activity.getSupportFragmentManager().getFragments()) {
            if (dialog != current && dialog.getView() != null && dialog instanceof androidx.fragment.app.DialogFragment) {
                System.out.println("== dialog " + dialog.getClass().getSimpleName());
                print(dialog.getView());
            }
        }
        print(activity.getWindow().getDecorView());
    }

    private void print(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            String id = view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
            System.out.println((view instanceof EditText ? "[field] " : "") + ((TextView) view).getText() + id);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static View find(View view, String textOrId) {
        if (!view.isShown()) {
            return null;
        }
        if (view.getId() != View.NO_ID && textOrId.equals(view.getResources().getResourceEntryName(view.getId()))) {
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

    private static View clickable(View view) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.isClickable()) {
                return v;
            }
        }
        return view;
    }
}
