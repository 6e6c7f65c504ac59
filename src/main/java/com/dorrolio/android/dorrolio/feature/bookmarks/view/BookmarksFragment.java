/*
 * Lists the user's bookmarked URLs and offers an action menu for a tapped one: save it as a
 * recipe, open it in a browser, or delete it. showBookmarks receives the URL list, turns it into
 * ViewItems keyed by position and submits them to the adapter. A tap stores the item in
 * ItemSelection and shows BookmarkMenuAction on the child FragmentManager under the SelectAction
 * name; the listener registered in onCreate with the same name routes the chosen option to a
 * handler. Every handler path clears the selection, which is what lets the next tap open the menu
 * again.
 */
package com.dorrolio.android.dorrolio.feature.bookmarks.view;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;

import com.dorrolio.android.R;
import com.dorrolio.android.dorrolio.feature.base.BaseActionDialogHostFragment;
import com.dorrolio.android.dorrolio.feature.folder.view.FolderDirections;
import com.dorrolio.android.dorrolio.feature.folder.view.FolderFragment;
import com.dorrolio.android.dorrolio.feature.recipe.view.create.RecipeCreateWebFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.FolderUtils;
import unnamed.FragmentBookmarksBinding;
import kotlin.jvm.internal.Intrinsics;
import unnamed.MealPlanListView;
import unnamed.RecipeListContract;
import unnamed.ToolbarBinding;
import unnamed.UiExtensions;
import kotlin.Unit;

public final class BookmarksFragment extends BaseActionDialogHostFragment<MealPlanListView, RecipeListContract> implements MealPlanListView {
    public FragmentBookmarksBinding binding;
    /**
     * Shared with the adapter as its click listener, so taps and menu handlers see one selected
     * item.
     */
    public final BookmarksFragment.ItemSelection selection = new BookmarksFragment.ItemSelection();
    public final BookmarksAdapter adapter = new BookmarksAdapter(selection);

    private final void handleDialogResult(String requestKey, Bundle result) {
        // Only results for the SelectAction key are handled; the option index is read under that
        // same key and mapped to a MenuOption by position.
        if (Intrinsics.areEqual(requestKey, BookmarksFragment.Action.SelectAction.INSTANCE.getName())) {
            // getOrNull turns an index outside the entries, such as -1, into null, which falls
            // through to clearing the selection just like Cancel.
            BookmarkMenuAction.MenuOption option = (BookmarkMenuAction.MenuOption) CollectionsKt.getOrNull(BookmarkMenuAction.MenuOption.getEntries(), result.getInt(requestKey));
            if (option != null) {
                switch (option) {
                    case Save:
                        // These handlers clear the selection themselves, so they return before the
                        // shared clear below.
                        this.createRecipeFromBookmark();
                        return;
                    case Browse:
                        this.openBrowser();
                        return;
                    // Delete goes to saveBookmark, which removes the URL through the presenter.
                    case Delete:
                        this.saveBookmark();
                        return;
                    case Cancel:
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
            }

            this.selection.setSelectedItem(null);
        }
    }

    public static final void openActionMenu(BookmarksFragment fragment) {
        fragment.showActionMenu();
    }

    private final void setupRecycler() {
        final FragmentBookmarksBinding viewBinding = this.binding;

        viewBinding.recyclerView.setAdapter(this.adapter);
        // With a fixed size and no item animator, list updates don't re-measure the RecyclerView
        // itself and rows swap without change animations.
        viewBinding.recyclerView.setHasFixedSize(true);
        viewBinding.recyclerView.setItemAnimator(null);
    }

    private final void initializeContent() {
        this.presenter.onUpdateViewState();
    }

    private final void initializeToolbar() {
        final FragmentBookmarksBinding viewBinding = this.binding;

        ToolbarBinding toolbar = viewBinding.toolbar;
        toolbar.titleTextView.setText(this.getString(R.string.bookmarks));
        ImageView backImageView = toolbar.backImageView;
        UiExtensions.setOnClickWithHaptic(backImageView, () -> {
            this.popBack();
            return Unit.INSTANCE;
        });
    }

    private final void popBack() {
        UiExtensions.popIfCurrent(this, R.id.bookmarksDest);
    }

    public final void openBrowser() {
        BookmarksAdapter.ViewItem item;
        try {
            item = this.selection.getSelectedItem();
            if (item != null) {
                // The selection is cleared before launching, so the menu can open again after
                // returning from the browser.
                this.selection.setSelectedItem(null);
                Intent browserIntent = new Intent("android.intent.action.VIEW", Uri.parse(item.getUrl()));
                PackageManager packageManager = this.requireActivity().getPackageManager();
                List<ResolveInfo> activities = packageManager.queryIntentActivities(browserIntent, 0);
                // When no activity resolves the VIEW intent the method returns silently; the toast
                // only covers an ActivityNotFoundException thrown by startActivity.
                if (activities.size() > 0) {
                    this.startActivity(browserIntent);
                }
                return;
            }
        } catch (ActivityNotFoundException e) {
            this.shortToast(this.getString(R.string.no_browser_found));
        }

    }

    public final void saveBookmark() {
        final BookmarksAdapter.ViewItem item = this.selection.getSelectedItem();
        if (item == null) {
            return;
        }
        this.selection.setSelectedItem(null);
        // Removes by URL, then requests a fresh view state from the presenter.
        this.presenter.removeBookmark(item.getUrl());
        this.presenter.onUpdateViewState();
    }

    public final void createRecipeFromBookmark() {
        final BookmarksAdapter.ViewItem item = this.selection.getSelectedItem();
        if (item == null) {
            return;
        }
        this.selection.setSelectedItem(null);
        FolderDirections.Actions directions = FolderDirections.actions;
        String resultKey = FolderFragment.FolderAction.CreateRecipeWeb.INSTANCE.getKey();
        String url = item.getUrl();
        // Opens web recipe creation for the URL in the default folder, passing the CreateRecipeWeb
        // key for the result.
        UiExtensions.navigateSafe(this, directions.actionToRecipeWeb(new RecipeCreateWebFragment.Param(FolderUtils.getDefaultFolderId(), true, true, url), resultKey), null);
    }

    public final void showActionMenu() {
        BookmarkMenuAction.Companion menu = BookmarkMenuAction.companion;
        FragmentManager fragmentManager = this.getChildFragmentManager();
        // Shown on the child manager so its result reaches the listener registered in onCreate on
        // that same manager.
        menu.show(fragmentManager, BookmarksFragment.Action.SelectAction.INSTANCE.getName());
    }

    /**
     * The id is the URL's position in the presented list, not a stored identifier: for [x, y] this
     * yields ViewItem(0, x) and ViewItem(1, y).
     */
    public final BookmarksAdapter.ViewItem createViewItem(String url, int index) {
        return new BookmarksAdapter.ViewItem(index, url);
    }

    @Override
    public void showBookmarks(List<String> bookmarks) {
        // Capacity is the list size; a List is a Collection, so the default of 10 is not used
        // here.
        ArrayList<BookmarksAdapter.ViewItem> list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(bookmarks, 10));
        Iterator<String> iterator = bookmarks.iterator();
        int index = 0;

        while (iterator.hasNext()) {
            String url = iterator.next();
            int nextIndex = index + 1;
            // Guards the int index against wrapping negative after Integer.MAX_VALUE items.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
            }

            list.add(this.createViewItem(url, index));
            index = nextIndex;
        }

