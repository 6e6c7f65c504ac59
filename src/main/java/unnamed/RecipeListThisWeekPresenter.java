/*
 * Feeds the this-week list. On each view update it takes all recipes from the repository, keeps
 * through select those whose isWeekly is true, and passes the filtered stream to
 * BaseListPresenter.loadRecipes.
 */
package unnamed;

import com.dorrolio.android.dorrolio.data.Recipe;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Presenter of the list of the recipes planned for this week (cook soon).
 */
public class RecipeListThisWeekPresenter extends BaseListPresenter {

    @Inject
    public RecipeListThisWeekPresenter() {
    }

    @Override
    public void onUpdateViewState() {
        loadRecipes(repository.getAllRecipes().map(RecipeListThisWeekPresenter::select));
    }

    /**
     * Keeps the input order; an empty input, or one with no weekly recipe, gives an empty list.
     */
    public static List<Recipe> select(List<Recipe> all) {
        List<Recipe> result = new ArrayList<>();
        for (Recipe recipe : all) {
            if (recipe.isWeekly()) {
                result.add(recipe);
            }
        }
        return result;
    }
}
