/*
 * Declares the Dagger subcomponent that members-injects a single RecipeEditFragment; its Factory
 * takes that fragment and binds it as an instance inside the subcomponent's graph.
 */
package unnamed;

import com.dorrolio.android.dorrolio.feature.recipe.view.edit.RecipeEditFragment;

import dagger.BindsInstance;
import dagger.android.AndroidInjector;

/**
 * Injects one RecipeEditFragment; AppComponentImpl maps RecipeEditFragment.class to this subcomponent's factory.
 */
public interface RecipeEditFragmentSubcomponent extends AndroidInjector<RecipeEditFragment> {

  interface Factory extends AndroidInjector.Factory<RecipeEditFragment> {

    @Override
    RecipeEditFragmentSubcomponent create(@BindsInstance RecipeEditFragment instance);
  }
}
