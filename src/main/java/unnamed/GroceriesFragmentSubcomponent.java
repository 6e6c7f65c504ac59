/*
 * Dagger contract for injecting a GroceriesFragment: the nested Factory receives the fragment,
 * binds it into the graph and returns the injector that fills its fields.
 */
package unnamed;

import com.dorrolio.android.dorrolio.feature.groceries.view.GroceriesFragment;

import dagger.BindsInstance;
import dagger.android.AndroidInjector;

/**
 * Injects one GroceriesFragment; AppComponentImpl maps GroceriesFragment.class to this subcomponent's factory.
 */
public interface GroceriesFragmentSubcomponent extends AndroidInjector<GroceriesFragment> {

  interface Factory extends AndroidInjector.Factory<GroceriesFragment> {

    @Override
    GroceriesFragmentSubcomponent create(@BindsInstance GroceriesFragment instance);
  }
}
