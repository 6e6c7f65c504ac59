/*
 * Declares the injector for one FolderEditFragment.
 */
package unnamed;

import com.dorrolio.android.dorrolio.feature.folder.view.FolderEditFragment;

import dagger.BindsInstance;
import dagger.android.AndroidInjector;

/**
 * Injects one FolderEditFragment; AppComponentImpl maps FolderEditFragment.class to this subcomponent's factory.
 */
public interface FolderEditFragmentSubcomponent extends AndroidInjector<FolderEditFragment> {

  interface Factory extends AndroidInjector.Factory<FolderEditFragment> {

    /**
     * The fragment passed in is bound as an instance that the subcomponent's graph can inject, and
     * the returned injector fills it.
     */
    @Override
    FolderEditFragmentSubcomponent create(@BindsInstance FolderEditFragment instance);
  }
}
