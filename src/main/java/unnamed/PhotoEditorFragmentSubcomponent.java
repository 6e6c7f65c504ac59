/*
 * Dagger subcomponent that injects a PhotoEditorFragment; its Factory binds the fragment instance,
 * so the fragment itself can be injected into what it depends on.
 */
package unnamed;

import com.dorrolio.android.dorrolio.feature.photoeditor.view.PhotoEditorFragment;

import dagger.BindsInstance;
import dagger.android.AndroidInjector;

/**
 * Injects one PhotoEditorFragment; AppComponentImpl maps PhotoEditorFragment.class to this subcomponent's factory.
 */
public interface PhotoEditorFragmentSubcomponent extends AndroidInjector<PhotoEditorFragment> {

  interface Factory extends AndroidInjector.Factory<PhotoEditorFragment> {

    @Override
    PhotoEditorFragmentSubcomponent create(@BindsInstance PhotoEditorFragment instance);
  }
}
