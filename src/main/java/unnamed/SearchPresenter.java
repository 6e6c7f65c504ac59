/*
 * Runs a recipe search each time the query, the selected type or the view state changes, and shows
 * the result and its count on the attached SearchView. Every search disposes the one before it and
 * reads all recipes on an io thread. It narrows them with RecipeListAllPresenter.select by type
 * and the user's collection id, then with BaseListPresenter.search by the query, and delivers on
 * the main thread. Results that arrive while no view is attached are dropped.
 */
package unnamed;

import com.dorrolio.android.dorrolio.data.Recipe;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Presenter of the search screen: finds the recipes of the selected type in which every word of
 * the query occurs in the name, an ingredient or a tag.
 */
public class SearchPresenter extends BasePresenter {

    public FolderType filter = FolderType.all;
    public String query = "";
    public Disposable searchSubscription = null;

    @Inject
    public SearchPresenter() {
    }

    public void onUpdateViewState() {
        invalidateUserInfo();
        if (isAttached()) {
            ((SearchView) getView()).showType(filter);
        }
        search();
    }

    public void setSelectedFilter(FolderType filter) {
        this.filter = filter;
        if (isAttached()) {
            ((SearchView) getView()).showType(filter);
        }
        search();
    }

    public void onQueryChanged(String query) {
        this.query = query == null ? "" : query;
        search();
    }

    @Override
    public void detach() {
        disposeSearch();
        super.detach();
    }

    /**
     * A query without words finds nothing; otherwise the last search started wins.
     */
    public void search() {
        disposeSearch();
        // A blank query such as "  " clears the list and shows a count of 0 without reading
        // recipes.
        if (query.trim().isEmpty()) {
            showResults(new ArrayList<>());
            return;
        }
        // The query, type and collection id are copied before the background work starts, so later
        // changes to the fields do not alter a search already running.
        final String words = query;
        final FolderType type = filter;
        final long ownCollectionId = currentUserCollectionId;
        searchSubscription = localSource.getAllRecipes()
                .map(all -> BaseListPresenter.search(RecipeListAllPresenter.select(all, type, ownCollectionId), words))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showResults, Logger::logError);
    }

    public void showResults(List<Recipe> recipes) {
        if (!isAttached()) {
            return;
        }
        SearchView view = (SearchView) getView();
        view.showRecipes(recipes);
        view.showTypeSelection(filter, recipes.size());
    }

    private void disposeSearch() {
        if (searchSubscription != null) {
            searchSubscription.dispose();
            searchSubscription = null;
        }
    }
}
