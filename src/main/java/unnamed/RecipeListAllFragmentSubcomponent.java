/*
 * Dagger subcomponent that injects a RecipeListAllFragment's members. Its Factory receives the
 * fragment through @BindsInstance, so bindings in this subcomponent can take that fragment as a
 * dependency.
 */
package unnamed;

import com.dorrolio.android.dorrolio.feature.recipe.view.list.RecipeListAllFragment;

import dagger.BindsInstance;
import dagger.android.AndroidInjector;

/**
 * Injects one RecipeListAllFragment; AppComponentImpl maps RecipeListAllFragment.class to this subcomponent's factory.
 */
public interface RecipeListAllFragmentSubcomponent extends AndroidInjector<RecipeListAllFragment> {

  interface Factory extends AndroidInjector.Factory<RecipeListAllFragment> {

    @Override
    RecipeListAllFragmentSubcomponent create(@BindsInstance RecipeListAllFragment instance);
  }
}
