package unnamed;

import javax.inject.Inject;

/**
 * Presenter of the old ingredients page. The page holds only text, which
 * AddRecipeByTypingPresenter reads on save, so it adds nothing to BasePresenter.
 */
public class IngredientPresenter extends BasePresenter<IngredientView> {
    @Inject
    public IngredientPresenter() {
    }
}
