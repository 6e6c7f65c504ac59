/*
 * Shows a full-screen dialog that lists the folders passed in its arguments, lets the user toggle
 * them, and reports the outcome through the fragment result API under the caller's request key.
 * Companion.show packs the request key, title, header image URL, closeable flag and item list into
 * the arguments. onViewCreated then wires the buttons, binds the header and copies the items into
 * the items map, keyed by position. Each tap goes from the adapter's listener to toggleItem, which
 * replaces the entry and refreshes both the summary text and the adapter list. Confirming sets
 * confirmed before dismissing, so onDismiss sends the selected items; the bookmark button sends
 * its own flag instead.
 */
package com.dorrolio.android.dorrolio.feature.folder.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.dorrolio.android.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import androidx.core.os.BundleKt;
import unnamed.DialogFolderSelectBinding;
import androidx.fragment.app.FragmentKt;
import unnamed.ImageLoader;
import kotlin.TuplesKt;
import unnamed.UiExtensions;
import kotlin.Unit;

public final class FolderSelectDialogFragment extends DialogFragment {

    public static final Companion Companion = new Companion();

    /**
     * Set in the result instead of a selection when the page is to be kept as a bookmark.
     */
    public static final String SAVE_AS_BOOKMARK = "folder.select.result.bookmark";

    /**
     * Set in onCreateView; every view access below goes through it, so those methods can only run
     * once the view has been inflated.
     */
    public DialogFolderSelectBinding binding;
    /**
     * Created in the constructor, before any view exists, so the same adapter and click handler
     * outlive a view recreation and are attached to the new RecyclerView again in populateItems.
     */
    public FolderSelectViewItemsAdapter adapter;
    public final ItemClickHandler itemClickListener;
    /**
     * Working copy of the items, keyed by their index in the argument list. LinkedHashMap keeps
     * insertion order, and put on an existing key keeps that key's slot, so values() lists items
     * in the original order and adapter positions stay equal to keys.
     */
    public final Map<Integer, FolderSelectViewItemsAdapter.ViewItem> items = new LinkedHashMap<>();

    /**
     * Set only by the confirm and cancel handlers; any other dismissal, such as back press, an
     * outside tap or the bookmark button, leaves it false unless confirm was pressed.
     */
    public boolean confirmed;

    public FolderSelectDialogFragment() {
        itemClickListener = new ItemClickHandler();
        adapter = new FolderSelectViewItemsAdapter(itemClickListener);
    }

    /**
     * Falls back to an empty string when the arguments or the key are missing, so
     * setFragmentResult never gets a null key.
     */
    private String getRequestKey() {
        String requestKey = "";
        Bundle arguments = getArguments();
        if (arguments != null) {
            requestKey = arguments.getString("folder.select.request.key");
        }

        return requestKey == null ? "" : requestKey;
    }

    private String getTitle() {
        return getArguments() != null ? getArguments().getString("folder.select.request.param.title") : null;
    }

