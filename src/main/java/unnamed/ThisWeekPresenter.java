package unnamed;

import com.dorrolio.android.dorrolio.data.Recipe;

import io.reactivex.Single;

import java.util.List;

import javax.inject.Inject;

/**
 * Presenter of the old cook-soon popup: the recipes planned for this week.
 */
public class ThisWeekPresenter extends PopupPresenter<ThisWeekView> {

    @Inject
    public ThisWeekPresenter() {
    }

    @Override
    protected Single<List<Recipe>> recipesSource() {
        return localSource.getAllRecipes().map(RecipeListThisWeekPresenter::select);
    }
}
