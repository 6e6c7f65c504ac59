/*
 * Lists recipe Steps, one row per step, and shows each step's own ordinal next to its text. The
 * number shown comes from the Step rather than from the row position, so each row displays
 * whatever ordinal the data holds.
 */
package com.dorrolio.android.dorrolio.feature.editviewrecipe.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.dorrolio.android.R;
import com.dorrolio.android.dorrolio.data.Step;

import java.util.List;

import unnamed.BaseRecyclerAdapter;
import unnamed.BaseViewHolder;

public class RecipeStepsAdapter extends BaseRecyclerAdapter<Step, RecipeStepsAdapter.ViewHolder> {

  @Override
  public void onBindViewHolder(ViewHolder holder, int position) {
    final List<Step> steps = getItems();
    // String.valueOf turns the ordinal into a string, so setText shows it as text.
    holder.tvStepCount.setText(String.valueOf(steps.get(position).getOrdinal()));
    holder.tvStepText.setText(steps.get(position).getText());
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new ViewHolder(inflate(parent, R.layout.item_recipe_steps));
  }

  public static class ViewHolder extends BaseViewHolder {

    @BindView(R.id.tvStepCount) TextView tvStepCount;
    @BindView(R.id.tvStepText) TextView tvStepText;

    public ViewHolder(View itemView) {
      super(itemView);
    }
  }
}
