package unnamed;

/**
 * The old folder popup; everything it shows comes from PopupView.
 */
public interface RecipeInFolderView extends PopupView {
}
