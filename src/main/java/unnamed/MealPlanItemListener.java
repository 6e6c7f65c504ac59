package unnamed;

import android.view.View;

/**
 * Taps on the rows of the old meal plan: a note, a recipe, a meal's delete button, and the add
 * row's two buttons.
 */
public interface MealPlanItemListener {
    void onItemClicked(int position, View v);

    void onItemDeleted(int position);

    void onRecipeClicked(int position, View v);

    void onAddRecipeClicked();

    void onAddNoteClicked();
}
