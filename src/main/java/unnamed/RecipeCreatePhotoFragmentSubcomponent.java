/*
 * A Dagger subcomponent that injects a single fragment instance, which it receives through its
 * factory.
 */
package unnamed;

import com.dorrolio.android.dorrolio.feature.recipe.view.create.RecipeCreatePhotoFragment;

import dagger.BindsInstance;
import dagger.android.AndroidInjector;

/**
 * Injects one RecipeCreatePhotoFragment; AppComponentImpl maps RecipeCreatePhotoFragment.class to this subcomponent's factory.
 */
public interface RecipeCreatePhotoFragmentSubcomponent extends AndroidInjector<RecipeCreatePhotoFragment> {

  interface Factory extends AndroidInjector.Factory<RecipeCreatePhotoFragment> {

    @Override
    RecipeCreatePhotoFragmentSubcomponent create(@BindsInstance RecipeCreatePhotoFragment instance);
  }
}
