/*
 * Dagger subcomponent that injects a single DiscoveryFragment. Its Factory's create takes the
 * fragment as a bound instance, so the fragment itself is available in this subcomponent's graph.
 */
package unnamed;

import com.dorrolio.android.dorrolio.feature.discovery.view.DiscoveryFragment;

import dagger.BindsInstance;
import dagger.android.AndroidInjector;

/**
 * Injects one DiscoveryFragment; AppComponentImpl maps DiscoveryFragment.class to this subcomponent's factory.
 */
public interface DiscoveryFragmentSubcomponent extends AndroidInjector<DiscoveryFragment> {

  interface Factory extends AndroidInjector.Factory<DiscoveryFragment> {

    @Override
    DiscoveryFragmentSubcomponent create(@BindsInstance DiscoveryFragment instance);
  }
}
