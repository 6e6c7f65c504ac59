/*
 * Dagger subcomponent that injects a PreferencesFragment. Its Factory takes the fragment and binds
 * it as an instance, so the fragment itself is injectable within this graph.
 */
package unnamed;

import com.dorrolio.android.dorrolio.feature.settings.view.PreferencesFragment;

import dagger.BindsInstance;
import dagger.android.AndroidInjector;

/**
 * Injects one PreferencesFragment; AppComponentImpl maps PreferencesFragment.class to this subcomponent's factory.
 */
public interface PreferencesFragmentSubcomponent extends AndroidInjector<PreferencesFragment> {

  interface Factory extends AndroidInjector.Factory<PreferencesFragment> {

    @Override
    PreferencesFragmentSubcomponent create(@BindsInstance PreferencesFragment instance);
  }
}
