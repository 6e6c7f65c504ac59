/*
 * Shows a recipe's steps as a list the user can reorder, with each step's number, text, remove
 * icon and drag handle. Text and remove taps go to a single OnStepActionListener along with the
 * row's current position. Touching the handle asks the DragStarter to begin a drag. A move swaps
 * entries in the shared list and only notifies RecyclerView of the move.
 */
package com.dorrolio.android.dorrolio.feature.editviewrecipe.adapter;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dorrolio.android.R;
import com.dorrolio.android.dorrolio.data.Step;

import java.util.Collections;

import unnamed.BaseRecyclerAdapter;
import unnamed.BaseViewHolder;
import unnamed.DragStarter;
import unnamed.ImageLoader;
import unnamed.ItemTouchAdapter;
import unnamed.ItemTouchViewHolder;

public class RecipeEditStepsAdapter extends BaseRecyclerAdapter<Step, RecipeEditStepsAdapter.ViewHolder> implements ItemTouchAdapter
{
   public interface OnStepActionListener
   {
      void onStepEdited(final Step step, final int position);

      void onStepRemoved(final int position);

      /**
       * Fired from onItemSelected when a row is lifted for dragging.
       */
      void onStepSelected();
   }

   public DragStarter dragStarter;
   public OnStepActionListener actionListener;

   public RecipeEditStepsAdapter(DragStarter dragStarter)
   {
      this.dragStarter = dragStarter;
   }

   @Override
   @SuppressLint("ClickableViewAccessibility")
   public void onBindViewHolder(final ViewHolder holder, final int position)
   {
      final Step step = getItems().get(position);
      // The number comes from the step's ordinal, not from its position. After a swap in
      // onItemMove, each row keeps the number it was bound with until it is bound again.
      holder.tvStepCount.setText(String.valueOf(step.getOrdinal()));
      holder.tvStepText.setText(step.getText());
      ImageLoader.load(R.drawable.ic_three_lines, holder.ivThreeLines);
      ImageLoader.load(android.R.drawable.ic_delete, holder.ivRemoveStep);

      holder.ivThreeLines.setOnTouchListener((v, event) -> onDragHandleTouch(holder, v, event));
      // The step is captured at each bind, while the position is read only when the text is
      // tapped.
      holder.tvStepText.setOnClickListener(v -> onStepClicked(holder, step, v));
      holder.ivRemoveStep.setOnClickListener(v -> onRemoveClicked(holder, v));
   }

   private boolean onDragHandleTouch(final ViewHolder holder, final View view, final MotionEvent event)
   {
      // The drag starts on touch-down of the handle, only when a DragStarter was given, and false
      // leaves the event unconsumed.
      if(dragStarter != null && event.getAction() == MotionEvent.ACTION_DOWN)
      {
         dragStarter.startDrag(holder);
      }
      return false;
   }

   private void onStepClicked(final ViewHolder holder, final Step step, final View view)
   {
      if(actionListener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION)
      {
         actionListener.onStepEdited(step, holder.getAdapterPosition());
      }
   }

   private void onRemoveClicked(final ViewHolder holder, final View view)
   {
      if(actionListener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION)
      {
         // Only the position is passed on, and the adapter's own list is not changed here.
         actionListener.onStepRemoved(holder.getAdapterPosition());
      }
   }

   @Override
   public void onItemMove(final int fromPosition, final int toPosition)
   {
      // For example, moving row 2 to row 1 over [S1, S2, S3] gives [S1, S3, S2].
      Collections.swap(getItems(), fromPosition, toPosition);
      notifyItemMoved(fromPosition, toPosition);
   }

   @Override
   public void onItemDismiss(final int position)
   {
   }

   @Override
   public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
   {
      final View v = inflate(parent, R.layout.item_edit_recipe_step);

      return new ViewHolder(v);
   }


   public void setActionListener(final OnStepActionListener actionListener)
   {
      this.actionListener = actionListener;
   }

   public class ViewHolder extends BaseViewHolder implements ItemTouchViewHolder
   {
      @BindView(R.id.tvStepText)
      TextView tvStepText;
      @BindView(R.id.tvStepCount)
      TextView tvStepCount;
      @BindView(R.id.ivRemoveStep)
      AppCompatImageView ivRemoveStep;
      @BindView(R.id.ivThreeLines)
      AppCompatImageView ivThreeLines;

      public ViewHolder(final View itemView)
      {
         super(itemView);
      }

      @Override
      public void onItemSelected()
      {
         itemView.setBackgroundResource(R.drawable.bg_edit_folder_swipe_item);
         itemView.setAlpha(0.75f);
         // Both text views get the R.color.colorEt background while dragged, and onItemClear sets
         // both back to transparent.
         tvStepText.setBackgroundResource(R.color.colorEt);
         tvStepCount.setBackgroundResource(R.color.colorEt);
         actionListener.onStepSelected();
      }

      @Override
      public void onItemClear()
      {
         itemView.setBackgroundColor(0);
         tvStepText.setBackgroundColor(0);
         tvStepCount.setBackgroundColor(0);
         itemView.setAlpha(1f);
         // The remove click is set again after a drag, because notifyItemMoved does not rebind.
         ivRemoveStep.setOnClickListener(v -> onRemoveClicked(this, v));
      }
   }
}
