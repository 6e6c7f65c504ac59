/*
 * Feeds Folder items into the edit list and draws each row's visibility radio button, name, icon,
 * edit button and drag handle. Taps are reported through the two listener interfaces, and a touch
 * on the handle asks the DragStarter to begin a drag. As an ItemTouchAdapter it swaps or removes
 * entries in the shared item list and notifies RecyclerView of the same change, which keeps the
 * list and the rows aligned.
 */
package com.dorrolio.android.dorrolio.feature.editfolder.adapter;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dorrolio.android.R;
import com.dorrolio.android.dorrolio.data.Folder;

import java.util.Collections;

import unnamed.BaseRecyclerAdapter;
import unnamed.BaseViewHolder;
import unnamed.DragStarter;
import unnamed.ImageLoader;
import unnamed.ItemTouchAdapter;
import unnamed.ItemTouchViewHolder;

public class EditFolderAdapter extends BaseRecyclerAdapter<Folder, EditFolderAdapter.ViewHolder> implements
        ItemTouchAdapter
{

   public interface OnVisibilityChangeListener
   {
      void onVisibilityChanged(final int newPosition, final Folder folder);
   }

   public interface OnEditFolderListener
   {
      void onEditFolder(final Folder folder);
   }

   /**
    * Set only in the constructor; the handle's touch listener calls it with no null check.
    */
   public final DragStarter dragStarter;
   public OnVisibilityChangeListener visibilityListener;
   public OnEditFolderListener editListener;

   public EditFolderAdapter(final DragStarter dragStarter)
   {
      this.dragStarter = dragStarter;
   }

   @Override
   public void onBindViewHolder(final ViewHolder holder, final int position)
   {
      bindItem(holder, getItem(position));
   }

   @SuppressLint("ClickableViewAccessibility")
   public final void bindItem(final ViewHolder holder, final Folder folder)
   {
      // A value of 1 checks the button; 0 or any other value leaves it unchecked.
      holder.rbVisible.setChecked(folder.getIsVisible() == 1);
      holder.tvFolderName.setText(folder.getFolderName(holder.tvFolderName.getContext()));
      ImageLoader.load(folder.getDrawableFolder(), holder.ivFolderIcon);
      ImageLoader.load(R.drawable.ic_three_lines, holder.ivThreeLines);

      // Listeners are set again on every bind, so a recycled holder stops pointing at the folder
      // it showed before.
      holder.ivThreeLines.setOnTouchListener((v, event) -> onDragHandleTouch(holder, v, event));
      holder.rbVisible.setOnClickListener(v -> onVisibilityToggled(folder, holder, v));
      holder.ivEdit.setOnClickListener(v -> onEditClicked(folder, v));
   }

   private boolean onDragHandleTouch(final ViewHolder holder, final View view, MotionEvent event)
   {
      // The drag starts on the first touch of the handle, with no long press, and returning false
      // leaves the event unconsumed.
      if(event.getActionMasked() == MotionEvent.ACTION_DOWN)
      {
         dragStarter.startDrag(holder);
      }
      return false;
   }

   private void onVisibilityToggled(final Folder folder, final ViewHolder holder, final View view)
   {
      // getAdapterPosition is NO_POSITION while the row is being removed or a layout is pending,
      // and such taps are dropped.
      if(visibilityListener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION)
      {
         // The folder's order takes the row's current position. For example, a folder dragged to
         // the third row gets order 2.
         folder.setOrder(holder.getAdapterPosition());
         visibilityListener.onVisibilityChanged(holder.getAdapterPosition(), folder);
      }
   }

   private void onEditClicked(final Folder folder, final View view)
   {
      if(editListener != null)
      {
         editListener.onEditFolder(folder);
      }
   }

   @Override
   public void onItemMove(final int fromPosition, final int toPosition)
   {
      // Swaps the two entries; for example, a move from 1 to 2 turns [A, B, C] into [A, C, B].
      // notifyItemMoved animates the row without rebinding it.
      Collections.swap(getItems(), fromPosition, toPosition);
      notifyItemMoved(fromPosition, toPosition);
   }

   @Override
   public void onItemDismiss(final int position)
   {
      getItems().remove(position);
      // The entry is removed before the notify call, so the item count already matches when
      // RecyclerView asks for it.
      notifyItemRemoved(position);
   }

   @Override
   public ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType)
   {
      final View v = inflate(parent, R.layout.item_edit_folder);
      return new ViewHolder(v);
   }

   public void setVisibilityListener(final OnVisibilityChangeListener visibilityListener)
   {
      this.visibilityListener = visibilityListener;
   }

   public void setEditListener(final OnEditFolderListener editListener)
   {
      this.editListener = editListener;
   }

   public class ViewHolder extends BaseViewHolder implements ItemTouchViewHolder
   {
      @BindView(R.id.clTopLayout)
      ConstraintLayout clTopLayout;
      @BindView(R.id.rbVisible)
      RadioButton rbVisible;
      @BindView(R.id.tvFolderName)
      TextView tvFolderName;
      @BindView(R.id.ivFolderIcon)
      AppCompatImageView ivFolderIcon;
      @BindView(R.id.ivEdit)
      AppCompatImageView ivEdit;
      @BindView(R.id.ivThreeLines)
      AppCompatImageView ivThreeLines;
      @BindView(R.id.vDivider)
      View vDivider;

      public ViewHolder(View itemView)
      {
         super(itemView);
      }

      @Override
      public void onItemSelected()
      {
         // Highlights the row while it is dragged. onItemClear restores a transparent background
         // and full opacity and hides the divider.
         itemView.setBackgroundResource(R.drawable.bg_edit_folder_swipe_item);
         itemView.setAlpha(0.75f);
         vDivider.setVisibility(View.VISIBLE);
      }

      @Override
      public void onItemClear()
      {
         itemView.setBackgroundColor(0);
         itemView.setAlpha(1f);
         // INVISIBLE keeps the divider's space, so the row height is the same in both states.
         vDivider.setVisibility(View.INVISIBLE);
      }
   }


}
