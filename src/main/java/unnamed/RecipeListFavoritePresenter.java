/*
 * Feeds the favourites screen. On each view update it takes all recipes from the repository, keeps
 * through select those whose isFavorite is true, and passes the filtered stream to
 * BaseListPresenter.loadRecipes.
 */
package unnamed;

import com.dorrolio.android.dorrolio.data.Recipe;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Presenter of the list of the recipes marked as favourite.
 */
public class RecipeListFavoritePresenter extends BaseListPresenter {

    @Inject
    public RecipeListFavoritePresenter() {
    }

    @Override
    public void onUpdateViewState() {
        loadRecipes(repository.getAllRecipes().map(RecipeListFavoritePresenter::select));
    }

    /**
     * Keeps the input order; an empty input gives an empty list, and a list with no favourites
     * gives an empty result.
     */
    public static List<Recipe> select(List<Recipe> all) {
        List<Recipe> result = new ArrayList<>();
        for (Recipe recipe : all) {
            if (recipe.isFavorite()) {
                result.add(recipe);
            }
        }
        return result;
    }
}
