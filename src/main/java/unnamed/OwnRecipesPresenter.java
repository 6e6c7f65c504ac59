package unnamed;

import com.dorrolio.android.dorrolio.data.Recipe;

import io.reactivex.Single;

import java.util.List;

import javax.inject.Inject;

/**
 * Presenter of the old popup the meal plan picks a recipe from: every stored recipe, as
 * MealPlanSelectRecipePresenter lists them.
 */
public class OwnRecipesPresenter extends PopupPresenter<OwnRecipesView> {

    @Inject
    public OwnRecipesPresenter() {
    }

    @Override
    protected Single<List<Recipe>> recipesSource() {
        return localSource.getRecipes();
    }
}
