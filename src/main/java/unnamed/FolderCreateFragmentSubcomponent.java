/*
 * Dagger subcomponent that supplies a FolderCreateFragment's injected dependencies, one
 * subcomponent per fragment instance.
 */
package unnamed;

import com.dorrolio.android.dorrolio.feature.folder.view.FolderCreateFragment;

import dagger.BindsInstance;
import dagger.android.AndroidInjector;

/**
 * Injects one FolderCreateFragment; AppComponentImpl maps FolderCreateFragment.class to this subcomponent's factory.
 */
public interface FolderCreateFragmentSubcomponent extends AndroidInjector<FolderCreateFragment> {

  interface Factory extends AndroidInjector.Factory<FolderCreateFragment> {

    @Override
    FolderCreateFragmentSubcomponent create(@BindsInstance FolderCreateFragment instance);
  }
}
