package unnamed;

import com.dorrolio.android.dorrolio.data.Recipe;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Presenter of the all-recipes screen: every recipe, or only the user's own, or only those of
 * the collections shared with the user.
 */
public class RecipeListAllPresenter extends BaseListPresenter {

    public FolderType type = FolderType.all;

    @Inject
    public RecipeListAllPresenter() {
    }

    @Override
    public void onUpdateViewState() {
        invalidateUserInfo();
        load(type);
    }

    public boolean isLoading() {
        return loading.get();
    }

    public void loadAllRecipes() {
        load(FolderType.all);
    }

    public void loadOwnRecipes() {
        load(FolderType.own);
    }

    public void loadSharedRecipes() {
        load(FolderType.shared);
    }

    /**
     * The share-accounts button is offered to a signed-in user who shares with other accounts.
     */
    public boolean shouldShowShareButton() {
        return isUserLoggedIn() && !localSource.getNotifications().blockingGet().isEmpty();
    }

    public void load(FolderType newType) {
        type = newType;
        final FolderType selected = newType;
        final long ownCollectionId = currentUserCollectionId;
        loadRecipes(repository.getAllRecipes().map(all -> select(all, selected, ownCollectionId)));
    }

    /**
     * Own recipes are those of the user's collection, as the folder screen counts them; the others
     * are shared. Signed out, every recipe is the user's own.
     */
    public static List<Recipe> select(List<Recipe> all, FolderType type, long ownCollectionId) {
        if (type == FolderType.all) {
            return all;
        }
        List<Recipe> result = new ArrayList<>();
        for (Recipe recipe : all) {
            long collectionId = recipe.getCollectionId();
            boolean own = ownCollectionId == -1L || collectionId == ownCollectionId;
            if (own == (type == FolderType.own)) {
                result.add(recipe);
            }
        }
        return result;
    }
}
