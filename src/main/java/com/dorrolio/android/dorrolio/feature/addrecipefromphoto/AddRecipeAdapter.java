/*
 * Feeds a grid of media tiles in which the first tile is large and the rest are small. Tiles with
 * no local file path show a recipe drawable with a title, and tiles with a path show the loaded
 * file. setItems and updateItems keep a list of MediaItem wrappers with a selected flag next to
 * the base adapter's item list, and every bind reads that list by position, so both lists must
 * stay the same length. getItemViewType picks one of four types, and onCreateViewHolder and
 * onBindViewHolder switch layout, size and binding on it. Only selected tiles get a click
 * listener, which reports the layout position to ItemClickListener.
 */
package com.dorrolio.android.dorrolio.feature.addrecipefromphoto;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dorrolio.android.R;
import com.dorrolio.android.dorrolio.data.Media;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseViewHolder;
import unnamed.BaseRecyclerAdapter;
import unnamed.ScreenUtils;
import unnamed.ImageLoader;

public class AddRecipeAdapter extends BaseRecyclerAdapter<Media, RecyclerView.ViewHolder> {

    /**
     * Index i wraps item i of getItems() together with its selected flag.
     */
    public List<MediaItem> mediaItems = new ArrayList<>();

    public final int largeItemSize;
    public final int smallItemSize;
    public final int itemMargin;
    public final float smallTextSize;
    public final float bigTextSize;

    public AddRecipeAdapter.ItemClickListener itemClickListener;

    private static final int TYPE_EXAMPLE_TOP = 0;
    private static final int TYPE_EXAMPLE_SMALL = 1;
    private static final int TYPE_LARGE = 2;
    private static final int TYPE_SMALL = 3;

    public AddRecipeAdapter(Context context) {
        int rvSnapRecipePadding = context.getResources().getDimensionPixelSize(R.dimen.rvSnapRecipePadding);
        int totalMarginWidth = rvSnapRecipePadding * 2;
        int widthWithoutMargin = ScreenUtils.getScreenWidth(context) - totalMarginWidth;
        bigTextSize = context.getResources().getDimension(R.dimen.snapTextBig);
        smallTextSize = context.getResources().getDimension(R.dimen.snapTextSmall);
        // Splits the screen width minus the padding on both sides into 66%, 32% and 2%, so one
        // large tile, a margin and a small tile fill a row; e.g. a 1080 px screen with 40 px
        // padding leaves 1000, giving 660, 320 and 20.
        largeItemSize = (int) ((double) widthWithoutMargin * 0.66);
        smallItemSize = (int) ((double) widthWithoutMargin * 0.32);
        itemMargin = (int) ((double) widthWithoutMargin * 0.02);
    }

