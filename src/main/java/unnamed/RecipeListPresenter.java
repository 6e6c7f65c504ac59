package unnamed;

import java.util.List;

import javax.inject.Inject;

/**
 * Presenter that loads the repository summary and passes it to a MealPlanListView.
 */
public class RecipeListPresenter extends BasePresenter
        implements RecipeListContract {
    @Inject DataRepository repository;

    @Inject public RecipeListPresenter() {
    }

    private void showList(List list) {
        ((MealPlanListView) getView()).showItems(list);
    }

    @Override public void removeItem(String item) {
        repository.getByName(item).d();
    }

    @Override public void onUpdateViewState() {
        repository.getSummary()
                .z(me0.b())
                .r(H2.a())
                .w(RecipeListPresenter.this::showList);
    }
}