    /**
     * Throws IllegalStateException when the arguments or the list are absent; show always stores a
     * non-null list, so instances built through show always find it.
     */
    private List<FolderSelectViewItemsAdapter.ViewItem> getAvailableItems() {
        List<FolderSelectViewItemsAdapter.ViewItem> availableItems;
        Bundle bundle = getArguments();
        if (bundle != null && (availableItems = bundle.<FolderSelectViewItemsAdapter.ViewItem>getParcelableArrayList("folder.select.request.param.available.items")) != null) {
            return availableItems;
        } else {
            throw new IllegalStateException();
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = DialogFolderSelectBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs for every way the dialog closes, but only a confirmed dismissal publishes the
        // selection: the selected items, in key order, stored in the result bundle under the
        // request key itself.
        if (confirmed) {
            String requestKey = getRequestKey();
            List<FolderSelectViewItemsAdapter.ViewItem> selectedItems = new ArrayList<>();
            for (FolderSelectViewItemsAdapter.ViewItem item : items.values()) {
                if (item.isSelected()) {
                    selectedItems.add(item);
                }
            }
            FragmentKt.setFragmentResult(this, requestKey,
                    BundleKt.bundleOf(TuplesKt.to(requestKey, selectedItems)));
        }

        super.onDismiss(dialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog window exists by onStart, so sizing it here takes effect; the transparent
        // background replaces the default dialog frame so only the layout's own background shows.
        makeDialogFullscreen();
    }

    private void makeDialogFullscreen() {
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }

        dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initializeViews();
        bindHeader();
        populateItems();
    }

    private void initializeViews() {
        ImageView closeButton = binding.closeImageView;
        // With no arguments at all the dialog counts as closeable, but when arguments exist
        // without the flag getBoolean reads false; show always writes the flag.
        boolean isCloseable = isCloseable();
        closeButton.setVisibility(isCloseable ? View.VISIBLE : View.GONE);

        ImageView closeImageView = binding.closeImageView;
        UiExtensions.setOnClickWithHaptic(closeImageView, () -> onCancelClick(this));

        Button confirmButton = binding.mainActionButton;
        UiExtensions.setOnClickWithHaptic(confirmButton, () -> onConfirmClick(this));

        TextView saveAsBookmarksButton = binding.tvSaveAsBookmarks;
        UiExtensions.setOnClickWithHaptic(saveAsBookmarksButton, () -> onSaveAsBookmarksClick(this));
    }

    public final boolean isCloseable() {
        Bundle bundle = getArguments();
        return bundle != null ? bundle.getBoolean("folder.select.request.param.closeable") : true;
    }

    public final void bindHeader() {
        binding.titleTextView.setText(getTitle());
        String imageUrl = getImageUrl();
        if (imageUrl != null) {
            // The ProgressBar is built from the root view's context and handed to ImageLoader with
            // the URL; a null URL loads the missing-content placeholder instead.
            ProgressBar progressBar = new ProgressBar(binding.getRoot().getContext());
            ImageLoader.loadUrl(imageUrl, binding.headerImageView, progressBar);
        } else {
            ImageLoader.loadResource(R.drawable.place_holder_missing_content, binding.headerImageView);
        }
    }

    public final String getImageUrl() {
        Bundle bundle = getArguments();
        return bundle != null ? bundle.getString("folder.select.request.param.image.url") : null;
    }

    public final void populateItems() {
        List<FolderSelectViewItemsAdapter.ViewItem> availableItems = getAvailableItems();
        // Clearing first makes each call rebuild from the arguments. Because toggleItem changes
        // only the map, recreating the view replaces the toggled selections with those in the
        // original list.
        items.clear();
        int index = 0;
        for (Object next : availableItems) {
            FolderSelectViewItemsAdapter.ViewItem item = (FolderSelectViewItemsAdapter.ViewItem) next;
            items.put(Integer.valueOf(index), item);
            index++;
        }
        binding.itemsRecyclerView.setAdapter(adapter);
        updateSelectionSummary();
        submitItems();
    }

    public final void submitItems() {
        Collection<FolderSelectViewItemsAdapter.ViewItem> values = items.values();
        // toList copies the values into a new list, so the adapter gets a snapshot rather than a
        // live view of the map.
        List<FolderSelectViewItemsAdapter.ViewItem> itemList = CollectionsKt.toList(values);
        adapter.submitList(itemList);
    }

    public final void updateSelectionSummary() {
        Collection<FolderSelectViewItemsAdapter.ViewItem> values = items.values();
        Collection<FolderSelectViewItemsAdapter.ViewItem> selectedItems = new ArrayList<>();
        for (FolderSelectViewItemsAdapter.ViewItem item : values) {
            if (item.isSelected()) {
                selectedItems.add(item);
            }
        }

        // Joins the names of the selected items with a comma and no spaces, with no prefix,
        // postfix or limit. For selected "Soups" and "Desserts" it gives "Soups,Desserts"; with
        // nothing selected the text is empty.
        String selectionText = CollectionsKt.joinToString(selectedItems, ",", "", "", -1, "...",
                item -> toItemLabel((FolderSelectViewItemsAdapter.ViewItem) item));
        binding.selectedItemsTextView.setText(selectionText);
    }

    /**
     * The position comes from the adapter and equals the map key, because the list was submitted
     * in key order; an unknown position is ignored.
     */
    public final void toggleItem(int position) {
        FolderSelectViewItemsAdapter.ViewItem item = items.get(Integer.valueOf(position));
        if (item == null) return;

        // A new item built by copy, with only the selected flag flipped, replaces the old one, so
        // the next submitted list holds a different object at that index.
        FolderSelectViewItemsAdapter.ViewItem updatedItem = item.copy(item.getId(), item.getName(),
                !item.isSelected(), item.getImageResId());
        items.put(Integer.valueOf(position), updatedItem);
        updateSelectionSummary();
        submitItems();
    }

    public static CharSequence toItemLabel(FolderSelectViewItemsAdapter.ViewItem item) {
        return item.getName();
    }

    public static Unit onCancelClick(FolderSelectDialogFragment fragment) {
        fragment.confirmed = false;
        fragment.dismiss();
        return Unit.INSTANCE;
    }

    public static Unit onConfirmClick(FolderSelectDialogFragment fragment) {
        fragment.confirmed = true;
        fragment.dismiss();
        return Unit.INSTANCE;
    }

    /**
     * The host keeps the page as a bookmark instead of saving the recipe; confirmed stays false,
     * so onDismiss sends no selection.
     */
    public static Unit onSaveAsBookmarksClick(FolderSelectDialogFragment fragment) {
        // Sends the flag under the same request key a selection would use, so the host's listener
        // for that key tells the two outcomes apart by the key inside the bundle.
        FragmentKt.setFragmentResult(fragment, fragment.getRequestKey(),
                BundleKt.bundleOf(TuplesKt.to(SAVE_AS_BOOKMARK, true)));
        fragment.dismiss();
        return Unit.INSTANCE;
    }

    /**
     * Bridges adapter clicks to toggleItem; being an inner class it reaches this fragment's map.
     */
    public final class ItemClickHandler implements FolderSelectViewItemsAdapter.ItemClickListener {
        @Override
        public void onItemClick(int position) {
            toggleItem(position);
        }
    }

    public static void show(FragmentManager fragmentManager, String requestKey, String title, String imageUrl,
                            List<FolderSelectViewItemsAdapter.ViewItem> availableItems, boolean closeable) {
        Companion.show(fragmentManager, requestKey, title, imageUrl, availableItems, closeable);
    }

    public static final class Companion {

        private Companion() {
        }

        public final void show(FragmentManager fragmentManager, String requestKey, String title,
                           String imageUrl, List<FolderSelectViewItemsAdapter.ViewItem> availableItems,
                           boolean closeable) {
            // A fragment already registered under this tag blocks a second dialog, so a repeated
            // call while one is attached does nothing.
            if (fragmentManager.findFragmentByTag("FolderSelectDialogFragment") != null) {
                return;
            }

            FolderSelectDialogFragment fragment = new FolderSelectDialogFragment();
            Bundle arguments = new Bundle();
            arguments.putString("folder.select.request.key", requestKey);
            arguments.putString("folder.select.request.param.title", title);
            arguments.putString("folder.select.request.param.image.url", imageUrl);
            arguments.putBoolean("folder.select.request.param.closeable", closeable);
            // Copied into an ArrayList because putParcelableArrayList takes that type; later
            // changes to the caller's list do not reach the dialog.
            arguments.putParcelableArrayList("folder.select.request.param.available.items",
                    new ArrayList<>(availableItems));
            fragment.setArguments(arguments);
            fragment.show(fragmentManager, "FolderSelectDialogFragment");
        }
    }
}
