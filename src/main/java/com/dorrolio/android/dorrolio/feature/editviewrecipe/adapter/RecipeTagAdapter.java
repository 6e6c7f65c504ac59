/*
 * Shows a list of tag strings, one per row. A tap on a tag's text is forwarded to an
 * OnTagClickListener along with that row's adapter position.
 */
package com.dorrolio.android.dorrolio.feature.editviewrecipe.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.dorrolio.android.R;

import unnamed.BaseRecyclerAdapter;
import unnamed.BaseViewHolder;
import unnamed.OnTagClickListener;

public class RecipeTagAdapter extends BaseRecyclerAdapter<String, RecipeTagAdapter.ViewHolder> {

  public OnTagClickListener listener;

  @Override
  public void onBindViewHolder(ViewHolder holder, int position) {
    final String tag = getItem(position);
    holder.tvTags.setText(tag);
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new ViewHolder(inflate(parent, R.layout.item_tag));
  }

  public void setListener(OnTagClickListener listener) {
    this.listener = listener;
  }

  /**
   * The class is non-static, so each holder reads the adapter's current listener when a click
   * happens.
   */
  public class ViewHolder extends BaseViewHolder implements View.OnClickListener {

    @BindView(R.id.tvTags) TextView tvTags;

    public ViewHolder(View itemView) {
      super(itemView);
      // tvTags is used right after super returns, so the base holder must already have bound it by
      // then.
      tvTags.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
      switch (v.getId()) {
        case R.id.tvTags:
          // getAdapterPosition gives the row's current position in the adapter's data.
          listener.onTagClick(getAdapterPosition());
          break;
      }
    }
  }
}
