/*
 * Dagger subcomponent that injects a RecipeListFavoriteFragment's members. Its Factory receives
 * the fragment through @BindsInstance, so bindings inside this subcomponent can take that fragment
 * as a dependency.
 */
package unnamed;

import com.dorrolio.android.dorrolio.feature.recipe.view.list.RecipeListFavoriteFragment;

import dagger.BindsInstance;
import dagger.android.AndroidInjector;

/**
 * Injects one RecipeListFavoriteFragment; AppComponentImpl maps RecipeListFavoriteFragment.class to this subcomponent's factory.
 */
public interface RecipeListFavoriteFragmentSubcomponent extends AndroidInjector<RecipeListFavoriteFragment> {

  interface Factory extends AndroidInjector.Factory<RecipeListFavoriteFragment> {

    @Override
    RecipeListFavoriteFragmentSubcomponent create(@BindsInstance RecipeListFavoriteFragment instance);
  }
}
