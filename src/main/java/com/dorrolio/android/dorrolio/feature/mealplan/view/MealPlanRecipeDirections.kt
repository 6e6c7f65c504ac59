/*
 * Provides the one navigation action that opens the meal plan recipe screen with a request key and
 * a recipe Param. The factory returns a data class that compares by value. Its Bundle stores the
 * key as a string and stores the Param as Parcelable or Serializable, depending on its class.
 */
package com.dorrolio.android.dorrolio.feature.mealplan.view

import android.os.Bundle
import android.os.Parcelable
import com.dorrolio.android.R
import java.io.Serializable
import androidx.navigation.NavDirections

class MealPlanRecipeDirections private constructor() {
  companion object {
    fun recipeDestination(requestKey: String, params: MealPlanRecipeFragment.Param):
        NavDirections = ShowMealPlanRecipeDest(requestKey, params)
  }

  data class ShowMealPlanRecipeDest(
    val requestKey: String,
    val params: MealPlanRecipeFragment.Param
  ) : NavDirections {
    override fun getActionId(): Int = R.id.showMealPlanRecipeDest

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("requestKey", this.requestKey)
      if (Parcelable::class.java.isAssignableFrom(MealPlanRecipeFragment.Param::class.java)) {
        result.putParcelable("params", this.params as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(MealPlanRecipeFragment.Param::class.java)) {
        result.putSerializable("params", this.params as Serializable)
      } else {
        // Reached only when the Param class implements neither interface, so the error appears
        // when the arguments are built, not when the action is created.
        throw UnsupportedOperationException(MealPlanRecipeFragment.Param::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }
}
