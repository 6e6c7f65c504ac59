/*
 * Binds the five views that FullVersionActivity declares with @BindView by looking each one up by
 * ID in the given root view, and sets them back to null on unbind. The superclass binding runs
 * first when binding and last when unbinding.
 */
package com.dorrolio.android.dorrolio.feature.fullversion;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.dorrolio.android.R;
import com.dorrolio.android.dorrolio.core.abstraction.ToolbarActivity_ViewBinding;

public class FullVersionActivity_ViewBinding extends ToolbarActivity_ViewBinding {
    public FullVersionActivity target;

    public FullVersionActivity_ViewBinding(FullVersionActivity target, View source) {
        super(target, source);

        this.target = target;

        // Required lookups: a missing view, or one of the wrong type, fails here rather than later
        // as a null field.
        target.wvRate = Utils.findRequiredViewAsType(source, R.id.wvRate, "field 'wvRate'", WebView.class);
        target.rvPrice1 = Utils.findRequiredViewAsType(source, R.id.rvPrice1, "field 'rvPrice1'", RecyclerView.class);
        target.rvPrice2 = Utils.findRequiredViewAsType(source, R.id.rvPrice2, "field 'rvPrice2'", RecyclerView.class);
        target.btnBuyNow1 = Utils.findRequiredViewAsType(source, R.id.btnBuyNow1, "field 'btnBuyNow1'", Button.class);
        target.btnBuyNow2 = Utils.findRequiredViewAsType(source, R.id.btnBuyNow2, "field 'btnBuyNow2'", Button.class);
    }

    @Override
    public void unbind() {
        FullVersionActivity target = this.target;
        // A second unbind is rejected because target was already set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.wvRate = null;
        target.rvPrice1 = null;
        target.rvPrice2 = null;
        target.btnBuyNow1 = null;
        target.btnBuyNow2 = null;

        // Fields of this class are cleared before the superclass clears its own.
        super.unbind();
    }
}
