package unnamed;

import android.content.Context;

import com.dorrolio.android.dorrolio.data.GroceryList;

import javax.inject.Inject;

public class GroceryListPresenter extends BaseListPresenter implements GroceryListView {
    @Inject
    Context appContext;

    @Inject
    public GroceryListPresenter(){

    }

    /**
     * Replaces the held recipes in place and then pushes them to the view. The attached view must
     * be a RecipeListView2, or the cast throws.
     */
    public final void applyGroceryList(GroceryList groceryList) {
        this.recipes.clear();
        this.recipes.addAll(groceryList.getRecipes());
        ((RecipeListView2) getView()).showRecipes(groceryList.getRecipes());
    }

    @Override
    public void onUpdateViewState() {
        // The history is loaded on the background scheduler and applied on the H2.a() scheduler.
        repository.getHistory()
                .subscribeOn(AndroidSchedulers2.background())
                .observeOn(H2.a())
                .subscribe(this::applyGroceryList);
    }

    @Override
    public void onSearchTextChanged(String text) {

    }
}
