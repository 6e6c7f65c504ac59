package unnamed;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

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
        ((MealPlanListView) getView()).showBookmarks(list);
    }

    @Override public void removeBookmark(String item) {
        repository.getByName(item).blockingGet();
    }

    @Override public void onUpdateViewState() {
        repository.getSummary()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RecipeListPresenter.this::showList);
    }
}
