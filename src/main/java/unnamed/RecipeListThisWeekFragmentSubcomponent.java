/*
 * Dagger subcomponent that injects a RecipeListThisWeekFragment's members. Its Factory receives
 * the fragment through @BindsInstance, so bindings inside this subcomponent can take that fragment
 * as a dependency.
 */
package unnamed;

import com.dorrolio.android.dorrolio.feature.recipe.view.list.RecipeListThisWeekFragment;

import dagger.BindsInstance;
import dagger.android.AndroidInjector;

/**
 * Injects one RecipeListThisWeekFragment; AppComponentImpl maps RecipeListThisWeekFragment.class to this subcomponent's factory.
 */
public interface RecipeListThisWeekFragmentSubcomponent extends AndroidInjector<RecipeListThisWeekFragment> {

  interface Factory extends AndroidInjector.Factory<RecipeListThisWeekFragment> {

    @Override
    RecipeListThisWeekFragmentSubcomponent create(@BindsInstance RecipeListThisWeekFragment instance);
  }
}
