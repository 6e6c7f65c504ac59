package unnamed;

/**
 * The view of RecipeListThisWeekFragment; everything it shows comes from RecipeListView2.
 */
public interface RecipeListThisWeekView extends RecipeListView2 {
}
