/*
 * Keeps a popup's full recipe list and pushes a shown copy to PopupView. loadRecipes fetches on
 * the io scheduler and delivers to applyRecipes on the main thread; applyRecipes replaces the list
 * and calls showFiltered. search, closeSearch and onSearchFocused set the query and flag that
 * showFiltered reads.
 */
package unnamed;

import com.dorrolio.android.dorrolio.data.Recipe;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Shared part of the old recipe list popups: loads the popup's recipes, filters them by the search
 * text while the search is open (as BaseListPresenter does), and decides what back does.
 */
public abstract class PopupPresenter<V extends PopupView> extends BasePresenter<V> {

    protected final List<Recipe> recipes = new ArrayList<>();
    protected boolean searchActive = false;
    protected String query = "";
    /**
     * Loading is true from the start of a load until it succeeds, fails or is disposed. A second
     * load is not blocked while one runs, so each result replaces the list in the order it
     * arrives.
     */
    protected final AtomicBoolean loading = new AtomicBoolean(false);
    protected final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * The recipes this popup lists.
     */
    protected abstract Single<List<Recipe>> recipesSource();

    @Override
    public void detach() {
        // Disposing pending loads here stops a late result from overwriting the list after detach.
        disposables.clear();
        loading.set(false);
        super.detach();
    }

    public void refreshRecipes() {
        loadRecipes(recipesSource());
    }

    protected void loadRecipes(Single<List<Recipe>> source) {
        loading.set(true);
        disposables.add(source
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> loading.set(false))
                .subscribe(this::applyRecipes, Logger::logError));
    }

    public void applyRecipes(List<Recipe> loaded) {
        recipes.clear();
        recipes.addAll(loaded);
        showFiltered();
    }

    public void onSearchFocused() {
        searchActive = true;
    }

    /**
     * The query is stored even while searchActive is false, but showFiltered then shows
     * everything. For example, search("soup") before onSearchFocused shows the full list; the
     * query only applies at the next showFiltered after focus.
     */
    public void search(String text) {
        query = text == null ? "" : text;
        showFiltered();
    }

    public void closeSearch() {
        searchActive = false;
        query = "";
        showFiltered();
    }

    public void onCancelClicked() {
        if (isAttached()) {
            ((PopupView) getView()).closeSearch();
        }
    }

    /**
     * An open search is closed first; otherwise the popup closes.
     */
    public void onBackPressed() {
        if (!isAttached()) {
            return;
        }
        if (searchActive) {
            ((PopupView) getView()).closeSearch();
        } else {
            ((PopupView) getView()).onClose();
        }
    }

    public void showFiltered() {
        if (!isAttached()) {
            return;
        }
        // The unfiltered branch hands the view a copy, not the presenter's own list.
        List<Recipe> shown = searchActive ? BaseListPresenter.search(recipes, query) : new ArrayList<>(recipes);
        ((PopupView) getView()).showRecipes(shown);
    }
}
