package unnamed;

import android.app.Activity;
import android.webkit.WebView;

import com.dorrolio.android.dorrolio.data.GroceryList;
import com.dorrolio.android.dorrolio.data.Ingredient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the grocery list screens: the list stored on the device and, signed in, the server's;
 * every change is saved on the device and, for a signed-in user, sent to the server first. The
 * screen shows the items the filter selects.
 */
public abstract class GroceryListChangePresenter<V extends MvpView> extends BasePresenter<V> {

    /**
     * Which items the screen shows: all, those still to buy, or those checked off.
     */
    public enum Filter {
        All,
        Active,
        Done
    }

    public GroceryList groceryList = new GroceryList();
    public Filter filter = Filter.All;
    public CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Held until the page to print has loaded, so it is not collected before.
     */
    public WebView printView = null;

    /**
     * Shows the items of shownIngredients on the screen.
     */
    public abstract void showIngredients();

    @Override
    public void detach() {
        disposables.clear();
        super.detach();
    }

    /**
     * Shows the list stored on the device, then, signed in, the one on the server.
     */
    public void onUpdateViewState() {
        invalidateUserInfo();
        disposables.add(localSource.getHistory()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onLocalListLoaded, Logger::logError));
    }

    public final void onLocalListLoaded(GroceryList list) {
        setGroceryList(list);
        if (userId == null) {
            return;
        }
        disposables.add(remoteSource.getGroceryList(userId)
                .flatMap(localSource::shareGroceryList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::setGroceryList, Logger::logError));
    }

    public final void setGroceryList(GroceryList list) {
        groceryList = list;
        showIngredients();
    }

    public List<Ingredient> getIngredients() {
        return groceryList.getIngredients();
    }

    /**
     * Checks the item off, or back on when it was checked off.
     */
    public void selectIngredient(Ingredient ingredient) {
        if (ingredient == null) {
            return;
        }
        groceryList.changeDeleted(ingredient);
        updateGroceries();
    }

    public void deleteIngredient(Ingredient ingredient) {
        if (ingredient == null) {
            return;
        }
        groceryList.removeIngredient(ingredient);
        updateGroceries();
    }

    public void addIngredient(Ingredient ingredient) {
        groceryList.addIngredient(ingredient);
        updateGroceries();
    }

    public double getScale() {
        return groceryList.getScaling();
    }

    public void setScale(double scale) {
        groceryList.setScaling(scale);
        updateGroceries();
    }

    public void clearGroceries() {
        groceryList.clearData();
        updateGroceries();
    }

    public void showAll() {
        filter = Filter.All;
        showIngredients();
    }

    public void showActive() {
        filter = Filter.Active;
        showIngredients();
    }

    public void showDone() {
        filter = Filter.Done;
        showIngredients();
    }

    /**
     * The items the filter selects.
     */
    public final List<Ingredient> shownIngredients() {
        switch (filter) {
            case Active:
                return groceryList.selectToBuy();
            case Done:
                return groceryList.selectDone();
            default:
                return new ArrayList<>(groceryList.getIngredients());
        }
    }

    /**
     * Shows the change at once; signed out it is only saved on the device, signed in it is sent
     * to the server and then saved on the device whether the upload worked or not.
     */
    public final void updateGroceries() {
        groceryList.setUpdateTimeStamp();
        showIngredients();
        final GroceryList saveGroceryList = groceryList;
        if (userId == null) {
            saveLocalGroceries(saveGroceryList);
            return;
        }
        remoteSource.uploadGroceryList(userId, saveGroceryList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(uploaded -> saveLocalGroceries(saveGroceryList), error -> {
                    Logger.logError(error);
                    saveLocalGroceries(saveGroceryList);
                });
    }

    public final void saveLocalGroceries(GroceryList saveGroceryList) {
        localSource.saveGroceryList(saveGroceryList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(saved -> { }, Logger::logError);
    }

    /**
     * Hands the items still to buy to the system's print service.
     */
    public void printGroceries(Activity activity) {
        printView = GroceryListSharer.print(activity, groceryList, () -> printView = null);
    }
}
