/*
 * Dagger subcomponent whose factory takes one MealPlanRecipeFragment as a bound instance and
 * returns the injector that fills that fragment's fields.
 */
package unnamed;

import com.dorrolio.android.dorrolio.feature.mealplan.view.MealPlanRecipeFragment;

import dagger.BindsInstance;
import dagger.android.AndroidInjector;

/**
 * Injects one MealPlanRecipeFragment; AppComponentImpl maps MealPlanRecipeFragment.class to this subcomponent's factory.
 */
public interface MealPlanRecipeFragmentSubcomponent extends AndroidInjector<MealPlanRecipeFragment> {

  interface Factory extends AndroidInjector.Factory<MealPlanRecipeFragment> {

    @Override
    MealPlanRecipeFragmentSubcomponent create(@BindsInstance MealPlanRecipeFragment instance);
  }
}
