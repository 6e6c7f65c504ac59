/*
 * Shows a preferences screen with a toolbar and four switch rows, each backed by a setting that
 * the presenter holds. onViewCreated first asks the presenter to update view state, then sets up
 * the toolbar and binds each row. A row gets its texts from string resources, its switch position
 * from a presenter getter, and a click handler that flips the setting through the presenter and
 * reads it back into the switch. The switch never keeps state of its own, so it always mirrors
 * what the presenter reports after each tap.
 */
package com.dorrolio.android.dorrolio.feature.settings.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dorrolio.android.R;
import com.dorrolio.android.dorrolio.feature.base.BaseScreenFragment;

import unnamed.FragmentPreferencesBinding;
import unnamed.PreferenceRowBinding;
import unnamed.PreferencesPresenter;
import unnamed.PreferencesView;
import unnamed.ToolbarBinding;
import unnamed.UiExtensions;
import kotlin.Unit;

public final class PreferencesFragment
        extends BaseScreenFragment<PreferencesView, PreferencesPresenter>
        implements PreferencesView {

    /**
     * Assigned in onCreateView, so every bind method and click handler here depends on
     * onCreateView having run first.
     */
    public FragmentPreferencesBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentPreferencesBinding.inflate(inflater, container, false);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view,
                              Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs before any row is bound, so the presenter getters that the rows read are called
        // only after this state update.
        presenter.onUpdateViewState();

        initializeToolbar();

        bindScreenLockRow();
        bindRecipeOrderRow();
        bindReminderRow();
        bindLandscapeRow();
    }

    private void initializeToolbar() {
        ToolbarBinding toolbar = binding.toolbar;

        toolbar.titleTextView.setText(getString(R.string.preferences_title));

        ImageView backImageView = toolbar.backImageView;
        // The handler is a Kotlin function type, which is why each lambda here returns
        // Unit.INSTANCE.
        UiExtensions.setOnClickWithHaptic(backImageView, () -> {
            navigateBack();

            return Unit.INSTANCE;
        });
    }

    public final void bindScreenLockRow() {
        PreferenceRowBinding row = binding.screenLockRow;

        row.titleTextView.setText(getString(R.string.screen_lock));
        row.subtitleTextView.setText(getString(R.string.screen_tuen_on_text));

        row.descriptionTextView.setVisibility(View.VISIBLE);
        row.descriptionTextView.setText(getString(R.string.screen_tuen_on_footer));

        // The starting position comes from the presenter, not from any saved state of the switch
        // widget.
        row.switchView.setChecked(presenter.isScreenLockOn());

        // The click flips the stored value and then re-reads it rather than toggling the switch
        // directly. For example, if isScreenLockOn() is false, the tap calls setScreenLock(true),
        // and the switch is checked only if the getter now returns true.
        UiExtensions.setOnClickWithHaptic(row.switcherContainer, () -> {
            presenter.setScreenLock(!presenter.isScreenLockOn());

            row.switchView.setChecked(presenter.isScreenLockOn());

            return Unit.INSTANCE;
        });
    }

    public final void bindRecipeOrderRow() {
        PreferenceRowBinding row = binding.recipeOrderRow;

        row.titleTextView.setText(getString(R.string.recipe_order));
        row.subtitleTextView.setText(getString(R.string.recipe_order_text));

        row.descriptionTextView.setVisibility(View.VISIBLE);
        row.descriptionTextView.setText(getString(R.string.recipe_order_footer));

        row.switchView.setChecked(presenter.isRecipeOrder());

        UiExtensions.setOnClickWithHaptic(row.switcherContainer, () -> {
            presenter.setRecipeOrder(!presenter.isRecipeOrder());

            row.switchView.setChecked(presenter.isRecipeOrder());

            return Unit.INSTANCE;
        });
    }

    public final void bindReminderRow() {
        PreferenceRowBinding row = binding.reminderRow;

        row.titleTextView.setText(getString(R.string.enable_reminders_header));
        row.subtitleTextView.setText(getString(R.string.enable_reminders_text));

        // This row and the landscape row hide the description line, while the first two rows show
        // one.
        row.descriptionTextView.setVisibility(View.GONE);

        // The switch shows the inverse of the stored reminder flag.
        row.switchView.setChecked(!presenter.isReminders());

        // The same flip and re-read is used here, but the switch shows the negation each time. For
        // example, if the stored flag is true the switch is unchecked; a tap stores false, and the
        // switch becomes checked.
        UiExtensions.setOnClickWithHaptic(row.switcherContainer, () -> {
            presenter.setReminders(!presenter.isReminders());

            row.switchView.setChecked(!presenter.isReminders());

            return Unit.INSTANCE;
        });
    }

    public final void bindLandscapeRow() {
        PreferenceRowBinding row = binding.landscapeRow;

        row.titleTextView.setText(getString(R.string.enable_landscape_mode_title));
        row.subtitleTextView.setText(getString(R.string.enable_landscape_mode));

        row.descriptionTextView.setVisibility(View.GONE);

        row.switchView.setChecked(presenter.isLandscapeMode());

        UiExtensions.setOnClickWithHaptic(row.switcherContainer, () -> {
            presenter.setLandscapeMode(!presenter.isLandscapeMode());
            // Called after the flag is flipped and before the switch is refreshed, so it runs once
            // the presenter holds the new landscape value.
            initializeScreenOrientation();

            row.switchView.setChecked(presenter.isLandscapeMode());

            return Unit.INSTANCE;
        });
    }

    private void navigateBack() {
        // Passes this screen's destination id, preferencesDest, rather than popping the back stack
        // unconditionally.
        UiExtensions.popIfCurrent(this, R.id.preferencesDest);
    }
}
