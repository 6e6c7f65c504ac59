/*
 * Drives the folder editor that opens from home's add-folder entry, on a Robolectric activity
 * started through ScreenDriver against one stub server that the whole class shares. Each test
 * calls openEdit first. It then acts on rows that row finds by scrolling through the editor list
 * until a title matches. Most tests end by going back home and checking what homeFolders reads
 * from home's list. The drag test feeds raw touch events through touch and dragOneRowDown, idling
 * the main looper after each event so the list handles one before the next.
 */
package com.dorrolio.android.dorrolio.feature.folder.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrolio.android.R;
import com.dorrolio.android.dorrolio.ScreenDriver;
import com.dorrolio.android.dorrolio.feature.main.view.HomeFragment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Editing the folders from home: Add folder, Edit.
 */
@RunWith(RobolectricTestRunner.class)
public class FolderEditFragmentTest {

    /**
     * Started once before the first test and stopped after the last; each test starts its own
     * ScreenDriver against this one server.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ScreenDriver.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Scrolls home's folder list to its last adapter position so the add-folder entry is laid out
     * before its text is tapped. It then taps the edit option and waits for the editor to become
     * the current screen before casting it.
     */
    private static FolderEditFragment openEdit(ScreenDriver app) {
        RecyclerView folders = app.activity.findViewById(R.id.recyclerView);
        folders.scrollToPosition(folders.getAdapter().getItemCount() - 1);
        app.settle();
        app.tap(app.activity.getString(R.string.add_folder));
        app.tap("editTextView");
        app.waitFor(() -> app.current() instanceof FolderEditFragment);
        return (FolderEditFragment) app.current();
    }

