/*
 * Loads a summary list from the repository on the io scheduler and shows it on the main thread as
 * bookmarks. Each onUpdateViewState disposes the previous subscription before starting a new one,
 * so at most one load is live, and detach disposes it before the base detach. removeBookmark
 * blocks the calling thread until getByName completes.
 */
package unnamed;

import android.util.Log;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

public class RecipeListPresenter extends BasePresenter
        implements RecipeListContract {
    @Inject DataRepository repository;

    private Disposable summaryDisposable;

    @Inject public RecipeListPresenter() {
    }

    private void showList(List list) {
        ((MealPlanListView) getView()).showBookmarks(list);
    }

    @Override public void removeBookmark(String item) {
        repository.getByName(item).blockingGet();
    }

    @Override public void onUpdateViewState() {
        if (summaryDisposable != null) {
            summaryDisposable.dispose();
        }
        summaryDisposable = repository.getSummary()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RecipeListPresenter.this::showList,
                        throwable -> Log.e("RecipeListPresenter", "Failed to load summary", throwable));
    }

    @Override public void detach() {
        if (summaryDisposable != null) {
            summaryDisposable.dispose();
        }
        super.detach();
    }
}
