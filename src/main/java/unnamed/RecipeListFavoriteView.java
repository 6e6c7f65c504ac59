package unnamed;

/**
 * The view of RecipeListFavoriteFragment; everything it shows comes from RecipeListView2.
 */
public interface RecipeListFavoriteView extends RecipeListView2 {
}
