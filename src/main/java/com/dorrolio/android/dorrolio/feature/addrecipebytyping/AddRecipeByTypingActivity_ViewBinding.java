/*
 * Binds the activity's pager and indicator fields. It also hooks the toolbar back-arrow view to
 * onBackArrowClicked and the Save text view to onSaveClicked, on top of the toolbar bindings set
 * up by the parent binding.
 */
package com.dorrolio.android.dorrolio.feature.addrecipebytyping;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrolio.android.R;
import com.dorrolio.android.dorrolio.core.abstraction.ToolbarActivity_ViewBinding;

import me.relex.circleindicator.CircleIndicator;

public class AddRecipeByTypingActivity_ViewBinding extends ToolbarActivity_ViewBinding {
    public AddRecipeByTypingActivity target;

    public View viewToolbarNavIcon;

    public View viewTvSave;

    public AddRecipeByTypingActivity_ViewBinding(final AddRecipeByTypingActivity target, View source) {
        // The parent binding runs first, so the toolbar bindings exist before this class adds its
        // own.
        super(target, source);

        this.target = target;

        target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
        target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CircleIndicator.class);
        View view;
        view = Utils.findRequiredView(source, R.id.toolbarNavIcon, "method 'onBackArrowClicked'");
        // Each clickable view is kept in a field so unbind can remove its listener later.
        viewToolbarNavIcon = view;
        // The debouncing listener ignores more clicks on debounced views until a re-enable step
        // posted after the first click has run on the main thread. A quick double tap therefore
        // triggers onSaveClicked or onBackArrowClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackArrowClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvSave, "method 'onSaveClicked'");
        viewTvSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSaveClicked();
            }
        });
    }

    @Override
    public void unbind() {
        AddRecipeByTypingActivity target = this.target;
        // A second unbind throws, because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pager = null;
        target.indicator = null;

        // Removing the listeners stops the views from keeping a reference to the activity through
        // the click handlers.
        viewToolbarNavIcon.setOnClickListener(null);
        viewToolbarNavIcon = null;
        viewTvSave.setOnClickListener(null);
        viewTvSave = null;

        // The parent's toolbar bindings are cleared last, after this class's own.
        super.unbind();
    }
}
