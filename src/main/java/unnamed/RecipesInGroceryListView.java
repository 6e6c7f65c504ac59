package unnamed;

/**
 * The old popup of the grocery list's recipes; everything it shows comes from PopupView.
 */
public interface RecipesInGroceryListView extends PopupView {
}