    /** The row of the edit list showing this name, laid out. */
    private static View row(ScreenDriver app, FolderEditFragment edit, String name) {
        RecyclerView list = edit.binding.recyclerView;
        // Each position is scrolled to and settled first because findViewHolderForAdapterPosition
        // gives null for rows that are not laid out; a position whose holder is still null is
        // skipped rather than failing.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            app.settle();
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null && name.contentEquals(((TextView) holder.itemView.findViewById(R.id.titleTextView)).getText())) {
                return holder.itemView;
            }
        }
        // Never answers null: a missing name ends in AssertionError, which aFolderIsRenamed
        // catches so it can keep polling.
        throw new AssertionError("no row " + name);
    }

    /**
     * Casts the current screen to HomeFragment, so call it only once home is back; the texts it
     * answers include the add-folder entry, which the sorting test relies on.
     */
    private static List<String> homeFolders(ScreenDriver app) {
        HomeFragment home = (HomeFragment) app.current();
        return app.rowTexts(home.requireView().findViewById(R.id.recyclerView), R.id.titleTextView);
    }

    @Test
    public void aHiddenFolderAndTheSortedOrderReachHome() {
        ScreenDriver app = ScreenDriver.start();
        FolderEditFragment edit = openEdit(app);
        String breakfast = app.activity.getString(R.string.breakfast);

        View hide = row(app, edit, breakfast).findViewById(R.id.visibilityRadioButton);
        // The plain view tap below does not scroll, so the hide control must already be on screen.
        assertTrue("the hide button is on the screen", ScreenDriver.onScreen(hide));
        ScreenDriver.tap(hide);
        app.settle();
        // Taps OK, clicks the toolbar action and then goes back; the checks below expect the
        // folder hidden and the list sorted once home returns.
        app.tap(app.activity.getString(R.string.ok));
        edit.binding.toolbar.actionImageView.performClick();
        app.settle();
        edit.binding.toolbar.backImageView.performClick();
        app.waitFor(() -> app.current() instanceof HomeFragment);

        List<String> names = homeFolders(app);
        assertFalse(names.toString(), names.contains(breakfast));
        // Only the names before the add-folder entry are compared. If home lists A, b, C, Add
        // folder, the slice is [A, b, C], and case-insensitive sorting leaves it unchanged, so the
        // test passes. If the entry were missing, indexOf would give -1 and subList would throw.
        List<String> folders = new ArrayList<>(names.subList(0, names.indexOf(app.activity.getString(R.string.add_folder))));
        List<String> sorted = new ArrayList<>(folders);
        sorted.sort(String.CASE_INSENSITIVE_ORDER);
        assertEquals(sorted, folders);
    }

    @Test
    public void aFolderIsRenamed() {
        ScreenDriver app = ScreenDriver.start();
        FolderEditFragment edit = openEdit(app);

        // The edit icon on the soups row opens the create screen, which is used here for renaming.
        row(app, edit, app.activity.getString(R.string.soups)).findViewById(R.id.editImageView).performClick();
        app.waitFor(() -> app.current() instanceof FolderCreateFragment);
        FolderCreateFragment rename = (FolderCreateFragment) app.current();
        rename.binding.nameEditText.setText("Broths");
        app.tap(app.activity.getString(R.string.save));
        app.waitFor(() -> app.current() instanceof FolderEditFragment);

        FolderEditFragment back = (FolderEditFragment) app.current();
        // The renamed row may appear only after the list reloads, so the AssertionError from a
        // missing row counts as not yet and the wait polls again.
        app.waitFor(() -> {
            try {
                return row(app, back, "Broths") != null;
            } catch (AssertionError notYet) {
                return false;
            }
        });
    }
    /**
     * Down time and event time are the same instant. The event is recycled after dispatch, and the
     * main looper is idled so work the list posts runs before the next event.
     */
    private static void touch(RecyclerView list, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        list.dispatchTouchEvent(event);
        event.recycle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A long press on the handle of the row at this position, then the finger moves one row down. */
    private static void dragOneRowDown(RecyclerView list, int position) {
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        View handle = row.findViewById(R.id.moveContainer);
        // x is the handle's centre in list coordinates, the row's left edge plus the handle's
        // offset plus half its width; y is the row's vertical centre.
        float x = row.getLeft() + handle.getLeft() + handle.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        touch(list, MotionEvent.ACTION_DOWN, x, y);
        // The handle's long click follows the down event, so the moves below continue the same
        // gesture.
        handle.performLongClick();
        // Ten moves of 0.15 row heights each carry the finger 1.5 rows down. With 100-pixel rows,
        // y goes y+15, y+30 and so on up to y+150, and the up lands at that same point.
        for (int step = 1; step <= 10; step++) {
            touch(list, MotionEvent.ACTION_MOVE, x, y + step * row.getHeight() * 0.15f);
        }
        touch(list, MotionEvent.ACTION_UP, x, y + row.getHeight() * 1.5f);
        // One second of looper time lets the drop finish before the next drag or assertion.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void aFolderDraggedByItsHandleKeepsItsNewPlaceAfterSaving() {
        ScreenDriver app = ScreenDriver.start();
        FolderEditFragment edit = openEdit(app);
        RecyclerView list = edit.binding.recyclerView;
        list.scrollToPosition(0);
        app.settle();
        List<String> before = app.rowTexts(list, R.id.titleTextView);
        // Scrolled to the top again so positions 0 and 1 have laid-out holders, since
        // dragOneRowDown reads them without a null check.
        list.scrollToPosition(0);
        app.settle();

        // the first folder is dragged down one row, and then once more
        dragOneRowDown(list, 0);
        // The first drag leaves the folder at position 1, so the second drag starts from there: A,
        // B, C becomes B, A, C and then B, C, A.
        dragOneRowDown(list, 1);
        edit.binding.toolbar.backImageView.performClick();
        app.waitFor(() -> app.current() instanceof HomeFragment);

        List<String> names = homeFolders(app);
        // Home must keep that order after back: its first two names are the old second and third,
        // and its third is the dragged folder.
        assertEquals(names.toString(), before.subList(1, 3), names.subList(0, 2));
        assertEquals(names.toString(), before.get(0), names.get(2));
    }
}
