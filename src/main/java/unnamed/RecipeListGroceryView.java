package unnamed;

/**
 * The view of RecipeListGroceryFragment; everything it shows comes from RecipeListBaseView.
 */
public interface RecipeListGroceryView extends RecipeListBaseView {
}
