/*
 * onUpdateViewState loads every recipe from localSource, maps the list to ViewItems off the main
 * thread, and hands the result on the main thread to showItems, or any error to onLoadFailed.
 * Subscriptions are held in disposables and cleared on detach, so a late result is dropped rather
 * than delivered.
 */
package unnamed;

import com.dorrolio.android.dorrolio.data.Recipe;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Presenter of the list the meal plan picks a recipe from: every stored recipe, by name.
 */
public class MealPlanSelectRecipePresenter extends BasePresenter implements SelectListContract.Presenter {

    /**
     * clear() on detach disposes the pending loads while keeping the container usable, so a later
     * attach can load again.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    @Inject
    public MealPlanSelectRecipePresenter() {
    }

    @Override
    public void detach() {
        super.detach();
        disposables.clear();
    }

    @Override
    public void onUpdateViewState() {
        // Each call adds one more subscription, so repeated calls before a result arrives run the
        // load several times. subscribeOn applies upstream, so toViewItems also runs on the io
        // scheduler.
        disposables.add(localSource.getRecipes()
                .map(MealPlanSelectRecipePresenter::toViewItems)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showItems, this::onLoadFailed));
    }

    /**
     * A recipe without a name is listed with an empty one.
     */
    public static List<SelectListContract.ViewItem> toViewItems(List<Recipe> recipes) {
        // One item per recipe, in the order getRecipes returns them; an empty list gives an empty
        // list.
        List<SelectListContract.ViewItem> items = new ArrayList<>(recipes.size());
        for (Recipe recipe : recipes) {
            String name = recipe.getName();
            items.add(new SelectListContract.ViewItem(recipe.getLocalRecipeId(), name == null ? "" : name,
                    UiExtensions.getCoverImageUrl(recipe)));
        }
        return items;
    }

    public final void showItems(List<SelectListContract.ViewItem> items) {
        // getView may be null once the view is detached; the result is then dropped.
        SelectListContract.View view = (SelectListContract.View) getView();
        if (view != null) {
            view.showItems(items);
        }
    }

    public final void onLoadFailed(Throwable error) {
        Logger.logError(error);
        if (getView() != null) {
            getView().showActionDialog(error);
        }
    }
}
