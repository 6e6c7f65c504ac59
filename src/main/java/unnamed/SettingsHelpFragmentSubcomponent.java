/*
 * Dagger subcomponent that injects a single SettingsHelpFragment; its Factory's create binds the
 * given fragment instance into the graph so that its members can be injected.
 */
package unnamed;

import com.dorrolio.android.dorrolio.feature.settings.view.help.SettingsHelpFragment;

import dagger.BindsInstance;
import dagger.android.AndroidInjector;

/**
 * Injects one SettingsHelpFragment; AppComponentImpl maps SettingsHelpFragment.class to this subcomponent's factory.
 */
public interface SettingsHelpFragmentSubcomponent extends AndroidInjector<SettingsHelpFragment> {

  interface Factory extends AndroidInjector.Factory<SettingsHelpFragment> {

    @Override
    SettingsHelpFragmentSubcomponent create(@BindsInstance SettingsHelpFragment instance);
  }
}
