/*
 * Shows a list of folders followed by a footer in a RecyclerView, and reports folder taps to the
 * listener given to the constructor. Items are FolderListItem values, either Folder records or the
 * single Footer object. getItemViewType maps each item to a view-type constant, onCreateViewHolder
 * inflates the matching binding for that constant, and onBindViewHolder fills the holder from the
 * item. Changes to the submitted list are diffed by FolderDiffCallback, which compares whole items
 * by value.
 */
package com.dorrolio.android.dorrolio.feature.main.view;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrolio.android.R;

import kotlin.NoWhenBranchMatchedException;

import androidx.core.content.ContextCompat;
import unnamed.HomeFolderItemBinding;
import unnamed.FooterItemBinding;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import unnamed.UiExtensions;

/**
 * Adapter to populate {@link RecyclerView}
 */
public final class FolderListAdapter
        extends ListAdapter<FolderListAdapter.FolderListItem, FolderListAdapter.BaseViewHolder>
{

    /**
     * Diff rules for the adapter's list. Both checks use full equality, so a folder whose counter,
     * name or icon changes counts as a different item, not as an update of the same item.
     */
    public static final class FolderDiffCallback
            extends DiffUtil.ItemCallback<FolderListItem>
    {

        @Override
        public boolean areItemsTheSame(
                @NonNull FolderListItem oldItem,
                @NonNull FolderListItem newItem)
        {
            // For a Folder, equals compares all four fields, so two folders with the same id but
            // different counters are not the same item here.
            return oldItem.equals(newItem);
        }

        @Override
        public boolean areContentsTheSame(
                @NonNull FolderListItem oldItem,
                @NonNull FolderListItem newItem)
        {
            // Reached only after areItemsTheSame returned true for the same pair, so with full
            // equality this always returns true.
            return oldItem.equals(newItem);
        }
    }

    /**
     * Interface to handle folder events
     */
    public interface OnFolderClickListener {

        /**
         * Method called when folder was clicked
         *
         * @param item  Clicked item
         */
        void onFolderClick(@NonNull FolderListItem item);
    }

    /**
     * Base abstract view holder for the folder list items
     */
    public static abstract class BaseViewHolder
            extends RecyclerView.ViewHolder
    {

        public BaseViewHolder(@NonNull View view) {
            super(view);
        }

    }

    /**
     * Holder for one folder row. It keeps its binding so that bind can refill the same views each
     * time the row is recycled.
     */
    public static final class FolderViewHolder
            extends BaseViewHolder
    {

        public final HomeFolderItemBinding binding;

        public FolderViewHolder(HomeFolderItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Fills the row from one folder and sets its click action. Every bind sets the badge,
         * icon, tint and click action again, so a recycled row keeps no values from the folder it
         * showed before.
         */
        public void bind(
                @NonNull FolderListItem.Folder item,
                @NonNull OnFolderClickListener listener)
        {
            binding.titleTextView.setText(item.getName());

            int counter = item.getCounter();
            // Folder id -1 gets the color_1 tint and every other id gets black. For example, id 5
            // is tinted black.
            @ColorRes int colorResId =
                    (item.getId() == -1) ? R.color.color_1 : R.color.black;
            @ColorInt int iconColor =
                    ContextCompat.getColor(binding.getRoot().getContext(), colorResId);
            // A counter of 0 or below hides the badge. The text is still set, so a counter of 0
            // writes "0" into the hidden badge.
            binding.badgeContainer.setVisibility((counter > 0) ? View.VISIBLE : View.GONE);
            binding.badgeTextView.setText(String.valueOf(counter));
            binding.iconImageView.setImageResource(item.getIconResId());
            binding.iconImageView.setImageTintList(ColorStateList.valueOf(iconColor));

            // Each call replaces the row's click action, and the lambda captures this bind's item,
            // so a tap reports the folder the row shows now.
            UiExtensions.setOnClickWithHaptic(binding.getRoot(), () -> {
                listener.onFolderClick(item);
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Holder for the footer row. It keeps the inflated footer binding.
     */
    public static final class FooterViewHolder
            extends BaseViewHolder
    {

        public final FooterItemBinding binding;

        public FooterViewHolder(FooterItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Writes nothing to the footer views. The item argument is only accepted so
         * onBindViewHolder can call it the same way as for folders.
         */
        @SuppressWarnings("UnusedMethod")
        public void bind(@NonNull FolderListItem item) {
        }
    }

    /**
     * Item shown in the folder list: a folder or the list footer
     */
    public static abstract class FolderListItem {

        /**
         * The private constructor means only the nested Folder and Footer classes can extend this
         * type.
         */
        private FolderListItem() {}

        /**
         * One folder row. Equality and hashCode use all four fields, which DiffUtil relies on
         * through FolderDiffCallback.
         */
        public static final class Folder
                extends FolderListItem
        {

            public final int id;

            public final String name;

            public final int counter;

            public final int iconResId;

            public Folder(
                    int id,
                    @NonNull String name,
                    int counter,
                    int iconResId)
            {
                this.id = id;
                this.name = name;
                this.counter = counter;
                this.iconResId = iconResId;
            }

            public int getCounter() {
                return counter;
            }

            public int getIconResId() {
                return iconResId;
            }

            public int getId() {
                return id;
            }

            @NonNull
            public String getName() {
                return name;
            }

            @Override
            public boolean equals(@Nullable Object object) {
                if (this == object) {
                    return true;
                }
                if (!(object instanceof Folder)) {
                    return false;
                }
                Folder rhs = (Folder) object;
                if (id != rhs.id) {
                    return false;
                }
                if (!Intrinsics.areEqual(name, rhs.name)) {
                    return false;
                }
                if (counter != rhs.counter) {
                    return false;
                }
                return iconResId == rhs.iconResId;
            }

            @Override
            public int hashCode() {
                // The standard 31-multiplier combination. For example, id 1, name "a" (hash 97)
                // and counter 0 give ((31 + 97) * 31 + 0) * 31 = 123008, plus iconResId.
                return ((id * 31 + name.hashCode()) * 31 + counter) * 31
                        + iconResId;
            }

            @NonNull
            @Override
            public String toString() {
                return "Folder(id=" + id + ", name=" + name
                        + ", counter=" + counter + ", iconResId=" + iconResId + ")";
            }
        }

        public static final class Footer
                extends FolderListItem
        {

            /**
             * The only Footer object, because the constructor is private. The adapter compares
             * items against it to detect the footer.
             */
            public static final Footer INSTANCE = new Footer();

            private Footer() {}

            @Override
            public boolean equals(@Nullable Object object) {
                if (this == object) {
                    return true;
                }
                // Any Footer is equal to any other. Together with the fixed hashCode, this keeps
                // the footer a single stable diff item.
                return object instanceof Footer;
            }

            @Override
            public int hashCode() {
                return -464360351;
            }

            @NonNull
            @Override
            public String toString() {
                return "Footer";
            }
        }
    }

    public static final class Companion {

        private Companion() {}
    }

    public static final Companion Companion = new Companion();

    /**
     * These constants must match between getItemViewType and onCreateViewHolder. An unknown value
     * makes onCreateViewHolder throw.
     */
    private static final int VIEW_TYPE_FOLDER = 0x00;

    private static final int VIEW_TYPE_FOOTER = 0x01;

    public final OnFolderClickListener listener;

    public FolderListAdapter(
            @NonNull OnFolderClickListener listener)
    {
        super(new FolderDiffCallback());
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(
            @NonNull BaseViewHolder holder,
            int position)
    {
        // The holder should already match the item, because onCreateViewHolder chose it by this
        // position's view type. The instanceof checks skip binding instead of failing on a cast if
        // they ever disagree.
        FolderListItem item = getItem(position);
        if (item instanceof FolderListItem.Folder) {
            BaseViewHolder viewHolder =
                    (holder instanceof FolderViewHolder) ? (FolderViewHolder) holder : null;
            if (viewHolder != null) {
                ((FolderViewHolder) viewHolder)
                        .bind((FolderListItem.Folder) item, listener);
            }
        }
        else if (Intrinsics.areEqual(item, FolderListItem.Footer.INSTANCE)) {
            BaseViewHolder viewHolder =
                    (holder instanceof FooterViewHolder) ? (FooterViewHolder) holder : null;
            if (viewHolder != null) {
                ((FooterViewHolder) viewHolder).bind(item);
            }
        }
        else {
            // Unreachable with the two subclasses above. It stays so the branch chain is
            // exhaustive.
            throw new NoWhenBranchMatchedException();
        }
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(
            @NonNull ViewGroup parent,
            int viewType)
    {
        // The parent is passed with attachToRoot false, so the row gets the parent's layout params
        // but RecyclerView attaches it itself.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case VIEW_TYPE_FOLDER:
                HomeFolderItemBinding binding1 =
                        HomeFolderItemBinding.inflate(inflater, parent, false);
                return new FolderViewHolder(binding1);

            case VIEW_TYPE_FOOTER:
                FooterItemBinding binding2 =
                        FooterItemBinding.inflate(inflater, parent, false);
                return new FooterViewHolder(binding2);

            default:
                // Only the two constants from getItemViewType are expected here.
                throw new IllegalStateException();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The footer is matched by equality with Footer.INSTANCE, in the same way as
        // onBindViewHolder, so the two methods classify items identically.
        FolderListItem item = getItem(position);
        if (item instanceof FolderListItem.Folder) {
            return VIEW_TYPE_FOLDER;
        }
        else if (Intrinsics.areEqual(item, FolderListItem.Footer.INSTANCE)) {
            return VIEW_TYPE_FOOTER;
        }
        else {
            throw new IllegalStateException();
        }
    }
}
