package unnamed;

/**
 * The view of RecipeListAllFragment; everything it shows comes from RecipeListBaseView.
 */
public interface RecipeListAllView extends RecipeListBaseView {
}
