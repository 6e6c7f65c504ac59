/*
 * Displays a recipe's media as square tiles of one computed size. Each tile is a loaded image, a
 * camera placeholder or a greyed add tile. getItemViewType picks the kind for each position from
 * the Media at that position, onCreateViewHolder inflates the matching layout and onBindViewHolder
 * fills it. Media and camera tiles report taps through OnItemClickListener, and add tiles report
 * none. The constructor fixes the tile size and the disabled color from the context.
 */
package com.dorrolio.android.dorrolio.feature.editviewrecipe.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dorrolio.android.R;
import com.dorrolio.android.dorrolio.data.Media;

import unnamed.BaseRecyclerAdapter;
import unnamed.BaseViewHolder;
import unnamed.DisplayUtils;
import unnamed.ImageLoader;
import unnamed.ResourceColors;

public class RecipeImageAdapter extends BaseRecyclerAdapter<Media, RecyclerView.ViewHolder> {

  /**
   * getItemViewType returns these view types, and the camera and add types share the default
   * layout.
   */
  public static final int TYPE_MEDIA = 0;
  public static final int TYPE_CAMERA = 1;
  public static final int TYPE_ADD = 2;
  public final int disabledColor;
  public final int itemSize;
  public OnItemClickListener listener;

  public RecipeImageAdapter(Context context) {
    int spacing = context.getResources().getDimensionPixelSize(R.dimen.gridSpacingPx);
    disabledColor = ResourceColors.getColor(context, R.color.colorDisabled);
    // The screen width minus twice the grid spacing, scaled to 94%. With a 1080 px screen and 16
    // px spacing, (1080 - 32) * 0.94 = 985.12, which the cast cuts to 985 px.
    itemSize = (int) ((DisplayUtils.getScreenWidth(context) - (spacing * 2)) * 0.94);
  }

  /**
   * Passes both positions. The adapter position follows pending data changes, while the layout
   * position is where the row is drawn.
   */
  private void handleItemClick(RecyclerView.ViewHolder holder, View v) {
    if (listener != null) {
      listener.onItemClick(holder.getAdapterPosition(), holder.getLayoutPosition());
    }
  }

  public final RecyclerView.ViewHolder createDefaultViewHolder(ViewGroup parent) {
    View v = inflate(parent, R.layout.item_image_recipe);
    applyItemSize((RecyclerView.LayoutParams) v.getLayoutParams());
    return new DefaultViewHolder(v);
  }

  public final RecyclerView.ViewHolder createMediaViewHolder(ViewGroup parent) {
    View v = inflate(parent, R.layout.item_media_tm);
    applyItemSize((RecyclerView.LayoutParams) v.getLayoutParams());
    return new MediaViewHolder(v);
  }

  /**
   * Width and height get the same value, which makes the tiles square, and zeroed margins leave
   * the item size as the only thing setting the tile's extent.
   */
  public final void applyItemSize(RecyclerView.LayoutParams params) {
    params.width = itemSize;
    params.height = itemSize;
    params.setMargins(0, 0, 0, 0);
  }

  public final void bindCameraHolder(DefaultViewHolder holder, int position) {
    holder.ivRecipeImage.setImageResource(R.drawable.ic_camera);
    holder.tvTitle.setText(R.string.snap);
  }

  public final void bindMediaViewHolder(MediaViewHolder holder, int position) {
    // The remote URL wins, and the local path is used only when the URL is null or empty.
    if (!TextUtils.isEmpty(getItems().get(position).getRemoteUrl())) {
      ImageLoader.loadUrl(getItems().get(position).getRemoteUrl(), holder.ivMedia, holder.pbLoadImage
      );
    } else {
      ImageLoader.loadUrl(getItems().get(position).getLocalPath(), holder.ivMedia, holder.pbLoadImage
      );
    }
  }

  public final void bindAddHolder(DefaultViewHolder holder, int position) {
    holder.ivRecipeImage.setImageResource(R.drawable.ic_camera);
    holder.tvTitle.setText(R.string.snap);
    // bindAddHolder runs only for TYPE_ADD, so the image is always tinted here, and the title
    // takes the same disabled color.
    applyColorFilter(holder, getItemViewType(position), disabledColor);
    holder.tvTitle.setTextColor(disabledColor);
  }

  @Override
  public int getItemViewType(int position) {
    // With an empty list, every position reports TYPE_CAMERA without reading an item.
    if (getItems().size() > 0) {
      // This check runs before the URL and path checks, so a wrapper flagged as an add button
      // becomes an add tile whatever its image source.
      if (getItems().get(position) instanceof MediaWrapper
          && ((MediaWrapper) getItems().get(position)).addButton
      ) {
        return TYPE_ADD;
      } else {
        // An item without any image source shows the camera placeholder
        if (hasNoRemoteUrl(position) && hasNoLocalPath(position)) {
          return TYPE_CAMERA;
        } else {
          return TYPE_MEDIA;
        }
      }
    } else {
      return TYPE_CAMERA;
    }
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    switch (getItemViewType(position)) {
      case TYPE_MEDIA:
        bindMediaViewHolder((MediaViewHolder) holder, position);
        // Only media and camera tiles get a click listener, and the add case sets none.
        setClickListener(holder);
        break;
      case TYPE_CAMERA:
        bindCameraHolder((DefaultViewHolder) holder, position);
        setClickListener(holder);
        break;
      default:
        bindAddHolder((DefaultViewHolder) holder, position);
        break;
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Every type other than TYPE_MEDIA, both camera and add, gets a DefaultViewHolder, which
    // matches the casts in onBindViewHolder.
    if (viewType == TYPE_MEDIA) {
      return createMediaViewHolder(parent);
    } else {
      return createDefaultViewHolder(parent);
    }
  }

  public final boolean hasNoLocalPath(int position) {
    return TextUtils.isEmpty(getItems().get(position).getLocalPath());
  }

  public final boolean hasNoRemoteUrl(int position) {
    return TextUtils.isEmpty(getItems().get(position).getRemoteUrl());
  }

  public final void setClickListener(RecyclerView.ViewHolder holder) {
    // The listener field is read on each click, so setOnItemClickListener can be called after
    // binding, and with no listener set a tap does nothing.
    holder.itemView.setOnClickListener(v -> handleItemClick(holder, v));
  }

  public final void applyColorFilter(DefaultViewHolder holder, int type, int color) {
    if (type == TYPE_ADD || type == TYPE_CAMERA) {
      holder.ivRecipeImage.setColorFilter(color);
    }
  }

  public void setOnItemClickListener(OnItemClickListener listener) {
    this.listener = listener;
  }

  public interface OnItemClickListener {
    void onItemClick(int adapterPosition, int layoutPosition);
  }


  public static class MediaViewHolder extends BaseViewHolder {

    @BindView(R.id.ivMedia) AppCompatImageView ivMedia;
    @BindView(R.id.pbLoadImage) ProgressBar pbLoadImage;

    public MediaViewHolder(View itemView) {
      super(itemView);
    }
  }

  public static class DefaultViewHolder extends BaseViewHolder {

    @BindView(R.id.ivRecipeImage) AppCompatImageView ivRecipeImage;
    @BindView(R.id.tvTitle) TextView tvTitle;

    public DefaultViewHolder(View itemView) {
      super(itemView);
    }
  }

  /**
   * Marks an item as the add tile through addButton and keeps the wrapped Media in media.
   */
  public static class MediaWrapper extends Media {

    public final Media media;
    public boolean addButton;

    public MediaWrapper(Media media, boolean hasAddButton) {
      this.media = media;
      this.addButton = hasAddButton;
    }
  }
}
