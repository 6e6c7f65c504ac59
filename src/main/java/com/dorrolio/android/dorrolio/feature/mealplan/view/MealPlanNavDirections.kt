/*
 * Builds the navigation actions that open the meal plan recipe picker, the meal plan note screen
 * and the recipe preview. Callers get a NavDirections from the companion factories and pass it to
 * a navigation controller, which reads the action id and the argument Bundle. Both action types
 * here store a request key and a Param under fixed keys, and choose Parcelable or Serializable
 * storage by checking the Param class at runtime.
 */
package com.dorrolio.android.dorrolio.feature.mealplan.view

import android.os.Bundle
import android.os.Parcelable
import com.dorrolio.android.R
import java.io.Serializable
import androidx.navigation.NavDirections
import unnamed.MainNavDirections

class MealPlanNavDirections private constructor() {
  companion object {
    fun recipesDestination(requestKey: String, params: MealPlanSelectRecipeFragment.Param):
        NavDirections = ShowMealPlanRecipes(requestKey, params)

    fun noteDestination(requestKey: String, param: MealPlanNoteFragment.Param?):
        NavDirections = ShowMealPlanNoteDest(requestKey, param)

    /**
     * Reuses the shared recipe preview action rather than a meal plan action, and passes only the
     * local recipe id.
     */
    fun recipeLocalDestination(recipeLocalId: String): NavDirections =
        MainNavDirections.showRecipePreview(recipeLocalId)
  }

  data class ShowMealPlanRecipes(
    val requestKey: String,
    val params: MealPlanSelectRecipeFragment.Param
  ) : NavDirections {
    override fun getActionId(): Int = R.id.showMealPlanRecipes

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("requestKey", this.requestKey)
      // The check is made on the Param class, not the instance, so the branch is fixed for the
      // type; if Param implemented both interfaces, Parcelable would win.
      if (Parcelable::class.java.isAssignableFrom(MealPlanSelectRecipeFragment.Param::class.java)) {
        result.putParcelable("params", this.params as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(MealPlanSelectRecipeFragment.Param::class.java)) {
        result.putSerializable("params", this.params as Serializable)
      } else {
        throw UnsupportedOperationException(MealPlanSelectRecipeFragment.Param::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  data class ShowMealPlanNoteDest(
    val requestKey: String,
    val params: MealPlanNoteFragment.Param?
  ) : NavDirections {
    override fun getActionId(): Int = R.id.showMealPlanNoteDest

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("requestKey", this.requestKey)
      if (Parcelable::class.java.isAssignableFrom(MealPlanNoteFragment.Param::class.java)) {
        // The nullable cast lets a missing note Param be stored as a null entry under "params"
        // instead of failing.
        result.putParcelable("params", this.params as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(MealPlanNoteFragment.Param::class.java)) {
        result.putSerializable("params", this.params as Serializable?)
      } else {
        throw UnsupportedOperationException(MealPlanNoteFragment.Param::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }
}
