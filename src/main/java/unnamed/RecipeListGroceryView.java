package unnamed;

/**
 * The view of RecipeListGroceryFragment; everything it shows comes from RecipeListView2.
 */
public interface RecipeListGroceryView extends RecipeListView2 {
}
