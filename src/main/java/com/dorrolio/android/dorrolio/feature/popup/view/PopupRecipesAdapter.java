/*
 * RecyclerView adapter that shows each recipe as a row with its image, name and the icon of its
 * first folder. The constructor reads the image size once, and every row's recipe image load then
 * uses it. Rows are inflated from item_recipes and their views are bound through ViewHolder.
 * Recycling a row clears its recipe image.
 */
package com.dorrolio.android.dorrolio.feature.popup.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;

import com.dorrolio.android.R;
import com.dorrolio.android.dorrolio.data.Folder;
import com.dorrolio.android.dorrolio.data.Recipe;

import unnamed.BaseRecyclerAdapter;
import unnamed.BaseViewHolder;
import unnamed.ImageLoader;
import unnamed.FolderUtils;

public class PopupRecipesAdapter extends BaseRecyclerAdapter<Recipe, PopupRecipesAdapter.ViewHolder> {
    /**
     * The size in pixels is resolved from the dimension resource for the current screen density.
     */
    public final int imageSize;

    public PopupRecipesAdapter(Context context) {
        super();
        Resources resources = context.getResources();
        // getDimensionPixelSize rounds the dimension to a whole pixel count.
        imageSize = resources.getDimensionPixelSize(R.dimen.recipeInFolderImageSize);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflate(parent, R.layout.item_recipes);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Recipe recipe = getItem(position);
        ImageLoader.loadRecipeImage(recipe, holder.ivRecipeImage, imageSize);
        holder.tvRecipeName.setText(recipe.getName());
        // Only the first folder of a recipe is used. Every branch sets the folder image, so a
        // recycled row never keeps the previous recipe's icon.
        if(recipe.getFolderList().size() > 0) {
            Folder folder = (Folder) recipe.getFolderList().get(0);
            int res = FolderUtils.getFolderIcon(folder);
            // A result of -1 from getFolderIcon means the folder has no icon. Otherwise the icon
            // drawn comes from getIconResForId with the folder id, not from res.
            if (res != -1) {
                ImageLoader.loadResource(FolderUtils.getIconResForId(folder.getId()), holder.ivFolderImage);
            }
            else{
                ImageLoader.loadResource(0, holder.ivFolderImage);
            }
        }
        else{
            ImageLoader.loadResource(0, holder.ivFolderImage);
        }
    }

    @Override
    public void onViewRecycled(ViewHolder holder) {
        // Clearing the image before super.onViewRecycled means a reused row starts without the old
        // recipe's image.
        ImageLoader.clear(holder.ivRecipeImage);
        super.onViewRecycled(holder);
    }

    /**
     * The fields are package-private so the binding class can assign and clear them.
     */
    public static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.ivRecipeImage)
        AppCompatImageView ivRecipeImage;
        @BindView(R.id.tvRecipeName)
        TextView tvRecipeName;

        @BindView(R.id.ivFolder)
        AppCompatImageView ivFolderImage;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
