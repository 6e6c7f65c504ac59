package com.dorrolio.android.dorrolio.feature.grocerylist;

import android.app.Activity;

import com.dorrolio.android.dorrolio.data.Ingredient;

import java.util.List;

import javax.inject.Inject;

import unnamed.GroceryListChangePresenter;
import unnamed.GroceryListSharer;

/**
 * Presenter of the old grocery list screen, over the same list as the current one. A tap on an
 * item checks it off, or back on.
 */
public class GroceryListPresenter extends GroceryListChangePresenter<GroceryListView> {

    @Inject
    public GroceryListPresenter() {
    }

    public void onViewCreated() {
        invalidateUserInfo();
    }

    public void onViewReady() {
        onUpdateViewState();
    }

    public void onViewResumed() {
        showIngredients();
    }

    /**
     * The screen keeps the rows it shows when given an empty list, so an empty list is cleared.
     */
    @Override
    public void showIngredients() {
        if (!isAttached()) {
            return;
        }
        List<Ingredient> shown = shownIngredients();
        if (shown.isEmpty()) {
            getView().clearIngredients();
        } else {
            getView().showIngredients(shown);
        }
    }

    public void removeIngredient(Ingredient ingredient) {
        deleteIngredient(ingredient);
    }

    public void editIngredient(Ingredient ingredient) {
        selectIngredient(ingredient);
    }

    public void clearGroceryList() {
        clearGroceries();
    }

    public void showAllItems() {
        showAll();
    }

    public void showItemsToBuy() {
        showActive();
    }

    public void showDoneItems() {
        showDone();
    }

    public void navigateBack() {
        getView().openMainScreen();
    }

    public void shareAsText() {
        getView().startExternalIntent(GroceryListSharer.smsIntent(context, groceryList));
    }

    public void shareViaEmail() {
        getView().showEmailChooser(GroceryListSharer.emailIntents(context, groceryList, pref.getUserEmail()));
    }

    public void printList(Activity activity) {
        printGroceries(activity);
    }
}
