/*
 * Dagger subcomponent whose factory takes one MealPlanSelectRecipeFragment as a bound instance and
 * returns the injector that fills that fragment's own fields.
 */
package unnamed;

import com.dorrolio.android.dorrolio.feature.mealplan.view.MealPlanSelectRecipeFragment;

import dagger.BindsInstance;
import dagger.android.AndroidInjector;

/**
 * Injects one MealPlanSelectRecipeFragment; AppComponentImpl maps MealPlanSelectRecipeFragment.class to this subcomponent's factory.
 */
public interface MealPlanSelectRecipeFragmentSubcomponent extends AndroidInjector<MealPlanSelectRecipeFragment> {

  interface Factory extends AndroidInjector.Factory<MealPlanSelectRecipeFragment> {

    @Override
    MealPlanSelectRecipeFragmentSubcomponent create(@BindsInstance MealPlanSelectRecipeFragment instance);
  }
}
