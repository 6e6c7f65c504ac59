/*
 * Dagger subcomponent whose factory takes one MealPlanNoteFragment as a bound instance and returns
 * the injector that fills that fragment's fields.
 */
package unnamed;

import com.dorrolio.android.dorrolio.feature.mealplan.view.MealPlanNoteFragment;

import dagger.BindsInstance;
import dagger.android.AndroidInjector;

/**
 * Injects one MealPlanNoteFragment; AppComponentImpl maps MealPlanNoteFragment.class to this subcomponent's factory.
 */
public interface MealPlanNoteFragmentSubcomponent extends AndroidInjector<MealPlanNoteFragment> {

  interface Factory extends AndroidInjector.Factory<MealPlanNoteFragment> {

    @Override
    MealPlanNoteFragmentSubcomponent create(@BindsInstance MealPlanNoteFragment instance);
  }
}
