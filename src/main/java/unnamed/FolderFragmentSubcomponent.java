package unnamed;

import com.dorrolio.android.dorrolio.feature.folder.view.FolderFragment;

import dagger.BindsInstance;
import dagger.android.AndroidInjector;

/**
 * Injects one FolderFragment; AppComponentImpl maps FolderFragment.class to this subcomponent's factory.
 */
public interface FolderFragmentSubcomponent extends AndroidInjector<FolderFragment> {

  interface Factory extends AndroidInjector.Factory<FolderFragment> {

    @Override
    FolderFragmentSubcomponent create(@BindsInstance FolderFragment instance);
  }
}
