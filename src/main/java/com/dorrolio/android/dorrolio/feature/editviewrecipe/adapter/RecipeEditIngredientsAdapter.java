/*
 * Shows a recipe's ingredients as a list the user can reorder, with the ingredient text, a remove
 * icon and a drag handle in each row. Taps on the text or the icon go to one
 * OnIngredientActionListener together with the row's position at tap time. Touching the handle
 * starts a drag through the DragStarter. A move swaps entries in the shared item list and notifies
 * RecyclerView without rebinding.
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
import com.dorrolio.android.dorrolio.data.Ingredient;

import java.util.Collections;

import unnamed.BaseRecyclerAdapter;
import unnamed.BaseViewHolder;
import unnamed.DragStarter;
import unnamed.ImageLoader;
import unnamed.ItemTouchAdapter;
import unnamed.ItemTouchViewHolder;

public class RecipeEditIngredientsAdapter extends BaseRecyclerAdapter<Ingredient, RecipeEditIngredientsAdapter.ViewHolder> implements
        ItemTouchAdapter
{
   /**
    * One listener receives all three events; onIngredientSelected fires when a row is picked up
    * for dragging.
    */
   public interface OnIngredientActionListener
   {
      void onIngredientEdited(final Ingredient ingredient, final int position);

      void onIngredientRemoved(int position);

      void onIngredientSelected();
   }

   public DragStarter dragStarter;
   public OnIngredientActionListener actionListener;

   public RecipeEditIngredientsAdapter(DragStarter dragStarter)
   {
      this.dragStarter = dragStarter;
   }

   @Override
   @SuppressLint("ClickableViewAccessibility")
   public void onBindViewHolder(final ViewHolder holder, final int position)
   {
      // The ingredient is captured at each bind. A move carries the holder along with its item, so
      // the captured ingredient stays that row's own.
      final Ingredient ingredient = getItems().get(position);
      holder.tvIngredientName.setText(ingredient.getIngredientText());
      ImageLoader.load(R.drawable.ic_three_lines, holder.ivThreeLines);
      ImageLoader.load(android.R.drawable.ic_delete, holder.ivRemoveIngredient);

      holder.ivThreeLines.setOnTouchListener((v, event) -> onDragHandleTouch(holder, v, event));
      // The position is read at tap time, not at bind time, so a row that was dragged still
      // reports where it is now.
      holder.tvIngredientName.setOnClickListener(v -> onIngredientClicked(holder, ingredient, v));
      holder.ivRemoveIngredient.setOnClickListener(v -> onRemoveClicked(holder, v));
   }

   private boolean onDragHandleTouch(final ViewHolder holder, final View view, final MotionEvent event)
   {
      // The drag starts on touch-down of the handle, and only when a DragStarter was given.
      // Returning false leaves the event unconsumed.
      if(dragStarter != null && event.getAction() == MotionEvent.ACTION_DOWN)
      {
         dragStarter.startDrag(holder);
      }
      return false;
   }

   private void onIngredientClicked(final ViewHolder holder, final Ingredient ingredient, final View view)
   {
      if(actionListener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION)
      {
         actionListener.onIngredientEdited(ingredient, holder.getAdapterPosition());
      }
   }

   private void onRemoveClicked(final ViewHolder holder, final View view)
   {
      if(actionListener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION)
      {
         // Only the position is passed on, and the adapter's own list is not changed here.
         actionListener.onIngredientRemoved(holder.getAdapterPosition());
      }
   }

   @Override
   public void onItemMove(final int fromPosition, final int toPosition)
   {
      // For example, a move from 0 to 1 over [flour, eggs] gives [eggs, flour], and neither row is
      // rebound.
      Collections.swap(getItems(), fromPosition, toPosition);
      notifyItemMoved(fromPosition, toPosition);
   }

   @Override
   public void onItemDismiss(final int position)
   {
   }

   @Override
   public ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType)
   {
      final View v = inflate(parent, R.layout.item_edit_recipe_ingredient);
      return new ViewHolder(v);
   }

   public void setActionListener(final OnIngredientActionListener actionListener)
   {
      this.actionListener = actionListener;
   }

   public class ViewHolder extends BaseViewHolder implements ItemTouchViewHolder
   {
      @BindView(R.id.tvIngredientName)
      TextView tvIngredientName;
      @BindView(R.id.ivRemoveIngredient)
      AppCompatImageView ivRemoveIngredient;
      @BindView(R.id.ivThreeLines)
      AppCompatImageView ivThreeLines;

      public ViewHolder(final View itemView)
      {
         super(itemView);
      }

      @Override
      public void onItemSelected()
      {
         // While dragged, the row is dimmed and the name gets R.color.colorEt as its background.
         // onItemClear resets both.
         itemView.setBackgroundResource(R.drawable.bg_edit_folder_swipe_item);
         itemView.setAlpha(0.75f);
         tvIngredientName.setBackgroundResource(R.color.colorEt);
         actionListener.onIngredientSelected();
      }

      @Override
      public void onItemClear()
      {
         itemView.setBackgroundColor(0);
         tvIngredientName.setBackgroundColor(0);
         itemView.setAlpha(1f);
         // The remove click is set again after a drag, since a move does not rebind the row.
         ivRemoveIngredient.setOnClickListener(v -> onRemoveClicked(this, v));
      }
   }
}
