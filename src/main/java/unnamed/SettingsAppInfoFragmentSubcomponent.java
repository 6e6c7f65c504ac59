/*
 * Declares the Dagger subcomponent that injects one SettingsAppInfoFragment; its Factory takes the
 * fragment and binds it, so objects built inside this subcomponent can depend on that fragment.
 */
package unnamed;

import com.dorrolio.android.dorrolio.feature.settings.view.appInfo.SettingsAppInfoFragment;

import dagger.BindsInstance;
import dagger.android.AndroidInjector;

/**
 * Injects one SettingsAppInfoFragment; AppComponentImpl maps SettingsAppInfoFragment.class to this subcomponent's factory.
 */
public interface SettingsAppInfoFragmentSubcomponent extends AndroidInjector<SettingsAppInfoFragment> {

  interface Factory extends AndroidInjector.Factory<SettingsAppInfoFragment> {

    @Override
    SettingsAppInfoFragmentSubcomponent create(@BindsInstance SettingsAppInfoFragment instance);
  }
}
