/*
 * Shows a list of Folder items in a RecyclerView, with one extra footer cell after the last
 * folder. The item count is the list size plus one, and getItemViewType marks the last position as
 * type 1 and every other position as type 0. onCreateViewHolder inflates the layout for each type,
 * and onBindViewHolder dispatches on the holder class to bindItem or bindFooter. Clicks on folder
 * cells report their position to ItemClickListener, and clicks on the footer go to
 * FooterClickListener.
 */
package com.dorrolio.android.dorrolio.feature.main;

import android.annotation.SuppressLint;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.dorrolio.android.R;
import com.dorrolio.android.dorrolio.data.Folder;

import unnamed.BaseRecyclerAdapter;
import unnamed.BaseViewHolder;
import unnamed.ImageLoader;

public class FolderAdapter extends BaseRecyclerAdapter<Folder, BaseViewHolder> {

    public interface ItemClickListener {
        void onItemClick(int poistion);
    }

    public interface FooterClickListener {
        void onFooterClick();
    }


    /**
     * Inner rather than static, so its click handler can reach the adapter's footer listener; the
     * click listener is set once at construction, not on each bind.
     */
    public class FooterViewHolder extends BaseViewHolder {

        @BindView(R.id.etFolderName)
        AppCompatTextView tvFolderName;
        @BindView(R.id.ivFolderImage)
        AppCompatImageView ivFolderImage;


        public FooterViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this::onFooterClicked);
        }

        private void onFooterClicked(View view) {
            getFooterClickListener().onFooterClick();
        }
    }

    public class ItemViewHolder extends BaseViewHolder {
        @BindView(R.id.etFolderName)
        AppCompatTextView tvFolderName;
        @BindView(R.id.ivFolderImage)
        AppCompatImageView ivFolderImage;
        @BindView(R.id.tvCounter)
        TextView tvCounter;

        public ItemViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this::onItemClicked);
        }

        private void onItemClicked(View view) {
            // getAdapterPosition is negative when the holder is not tied to an adapter position,
            // for example while it is being removed, so such clicks are dropped.
            if (getItemClickListener() != null && getAdapterPosition() >= 0) {
                getItemClickListener().onItemClick(getAdapterPosition());
            }
        }
    }

    public ItemClickListener itemClickListener;
    public FooterClickListener footerClickListener;

    /**
     * With 3 folders, positions 0 to 2 are folders, and position 3 equals getItems().size(), so it
     * is the footer.
     */
    public final boolean isFooterPosition(int position) {
        return position == getItems().size();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {

        if (holder instanceof ItemViewHolder) {
            // Only reached for positions below the footer, since the footer position always yields
            // a FooterViewHolder.
            Folder folder = getItem(position);
            bindItem((ItemViewHolder) holder, folder);
        } else if (holder instanceof FooterViewHolder) {
            bindFooter((FooterViewHolder) holder);
        }

    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return new ItemViewHolder(inflate(parent, R.layout.item_folder_main));
        } else if (viewType == 1) {
            return new FooterViewHolder(inflate(parent, R.layout.item_folder_main_footer));
        } else {
            // getItemViewType returns only 0 or 1, so this branch runs only if the two methods
            // fall out of step.
            throw new IllegalArgumentException(
                    "There is no type that matches the type "
                            + viewType
                            + " + make sure your using types correctly");
        }
    }

    @Override
    public int getItemCount() {
        // One extra slot for the footer
        return getItems().size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (isFooterPosition(position)) {
            return 1;
        } else {
            return 0;
        }
    }

    @SuppressLint("RestrictedApi")
    public final void bindItem(ItemViewHolder holder, Folder folder) {

        // The text shrinks uniformly from 13dip down to 6dip in 1dip steps so that long folder
        // names fit.
        holder.tvFolderName.setAutoSizeTextTypeUniformWithConfiguration(
                6, 13, 1, TypedValue.COMPLEX_UNIT_DIP);
        holder.tvFolderName.setText(folder.getFolderName(holder.tvFolderName.getContext()));

        // INVISIBLE rather than GONE keeps the counter's space in the layout when the count is
        // zero; the text is still set to "0".
        holder.tvCounter.setVisibility(folder.getCounter() == 0 ? View.INVISIBLE : View.VISIBLE);
        holder.tvCounter.setText(String.valueOf(folder.getCounter()));

        ImageLoader.load(folder.getDrawableFolder(), holder.ivFolderImage);
    }

    public final void bindFooter(FooterViewHolder holder) {

        // The footer only gets the add-folder icon; its name view keeps whatever the inflated
        // layout holds.
        ImageLoader.load(R.drawable.ic_plus_add_folder, holder.ivFolderImage);

    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setFooterClickListener(FooterClickListener footerClickListener) {
        this.footerClickListener = footerClickListener;
    }

    private ItemClickListener getItemClickListener() {
        return itemClickListener;
    }

    private FooterClickListener getFooterClickListener() {
        return footerClickListener;
    }
}
