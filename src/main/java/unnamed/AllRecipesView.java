package unnamed;

/**
 * The old AllRecipes popup; everything it shows comes from PopupView.
 */
public interface AllRecipesView extends PopupView {
}
