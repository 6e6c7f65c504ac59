package unnamed;

import com.dorrolio.android.dorrolio.data.Recipe;

/**
 * Adds the display of one Recipe and a back navigation to MvpView.
 */
public interface RecipeView extends MvpView
{
    void showRecipe(Recipe item);
    void popBack();
}
