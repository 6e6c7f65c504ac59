package unnamed;

import com.dorrolio.android.dorrolio.feature.mealplan.view.MealPlanFragment;

import dagger.BindsInstance;
import dagger.android.AndroidInjector;

/**
 * Injects one MealPlanFragment; AppComponentImpl maps MealPlanFragment.class to this subcomponent's factory.
 */
public interface MealPlanFragmentSubcomponent extends AndroidInjector<MealPlanFragment> {

  interface Factory extends AndroidInjector.Factory<MealPlanFragment> {

    @Override
    MealPlanFragmentSubcomponent create(@BindsInstance MealPlanFragment instance);
  }
}
