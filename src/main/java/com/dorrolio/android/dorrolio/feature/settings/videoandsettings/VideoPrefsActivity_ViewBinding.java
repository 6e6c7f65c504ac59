/*
 * Connects VideoPrefsActivity to its layout: the constructor finds the required RecyclerView and
 * assigns it to the activity. unbind clears that field and the activity reference before the base
 * class unbinds.
 */
package com.dorrolio.android.dorrolio.feature.settings.videoandsettings;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.dorrolio.android.R;
import com.dorrolio.android.dorrolio.core.abstraction.ToolbarActivity_ViewBinding;

public class VideoPrefsActivity_ViewBinding extends ToolbarActivity_ViewBinding {
  public VideoPrefsActivity activity;

  public VideoPrefsActivity_ViewBinding(VideoPrefsActivity activity, View source) {
    super(activity, source);

    this.activity = activity;

    activity.rvSettings = Utils.findRequiredViewAsType(source, R.id.rvSettings, "field 'rvSettings'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    VideoPrefsActivity activity = this.activity;
    // A second unbind fails here because the first call set activity to null.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");

    this.activity = null;

    activity.rvSettings = null;

    super.unbind();
  }
}
