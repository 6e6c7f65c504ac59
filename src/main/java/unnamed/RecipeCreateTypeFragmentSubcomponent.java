/*
 * A Dagger subcomponent for the type-a-recipe fragment; its factory receives each fragment
 * instance before injection.
 */
package unnamed;

import com.dorrolio.android.dorrolio.feature.recipe.view.create.RecipeCreateTypeFragment;

import dagger.BindsInstance;
import dagger.android.AndroidInjector;

/**
 * Injects one RecipeCreateTypeFragment; AppComponentImpl maps RecipeCreateTypeFragment.class to this subcomponent's factory.
 */
public interface RecipeCreateTypeFragmentSubcomponent extends AndroidInjector<RecipeCreateTypeFragment> {

  interface Factory extends AndroidInjector.Factory<RecipeCreateTypeFragment> {

    @Override
    RecipeCreateTypeFragmentSubcomponent create(@BindsInstance RecipeCreateTypeFragment instance);
  }
}
