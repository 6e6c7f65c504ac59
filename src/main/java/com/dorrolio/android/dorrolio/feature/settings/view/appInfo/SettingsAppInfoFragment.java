/*
 * Builds the app info settings screen: after the layout is inflated, each row in the binding gets
 * its title text and a haptic click handler that passes the tap to the presenter. The presenter
 * answers through the view interface, calling openUrl to launch a browser intent or popBack to
 * leave the screen. Rows must be wired only after onCreateView has set the binding, and the
 * presenter is asked for its view state last.
 */
package com.dorrolio.android.dorrolio.feature.settings.view.appInfo;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.dorrolio.android.R;
import com.dorrolio.android.dorrolio.feature.base.BaseActionDialogHostFragment;

import unnamed.IntentUtils;
import unnamed.SettingsAppInfoBinding;
import unnamed.SettingsAppInfoPresenter;
import unnamed.SettingsAppInfoView;
import unnamed.SettingsDescriptionRowBinding;
import unnamed.SettingsRowBinding;
import unnamed.ToolbarBinding;
import unnamed.UiExtensions;
import kotlin.Unit;

public final class SettingsAppInfoFragment extends BaseActionDialogHostFragment<SettingsAppInfoView, SettingsAppInfoPresenter> implements SettingsAppInfoView {

    /**
     * Set in onCreateView; every initializer reads it, so none of them may run before inflation.
     */
    public SettingsAppInfoBinding binding;

    private void initializeAboutUs() {

        SettingsRowBinding aboutUs = binding.aboutUs;
        aboutUs.titleTextView.setText(getString(R.string.settings_app_info_about_us));
        UiExtensions.setOnClickWithHaptic(aboutUs.parent, () -> {

            presenter.openAboutUs();
            // The click handler is a Kotlin function type, so the Java lambda has to return
            // Unit.INSTANCE.
            return Unit.INSTANCE;
        });
    }

    private void initializeToolbar() {

        ToolbarBinding toolbar = binding.toolbar;
        toolbar.titleTextView.setText(getString(R.string.settings_title_app_info));
        UiExtensions.setOnClickWithHaptic(toolbar.backImageView, () -> {

            presenter.onBackClick();
            return Unit.INSTANCE;
        });
    }

    public void initializeJoinSocialPages() {

        SettingsDescriptionRowBinding socialPages = binding.socialPages;
        socialPages.titleText.setText(getString(R.string.settings_app_info_title_join_social_pages));
        socialPages.descriptionText.setText(getString(R.string.settings_app_info_description_join_social_pages));
        UiExtensions.setOnClickWithHaptic(socialPages.parent, () -> {

            presenter.openFacebook();
            return Unit.INSTANCE;
        });
    }

    public void initializePrivacyPolicy() {

        SettingsRowBinding privacyPolicy = binding.privacyPolicy;
        privacyPolicy.titleTextView.setText(getString(R.string.settings_app_info_privacy_policy));
        UiExtensions.setOnClickWithHaptic(privacyPolicy.parent, () -> {

            presenter.openPrivacyPolicy();
            return Unit.INSTANCE;
        });
    }

    public void initializeTermsAndConditions() {

        SettingsRowBinding terms = binding.terms;
        terms.titleTextView.setText(getString(R.string.settings_app_info_terms_and_conditions));
        UiExtensions.setOnClickWithHaptic(terms.parent, () -> {

            presenter.openTerms();
            return Unit.INSTANCE;
        });
    }

    @Override
    public void openUrl(@NonNull String url) {

        // The URL comes from the presenter and is turned into a browser intent, which is launched
        // through the base class helper rather than through startActivity directly.
        Intent intent = IntentUtils.getBrowserIntent(url);
        startActivityOrToast(intent);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment framework adds the returned root to the
        // container itself.
        binding = SettingsAppInfoBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        initializeToolbar();
        initializeAboutUs();
        initializeJoinSocialPages();
        initializePrivacyPolicy();
        initializeTermsAndConditions();

        // Runs after every row has its text and listener, so whatever the presenter pushes back
        // lands on a fully wired screen.
        presenter.onUpdateViewState();
    }

    @Override
    public void popBack() {

        UiExtensions.popIfCurrent(this, R.id.appInfoDest);
    }
}
