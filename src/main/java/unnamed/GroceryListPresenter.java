package unnamed;

import android.content.Context;
import android.util.Log;

import com.dorrolio.android.dorrolio.data.GroceryList;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class GroceryListPresenter extends BaseListPresenter implements RecipeListGroceryPresenter {
    @Inject
    Context appContext;

    @Inject
    public GroceryListPresenter(){

    }

    /**
     * Replaces the held recipes in place and then pushes them to the view. The attached view must
     * be a RecipeListBaseView, or the cast throws.
     */
    public final void applyGroceryList(GroceryList groceryList) {
        this.recipes.clear();
        this.recipes.addAll(groceryList.getRecipes());
        ((RecipeListBaseView) getView()).showRecipes(groceryList.getRecipes());
    }

    @Override
    public void onUpdateViewState() {
        // The history is loaded on the background scheduler and applied on the main thread scheduler.
        disposables.add(repository.getHistory()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::applyGroceryList,
                        throwable -> Log.e("GroceryListPresenter", "Failed to load history", throwable)));
    }

    @Override
    public void onQueryChanged(String text) {

    }
}
