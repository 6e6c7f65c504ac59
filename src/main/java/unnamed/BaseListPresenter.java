package unnamed;

import com.dorrolio.android.dorrolio.data.Ingredient;
import com.dorrolio.android.dorrolio.data.Recipe;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;

/**
 * Shared part of the recipe list presenters: holds the loaded recipes, filters them by the search
 * query while the search is open, and decides what the back press does.
 */
public abstract class BaseListPresenter extends BasePresenter implements RecipeListBasePresenter {
    @Inject
    protected DataRepository repository;

    /**
     * The recipes of the last load, unfiltered.
     */
    protected final List<Recipe> recipes = new ArrayList<>();

    protected boolean searchActive = false;
    protected String query = "";

    protected final AtomicBoolean loading = new AtomicBoolean(false);
    protected final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void detach() {
        disposables.clear();
        loading.set(false);
        super.detach();
    }

    /**
     * Loads the recipes off the main thread and shows them; a failed load leaves the list as it
     * was.
     */
    protected void loadRecipes(Single<List<Recipe>> source) {
        loading.set(true);
        disposables.add(source
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> loading.set(false))
                .subscribe(this::applyRecipes, Logger::logError));
    }

    @Override
    public void onSearchActivated() {
        searchActive = true;
    }

    /**
     * Closing the search drops the query and shows every loaded recipe again.
     */
    @Override
    public void onSearchDeactivated() {
        searchActive = false;
        query = "";
        showFiltered();
    }

    @Override
    public void onQueryChanged(String query) {
        this.query = query == null ? "" : query;
        showFiltered();
    }

    /**
     * An open search is closed first; otherwise the screen is left.
     */
    @Override
    public void onBackButtonClicked() {
        if (!isAttached()) {
            return;
        }
        if (searchActive) {
            ((RecipeListBaseView) getView()).clearSearch();
        } else {
            ((RecipeListBaseView) getView()).popBack();
        }
    }

    /**
     * Replaces the loaded recipes and shows them, filtered by the query while the search is open.
     */
    public void applyRecipes(List<Recipe> loaded) {
        recipes.clear();
        recipes.addAll(loaded);
        showFiltered();
    }

    public void showFiltered() {
        if (!isAttached()) {
            return;
        }
        List<Recipe> shown = searchActive ? search(recipes, query) : new ArrayList<>(recipes);
        ((RecipeListBaseView) getView()).showRecipes(shown);
    }

    /**
     * The recipes in which every word of the query (case ignored) occurs in the name, an
     * ingredient's name or a tag. A query without words matches every recipe.
     */
    public static List<Recipe> search(List<Recipe> source, String query) {
        String[] words = query == null ? new String[0] : query.trim().toLowerCase(Locale.ROOT).split("\\s+");
        List<Recipe> result = new ArrayList<>();
        for (Recipe recipe : source) {
            boolean matchesAll = true;
            for (String word : words) {
                if (!word.isEmpty() && !matches(recipe, word)) {
                    matchesAll = false;
                    break;
                }
            }
            if (matchesAll) {
                result.add(recipe);
            }
        }
        return result;
    }

    private static boolean matches(Recipe recipe, String word) {
        if (contains(recipe.getName(), word)) {
            return true;
        }
        List<Ingredient> ingredients = recipe.getIngredients();
        if (ingredients != null) {
            for (Ingredient ingredient : ingredients) {
                if (contains(ingredient.getName(), word)) {
                    return true;
                }
            }
        }
        List<String> tags = recipe.getTagList();
        if (tags != null) {
            for (String tag : tags) {
                if (contains(tag, word)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean contains(String text, String word) {
        return text != null && text.toLowerCase(Locale.ROOT).contains(word);
    }
}
