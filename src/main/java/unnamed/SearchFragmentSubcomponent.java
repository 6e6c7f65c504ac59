package unnamed;

import com.dorrolio.android.dorrolio.feature.search.view.SearchFragment;

import dagger.BindsInstance;
import dagger.android.AndroidInjector;

/**
 * Injects one SearchFragment; AppComponentImpl maps SearchFragment.class to this subcomponent's factory.
 */
public interface SearchFragmentSubcomponent extends AndroidInjector<SearchFragment> {

  interface Factory extends AndroidInjector.Factory<SearchFragment> {

    @Override
    SearchFragmentSubcomponent create(@BindsInstance SearchFragment instance);
  }
}
