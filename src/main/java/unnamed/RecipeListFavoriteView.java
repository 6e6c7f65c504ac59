package unnamed;

/**
 * The view of RecipeListFavoriteFragment; everything it shows comes from RecipeListBaseView.
 */
public interface RecipeListFavoriteView extends RecipeListBaseView {
}
