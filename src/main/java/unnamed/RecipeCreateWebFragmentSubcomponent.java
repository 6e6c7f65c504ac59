/*
 * Declares the Dagger subcomponent that members-injects a single RecipeCreateWebFragment; its
 * Factory receives that fragment and binds it as an instance available inside the subcomponent's
 * graph.
 */
package unnamed;

import com.dorrolio.android.dorrolio.feature.recipe.view.create.RecipeCreateWebFragment;

import dagger.BindsInstance;
import dagger.android.AndroidInjector;

/**
 * Injects one RecipeCreateWebFragment; AppComponentImpl maps RecipeCreateWebFragment.class to this subcomponent's factory.
 */
public interface RecipeCreateWebFragmentSubcomponent extends AndroidInjector<RecipeCreateWebFragment> {

  interface Factory extends AndroidInjector.Factory<RecipeCreateWebFragment> {

    @Override
    RecipeCreateWebFragmentSubcomponent create(@BindsInstance RecipeCreateWebFragment instance);
  }
}
