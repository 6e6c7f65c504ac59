/*
 * Declares the Dagger subcomponent that injects one SettingsAccountFragment; its Factory takes the
 * fragment and binds it, so objects built inside this subcomponent can depend on that fragment.
 */
package unnamed;

import com.dorrolio.android.dorrolio.feature.settings.view.account.SettingsAccountFragment;

import dagger.BindsInstance;
import dagger.android.AndroidInjector;

/**
 * Injects one SettingsAccountFragment; AppComponentImpl maps SettingsAccountFragment.class to this subcomponent's factory.
 */
public interface SettingsAccountFragmentSubcomponent extends AndroidInjector<SettingsAccountFragment> {

  interface Factory extends AndroidInjector.Factory<SettingsAccountFragment> {

    @Override
    SettingsAccountFragmentSubcomponent create(@BindsInstance SettingsAccountFragment instance);
  }
}
