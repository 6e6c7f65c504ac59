/*
 * Declares the injector for one ShareAccountListFragment and its factory; create() takes the
 * fragment and, through @BindsInstance, makes that instance available to bindings inside the
 * subcomponent.
 */
package unnamed;

import com.dorrolio.android.dorrolio.feature.share.view.ShareAccountListFragment;

import dagger.BindsInstance;
import dagger.android.AndroidInjector;

/**
 * Injects one ShareAccountListFragment; AppComponentImpl maps ShareAccountListFragment.class to this subcomponent's factory.
 */
public interface ShareAccountListFragmentSubcomponent extends AndroidInjector<ShareAccountListFragment> {

  interface Factory extends AndroidInjector.Factory<ShareAccountListFragment> {

    @Override
    ShareAccountListFragmentSubcomponent create(@BindsInstance ShareAccountListFragment instance);
  }
}
