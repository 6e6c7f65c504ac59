package com.dorrolio.android.dorrolio.feature.grocerylist;

import android.content.Intent;
import android.content.pm.LabeledIntent;

import com.dorrolio.android.dorrolio.data.Ingredient;

import java.util.List;

import unnamed.MvpView;

/**
 * The old grocery list screen as its presenter sees it.
 */
public interface GroceryListView extends MvpView {

    void showIngredients(List<Ingredient> ingredientList);

    void clearIngredients();

    void openMainScreen();

    /**
     * The last intent opens the chooser; the ones before it are extra choices.
     */
    void showEmailChooser(List<LabeledIntent> emailIntentList);

    void startExternalIntent(Intent intent);
}
