package unnamed;

/**
 * The old OwnRecipes popup; everything it shows comes from PopupView.
 */
public interface OwnRecipesView extends PopupView {
}