        this.adapter.submitList(list);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered with this fragment as lifecycle owner, so results are delivered only while it
        // is at least started, including ones posted while it was stopped.
        this.getChildFragmentManager().setFragmentResultListener(BookmarksFragment.Action.SelectAction.INSTANCE.getName(), this, (requestKey, result) -> this.handleDialogResult(requestKey, result));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentBookmarksBinding inflated = FragmentBookmarksBinding.inflate(inflater, container, false);
        this.binding = inflated;
        return inflated.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.initializeToolbar();
        this.setupRecycler();
        this.initializeContent();
    }

    public final class ItemSelection implements BookmarksAdapter.OnItemClickListener {
        public BookmarksAdapter.ViewItem selectedItem;

        public final BookmarksAdapter.ViewItem getSelectedItem() {
            return this.selectedItem;
        }

        public final void setSelectedItem(BookmarksAdapter.ViewItem item) {
            this.selectedItem = item;
        }

        @Override
        public void onItemClick(BookmarksAdapter.ViewItem viewItem) {
            // While an item is selected further taps are ignored, so a second menu can't open over
            // the first.
            if (this.selectedItem != null) {
                return;
            }
            this.selectedItem = viewItem;
            BookmarksFragment.openActionMenu(BookmarksFragment.this);
        }
    }

    public abstract static class Action {
        public final String name;

        public final String getName() {
            return this.name;
        }

        public Action(String name) {
            this.name = name;
        }

        public Action(String name, DefaultConstructorMarker marker) {
            this(name);
        }

        public static final class SelectAction extends BookmarksFragment.Action {
            /**
             * Singleton whose name is both the request key for the menu and the key its option
             * index is read under.
             */
            public static final BookmarksFragment.Action.SelectAction INSTANCE = new BookmarksFragment.Action.SelectAction();

            @Override
            public String toString() {
                return "SelectAction";
            }

            @Override
            public int hashCode() {
                return -1757676363;
            }

            @Override
            public boolean equals(Object other) {
                // Equality is by type, matching the single instance.
                if (this == other) {
                    return true;
                } else if (!(other instanceof SelectAction)) {
                    return false;
                } else {
                    return true;
                }
            }

            private SelectAction() {
                super("BookmarksSelectAction", null);
            }
        }
    }
}
