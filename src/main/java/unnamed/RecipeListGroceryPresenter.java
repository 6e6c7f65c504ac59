package unnamed;

/**
 * Presenter of the list of the recipes on the grocery list; implemented by GroceryListPresenter.
 */
public interface RecipeListGroceryPresenter extends RecipeListBasePresenter {
}
