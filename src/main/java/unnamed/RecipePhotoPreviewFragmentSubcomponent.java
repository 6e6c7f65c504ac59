/*
 * Declares the Dagger subcomponent for one RecipePhotoPreviewFragment: the nested Factory takes
 * the fragment in create and binds that same instance into the subcomponent's graph, which then
 * injects it.
 */
package unnamed;

import com.dorrolio.android.dorrolio.feature.recipe.view.photo.RecipePhotoPreviewFragment;

import dagger.BindsInstance;
import dagger.android.AndroidInjector;

/**
 * Injects one RecipePhotoPreviewFragment; AppComponentImpl maps RecipePhotoPreviewFragment.class to this subcomponent's factory.
 */
public interface RecipePhotoPreviewFragmentSubcomponent extends AndroidInjector<RecipePhotoPreviewFragment> {

  interface Factory extends AndroidInjector.Factory<RecipePhotoPreviewFragment> {

    @Override
    RecipePhotoPreviewFragmentSubcomponent create(@BindsInstance RecipePhotoPreviewFragment instance);
  }
}
