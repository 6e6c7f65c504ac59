/*
 * Shows folders as images in a list and keeps one selected position. A tap tells the adapter that
 * two rows changed and moves the selection. The rows are then bound again. During binding, the row
 * whose position equals selectedPosition gets the selected background and is reported to the
 * listener. The listener therefore hears of a selection when that row is bound, not at click time,
 * and hears again whenever the row is bound later.
 */
package com.dorrolio.android.dorrolio.feature.addcustomfolder.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.dorrolio.android.R;
import com.dorrolio.android.dorrolio.data.Folder;

import unnamed.BaseViewHolder;
import unnamed.BaseRecyclerAdapter;
import unnamed.ImageLoader;

public class CustomFolderAdapter extends BaseRecyclerAdapter<Folder, CustomFolderAdapter.ViewHolder> {

    public FolderSelectListener listener;

    public interface FolderSelectListener {
        void onFolderSelected(Folder selectedFolder);
    }

    /**
     * -1 means no folder is selected, and getSelectedFolder then returns null.
     */
    public int selectedPosition = -1;

    public Folder getSelectedFolder() {
        return selectedPosition != -1 ? getItem(selectedPosition) : null;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        bindItem(holder, getItem(position), position);
    }


    public final void bindItem(ViewHolder holder, Folder model, int position) {
        ImageLoader.load(model.getDrawableFolder(), holder.ivFolderImage);
        // The click handler captures the holder, so the position is read from getAdapterPosition
        // at click time and not from the position bound here.
        holder.itemView.setOnClickListener(view -> onItemClicked(holder, view));
        if (selectedPosition == position) {
            holder.clCustomFolderItem.setBackgroundResource(R.drawable.bg_custom_folder_item_selected);
            // setListener must have been called before a selected row is bound, because this call
            // uses listener directly.
            listener.onFolderSelected(model);
        } else {
            holder.clCustomFolderItem.setBackgroundResource(R.drawable.bg_custom_folder_item);
        }
    }

    // Redraws the clicked and the previously selected item, then moves the selection
    private void onItemClicked(ViewHolder holder, View view) {
        notifyItemRangeChanged(holder.getAdapterPosition(), 1);
        // The old selectedPosition is used here before the next line overwrites it. For example,
        // with row 2 selected, a tap on row 5 marks rows 5 and 2 as changed and selectedPosition
        // becomes 5. When they are bound again, row 5 gets the selected background and row 2 the
        // plain one.
        notifyItemRangeChanged(selectedPosition, 1);
        selectedPosition = holder.getAdapterPosition();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflate(parent, R.layout.item_folder_add_custom));
    }

    public class ViewHolder extends BaseViewHolder {

        @BindView(R.id.ivFolderImage)
        AppCompatImageView ivFolderImage;

        @BindView(R.id.clCustomFolderItem)
        ConstraintLayout clCustomFolderItem;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public void setListener(FolderSelectListener listener) {
        this.listener = listener;
    }
}
