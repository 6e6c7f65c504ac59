package unnamed;

/**
 * The view of RecipeListAllFragment; everything it shows comes from RecipeListView2.
 */
public interface RecipeListAllView extends RecipeListView2 {
}
