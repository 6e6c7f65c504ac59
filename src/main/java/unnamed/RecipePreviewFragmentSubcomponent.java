/*
 * Declares the Dagger subcomponent for one RecipePreviewFragment: the nested Factory takes the
 * fragment in create and binds that exact instance into the subcomponent's graph, which then
 * injects it.
 */
package unnamed;

import com.dorrolio.android.dorrolio.feature.recipe.view.preview.RecipePreviewFragment;

import dagger.BindsInstance;
import dagger.android.AndroidInjector;

/**
 * Injects one RecipePreviewFragment; AppComponentImpl maps RecipePreviewFragment.class to this subcomponent's factory.
 */
public interface RecipePreviewFragmentSubcomponent extends AndroidInjector<RecipePreviewFragment> {

  interface Factory extends AndroidInjector.Factory<RecipePreviewFragment> {

    @Override
    RecipePreviewFragmentSubcomponent create(@BindsInstance RecipePreviewFragment instance);
  }
}
