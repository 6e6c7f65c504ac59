package unnamed;

import com.dorrolio.android.dorrolio.feature.main.view.HomeFragment;

import dagger.BindsInstance;
import dagger.android.AndroidInjector;

/**
 * Injects one HomeFragment; AppComponentImpl maps HomeFragment.class to this subcomponent's factory.
 */
public interface HomeFragmentSubcomponent extends AndroidInjector<HomeFragment> {

  interface Factory extends AndroidInjector.Factory<HomeFragment> {

    @Override
    HomeFragmentSubcomponent create(@BindsInstance HomeFragment instance);
  }
}
