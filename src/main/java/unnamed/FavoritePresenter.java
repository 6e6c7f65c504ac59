package unnamed;

import com.dorrolio.android.dorrolio.data.Recipe;

import io.reactivex.Single;

import java.util.List;

import javax.inject.Inject;

/**
 * Presenter of the old favourites popup: the recipes marked as favourite.
 */
public class FavoritePresenter extends PopupPresenter<FavoriteView> {

    @Inject
    public FavoritePresenter() {
    }

    @Override
    protected Single<List<Recipe>> recipesSource() {
        return localSource.getAllRecipes().map(RecipeListFavoritePresenter::select);
    }
}
