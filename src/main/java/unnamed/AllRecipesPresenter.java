package unnamed;

import com.dorrolio.android.dorrolio.data.Recipe;

import io.reactivex.Single;

import java.util.List;

import javax.inject.Inject;

/**
 * Presenter of the old all-recipes popup: every recipe, only the user's own, or only the shared
 * ones, picked as RecipeListAllPresenter picks them.
 */
public class AllRecipesPresenter extends PopupPresenter<AllRecipesView> {

    public FolderType type = FolderType.all;

    @Inject
    public AllRecipesPresenter() {
    }

    @Override
    protected Single<List<Recipe>> recipesSource() {
        invalidateUserInfo();
        final FolderType selected = type;
        final long ownCollectionId = currentUserCollectionId;
        return localSource.getAllRecipes().map(all -> RecipeListAllPresenter.select(all, selected, ownCollectionId));
    }

    public boolean isLoading() {
        return loading.get();
    }

    public void loadAllRecipes() {
        type = FolderType.all;
        refreshRecipes();
    }

    public void loadOwnRecipes() {
        type = FolderType.own;
        refreshRecipes();
    }

    public void loadSharedRecipes() {
        type = FolderType.shared;
        refreshRecipes();
    }

    /**
     * The share-accounts button is offered to a signed-in user who shares with other accounts.
     */
    public boolean canShareAccounts() {
        return isUserLoggedIn() && !localSource.getNotifications().blockingGet().isEmpty();
    }
}