    /**
     * Uses the layout position at click time, so the reported index matches what is currently laid
     * out.
     */
    private void dispatchItemClick(RecyclerView.ViewHolder viewHolder, View view) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(viewHolder.getLayoutPosition());
        }
    }

    @Override
    public void setItems(List<Media> items) {
        super.setItems(items);
        mediaItems.clear();
        // Only position 0 starts selected, so only the first tile is clickable and fully opaque
        // until markPendingItems or updateItems changes the flags.
        for (int i = 0; i < items.size(); i++) {
            if (isFirstItem(i)) {
                mediaItems.add(new MediaItem(items.get(i), true));
            } else {
                mediaItems.add(new MediaItem(items.get(i), false));
            }
        }
    }

    @Override
    public void updateItems(List<Media> items) {
        // Replaces entries in place, so items must be no longer than the current lists; a tile
        // becomes selected exactly when its media has a non-zero recipe drawable.
        for (int i = 0; i < items.size(); i++) {
            getItems().set(i, items.get(i));
            if (items.get(i).getDrawableRecipe() != 0) {
                mediaItems.set(i, new MediaItem(items.get(i), true));
            } else {
                mediaItems.set(i, new MediaItem(items.get(i), false));
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Both create methods size the inflated view through GridLayoutManager.LayoutParams, so the
     * parent must use a GridLayoutManager; the small size goes to type 1 here and type 3 in
     * createMediaViewHolder, and every other type is large.
     */
    public final RecyclerView.ViewHolder createImageViewHolder(ViewGroup viewGroup, int viewType) {
        View view = inflate(viewGroup, R.layout.item_image_recipe);
        GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        if (viewType == TYPE_EXAMPLE_SMALL) {
            applySmallLayout(layoutParams);
        } else {
            applyLargeLayout(layoutParams);
        }
        return new DefaultViewHolder(view);
    }

    public final RecyclerView.ViewHolder createMediaViewHolder(ViewGroup viewGroup, int viewType) {
        View view = inflate(viewGroup, R.layout.item_media);
        GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        if (viewType == TYPE_SMALL) {
            applySmallLayout(layoutParams);
        } else {
            applyLargeLayout(layoutParams);
        }
        return new MediaViewHolder(view);

    }

    public final void applyLargeLayout(GridLayoutManager.LayoutParams layoutParams) {
        layoutParams.width = largeItemSize;
        layoutParams.height = largeItemSize;
        layoutParams.setMargins(0, 0, 0, 0);
    }

    public final void applySmallLayout(GridLayoutManager.LayoutParams layoutParams) {
        layoutParams.width = smallItemSize;
        layoutParams.height = smallItemSize;
        // Small tiles get a left and bottom margin of itemMargin, which separates them from the
        // large tile and from each other; large tiles have no margin.
        layoutParams.setMargins(itemMargin, 0, 0, itemMargin);
    }

    public final void bindImageViewHolder(DefaultViewHolder defaultViewHolder, int viewType,
                                          int position) {
        // Binds only when the media has a recipe drawable; the title uses the big text size on the
        // top tile and the small one elsewhere, and unselected tiles are dimmed to 40% opacity.
        if (mediaItems.get(position).getMedia().getDrawableRecipe() != 0) {
            defaultViewHolder.ivRecipeImage.setImageResource(mediaItems.get(position).getMedia().getDrawableRecipe());
            defaultViewHolder.tvTitle.setText(R.string.snap);
            final float size = viewType == TYPE_EXAMPLE_TOP ?
                    bigTextSize : smallTextSize;
            defaultViewHolder.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            if (isSelected(position)) {
                defaultViewHolder.ivRecipeImage.setAlpha(1.0f);
                defaultViewHolder.tvTitle.setAlpha(1.0f);
            } else {
                defaultViewHolder.ivRecipeImage.setAlpha(0.4f);
                defaultViewHolder.tvTitle.setAlpha(0.4f);
            }
        }
    }

    public void markPendingItems() {
        // Selects every tile whose media has a local path and also the tile after it, skipping the
        // step past the end; e.g. with a path only at position 1 of 3, positions 1 and 2 become
        // selected and 0 keeps its flag.
        for (int i = 0; i < getItems().size(); i++) {
            if (!hasNoLocalPath(i)) {
                mediaItems.get(i).selected = true;
                if (i + 1 != getItems().size()) {
                    mediaItems.get(i + 1).selected = true;
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {

        // Two tests give four types: no path and first is 0, no path and later is 1, path and
        // first is 2, path and later is 3.
        if (hasNoLocalPath(position)) {

            if (isFirstItem(position)) {
                return TYPE_EXAMPLE_TOP;
            } else {
                return TYPE_EXAMPLE_SMALL;
            }
        } else if (isFirstItem(position)) {
            return TYPE_LARGE;
        } else {
            return TYPE_SMALL;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == TYPE_EXAMPLE_TOP || viewType == TYPE_EXAMPLE_SMALL) {
            bindImageViewHolder((DefaultViewHolder) viewHolder, viewType, position);
        } else {
            loadMedia((MediaViewHolder) viewHolder, position);
        }
        // Clearing the listener on unselected tiles matters because holders are recycled and would
        // otherwise keep a listener set for an earlier, selected position.
        if (isSelected(position)) {
            setClickListener(viewHolder);
        } else {
            viewHolder.itemView.setOnClickListener(null);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == TYPE_LARGE || viewType == TYPE_SMALL) {
            return createMediaViewHolder(viewGroup, viewType);
        }
        return createImageViewHolder(viewGroup, viewType);
    }

    public final boolean isSelected(int position) {
        return mediaItems.get(position).selected;
    }

    public final boolean hasNoLocalPath(int i) {
        // A null path and an empty path both count as missing.
        return TextUtils.isEmpty(mediaItems.get(i).getMedia().getLocalPath());
    }

    public final boolean isFirstItem(int i) {
        return i == 0;
    }

    public final void setClickListener(RecyclerView.ViewHolder viewHolder) {
        viewHolder.itemView.setOnClickListener(view -> dispatchItemClick(viewHolder, view));
    }

    public void setItemClickListener(AddRecipeAdapter.ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    public final void loadMedia(MediaViewHolder mediaViewHolder, int position) {
        ImageLoader.loadFile(mediaItems.get(position).getMedia().getLocalPath(), mediaViewHolder.ivMedia);
    }

    /**
     * Wraps one Media with a mutable selected flag that decides the tile's opacity and whether it
     * can be clicked.
     */
    public static class MediaItem {
        public final Media media;
        public boolean selected;

        public MediaItem(Media media, boolean selected) {
            this.media = media;
            this.selected = selected;
        }

        public Media getMedia() {
            return media;
        }
    }

    public static class DefaultViewHolder extends BaseViewHolder {

        @BindView(R.id.ivRecipeImage)
        AppCompatImageView ivRecipeImage;
        @BindView(R.id.tvTitle)
        TextView tvTitle;

        public DefaultViewHolder(View view) {
            super(view);
        }
    }

    public static class MediaViewHolder extends BaseViewHolder {

        @BindView(R.id.ivMedia)
        AppCompatImageView ivMedia;

        public MediaViewHolder(View view) {
            super(view);
        }
    }

}
