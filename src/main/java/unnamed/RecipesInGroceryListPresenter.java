package unnamed;

import com.dorrolio.android.dorrolio.data.GroceryList;
import com.dorrolio.android.dorrolio.data.Recipe;

import io.reactivex.Single;

import java.util.List;

import javax.inject.Inject;

/**
 * Presenter of the old popup of the recipes whose ingredients are on the grocery list.
 */
public class RecipesInGroceryListPresenter extends PopupPresenter<RecipesInGroceryListView> {

    @Inject
    public RecipesInGroceryListPresenter() {
    }

    @Override
    protected Single<List<Recipe>> recipesSource() {
        return localSource.getHistory().map(GroceryList::getRecipes);
    }
}
