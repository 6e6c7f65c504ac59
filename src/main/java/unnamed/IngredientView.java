package unnamed;

/**
 * View contract of the old ingredients page of the add-recipe-by-typing screen; its text is read
 * by the screen's presenter.
 */
public interface IngredientView extends MvpView {
}
