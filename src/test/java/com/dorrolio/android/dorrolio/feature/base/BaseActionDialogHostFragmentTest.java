/*
 * Tests BaseActionDialogHostFragment through Screen, a minimal subclass, hosted in HostActivity.
 * HostActivity serves as the injector: every fragment it injects receives the one
 * RecordingPresenter plus itself as the view, so the presenter's attached field shows when the
 * base class attached or detached it. Screen records each dialog callback as a string in results,
 * and the tests compare that list after clicking a dialog's button. After each show or click the
 * main looper is idled so the posted dialog transactions and click handling run before anything is
 * looked up or asserted.
 */
package com.dorrolio.android.dorrolio.feature.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.dorrolio.android.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import dagger.android.AndroidInjector;
import dagger.android.HasAndroidInjector;
import unnamed.BaseFragmentMembersInjector;
import unnamed.MvpFragment;
import unnamed.MvpPresenter;
import unnamed.MvpView;

/**
 * A screen on the fragment chain, hosted in an activity that injects it the way the app's graph
 * does: its presenter is attached to it, and the action dialogs it shows report back to it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseActionDialogHostFragmentTest {

    /**
     * Rebuilt for every test by hostTheScreen, so no results or presenter state carry over.
     */
    private HostActivity activity;
    private Screen screen;
    private RecordingPresenter presenter;

    @Before
    public void hostTheScreen() {
        // setup() takes the activity through create, start and resume, so the fragment can be
        // added synchronously next.
        activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        presenter = activity.presenter;
        screen = new Screen();
        // commitNow adds the screen at once; the first test expects the presenter to be attached
        // to it by the time this returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, screen).commitNow();
    }

    @Test
    public void theRowDialogShowsItsTextsAndItsActionReachesTheScreen() {
        // Checked before any dialog is shown, so it tests attachment on adding alone.
        assertSame(screen, presenter.attached);

        // true asks for the row dialog, as the cast below shows; the null label for the middle
        // option leaves tvActionOrCancel gone, and "delete" is the source passed back with the
        // result.
        screen.showActionDialog(true, "Delete recipe?", "It is gone for good.", "Keep", null, "Delete", "delete");
        shadowOf(Looper.getMainLooper()).idle();

        // The action dialog is found under the Action dialog key, the same tag
        // getActionDialogFragment is checked against in the second test.
        ActionRowDialogFragment dialog = (ActionRowDialogFragment) screen.getChildFragmentManager()
                .findFragmentByTag(BaseScreenFragment.DialogKey.Action.INSTANCE.getKey());
        assertEquals("Delete recipe?", dialog.binding.tvTitle.getText().toString());
        assertEquals("It is gone for good.", dialog.binding.tvMessage.getText().toString());
        assertEquals("Keep", dialog.binding.tvCancel.getText().toString());
        assertEquals("Delete", dialog.binding.tvAction.getText().toString());
        assertEquals(View.VISIBLE, dialog.binding.tvAction.getVisibility());
        assertEquals(View.GONE, dialog.binding.tvActionOrCancel.getVisibility());

        dialog.binding.tvAction.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // One click gives exactly one callback, written by Screen as action, colon, source.
        assertEquals(List.of("Action:delete"), screen.results);
        // After the action the host no longer holds the dialog, and it is removed from the
        // fragment manager.
        assertNull(screen.getActionDialogFragment());
        assertFalse(dialog.isAdded());
    }

    @Test
    public void theColumnDialogReportsCancelAndASecondCallWithTheSameTagAddsNoDialog() {
        // false asks for the column dialog, which here has all three labels filled in.
        screen.showActionDialog(false, "Sign in", "Your recipes are kept on this phone.", "Later", "Never", "Sign in", "login");
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shown = screen.getChildFragmentManager()
                .findFragmentByTag(BaseScreenFragment.DialogKey.Action.INSTANCE.getKey());

        // A second show with the same source and a different message must leave the first dialog
        // in place.
        screen.showActionDialog(false, "Sign in", "Again", "Later", "Never", "Sign in", "login");
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(shown instanceof ColumnActionDialogFragment);
        assertSame(shown, screen.getActionDialogFragment());
        // The screen's child manager holds nothing but dialogs here, so a size of 1 rules out a
        // second dialog.
        assertEquals(1, screen.getChildFragmentManager().getFragments().size());

        ((ColumnActionDialogFragment) shown).binding.tvCancel.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Cancel is reported with the source of the first call.
        assertEquals(List.of("Cancel:login"), screen.results);
    }

    @Test
    public void theInfoDialogReportsItsButtonAndThePresenterLetsGoWithTheView() {
        screen.showInfoDialog("Recipes uploaded", "Done", "upload");
        shadowOf(Looper.getMainLooper()).idle();
        // The info dialog uses its own tag, not the action dialog key.
        NotificationDialogFragment dialog = (NotificationDialogFragment) screen.getChildFragmentManager()
                .findFragmentByTag(NotificationDialogFragment.NOTIFICATION_DIALOG_FRAGMENT_TAG);
        assertEquals("Recipes uploaded", dialog.binding.messageTextView.getText().toString());

        dialog.binding.actionButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The button reports true along with the source given to showInfoDialog.
        assertEquals(List.of("Info:true:upload"), screen.results);

        // Removing the screen must make the base class detach the presenter, which clears
        // attached.
        activity.getSupportFragmentManager().beginTransaction().remove(screen).commitNow();
        assertNull(presenter.attached);
    }

    /**
     * Its view is an empty FrameLayout because the tests need only its child fragment manager and
     * its callbacks.
     */
    public static final class Screen extends BaseActionDialogHostFragment<MvpView, RecordingPresenter> {
        final List<String> results = new ArrayList<>();

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return new FrameLayout(requireContext());
        }

        @Override
        public void onActionDialogResult(BaseActionDialogFragment.DialogActionResult action, String source) {
            // The action's string form followed by the source, e.g. "Action:delete" or
            // "Cancel:login" in the tests above.
            results.add(action + ":" + source);
        }

        @Override
        public void onInfoDialogResult(boolean userActionResult, String source) {
            results.add("Info:" + userActionResult + ":" + source);
        }
    }

    /** The host injects each screen with a presenter and with the screen itself as its view. */
    public static final class HostActivity extends AppCompatActivity implements HasAndroidInjector {
        /**
         * One presenter per activity, handed to every fragment injected through it.
         */
        final RecordingPresenter presenter = new RecordingPresenter();

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // Set before super.onCreate so the theme is in place before anything is inflated.
            setTheme(R.style.DorroLioTheme);
            super.onCreate(savedInstanceState);
        }

        @Override
        public AndroidInjector<Object> androidInjector() {
            // Casts each instance to MvpFragment and MvpView, so only fragments that are both can
            // be injected by this host; anything else throws ClassCastException.
            return instance -> {
                BaseFragmentMembersInjector.injectPresenter((MvpFragment) instance, presenter);
                BaseFragmentMembersInjector.injectView((MvpFragment) instance, (MvpView) instance);
            };
        }
    }

    /**
     * attach and detach only store and clear the view, and getView and isAttached read it back;
     * every other method returns a fixed answer or does nothing.
     */
    public static final class RecordingPresenter implements MvpPresenter {
        MvpView attached;

        @Override
        public void attach(MvpView mvpView) {
            attached = mvpView;
        }

        @Override
        public void detach() {
            attached = null;
        }

        @Override
        public boolean isNewerError(String first, String second) {
            return false;
        }

        @Override
        public boolean isAttached() {
            return attached != null;
        }

        @Override
        public boolean isUserLoggedIn() {
            return false;
        }

        @Override
        public MvpView getView() {
            return attached;
        }

        @Override
        public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        }

        @Override
        public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        }
    }
}
