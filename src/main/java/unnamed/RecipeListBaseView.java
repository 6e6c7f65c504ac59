package unnamed;

import java.util.List;

/**
 * The view of the recipe list screens (all, this week, favourites, grocery list) that
 * RecipeListFragment implements: the recipes to show, the search to reset, and leaving the screen.
 */
public interface RecipeListBaseView extends MvpView {
    void showRecipes(List recipes);

    void clearSearch();

    void popBack();
}
