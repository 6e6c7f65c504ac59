/*
 * Binds SettingsActivity's list on top of ToolbarActivity's bindings. The constructor lets super
 * bind the toolbar views before finding rvSettings. unbind clears this class's target and field
 * first, then hands over to super's unbind.
 */
package com.dorrolio.android.dorrolio.feature.settings;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.dorrolio.android.R;
import com.dorrolio.android.dorrolio.core.abstraction.ToolbarActivity_ViewBinding;

public class SettingsActivity_ViewBinding extends ToolbarActivity_ViewBinding {
    public SettingsActivity target;

    public SettingsActivity_ViewBinding(SettingsActivity target, View source) {
        super(target, source);

        this.target = target;

        target.rvSettings = Utils.findRequiredViewAsType(source, R.id.rvSettings, "field 'rvSettings'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SettingsActivity target = this.target;
        // A second unbind throws here, before super.unbind is reached.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvSettings = null;

        super.unbind();
    }
}
