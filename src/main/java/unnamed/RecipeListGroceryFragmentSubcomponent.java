/*
 * Dagger subcomponent that injects a RecipeListGroceryFragment's members. Its Factory receives the
 * fragment through @BindsInstance, so bindings inside this subcomponent can depend on that
 * fragment.
 */
package unnamed;

import com.dorrolio.android.dorrolio.feature.recipe.view.list.RecipeListGroceryFragment;

import dagger.BindsInstance;
import dagger.android.AndroidInjector;

/**
 * Injects one RecipeListGroceryFragment; AppComponentImpl maps RecipeListGroceryFragment.class to this subcomponent's factory.
 */
public interface RecipeListGroceryFragmentSubcomponent extends AndroidInjector<RecipeListGroceryFragment> {

  interface Factory extends AndroidInjector.Factory<RecipeListGroceryFragment> {

    @Override
    RecipeListGroceryFragmentSubcomponent create(@BindsInstance RecipeListGroceryFragment instance);
  }
}
