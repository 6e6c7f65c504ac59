package unnamed;

import com.dorrolio.android.dorrolio.feature.settings.view.SettingsFragment;

import dagger.BindsInstance;
import dagger.android.AndroidInjector;

/**
 * Injects one SettingsFragment; AppComponentImpl maps SettingsFragment.class to this subcomponent's factory.
 */
public interface SettingsFragmentSubcomponent extends AndroidInjector<SettingsFragment> {

  interface Factory extends AndroidInjector.Factory<SettingsFragment> {

    @Override
    SettingsFragmentSubcomponent create(@BindsInstance SettingsFragment instance);
  }
}
