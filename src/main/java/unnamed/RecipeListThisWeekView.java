package unnamed;

/**
 * The view of RecipeListThisWeekFragment; everything it shows comes from RecipeListBaseView.
 */
public interface RecipeListThisWeekView extends RecipeListBaseView {
}
