package unnamed;

import com.dorrolio.android.dorrolio.data.Recipe;

/**
 * Adds the display of one Recipe and a back navigation to BaseView.
 */
public interface RecipeView extends BaseView
{
    void showRecipe(Recipe item);
    void popBack();
}
