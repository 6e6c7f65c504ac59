package unnamed;

import com.dorrolio.android.dorrolio.data.Ingredient;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * Presenter of the grocery list screen. Every change is saved on the device and, for a signed-in
 * user, sent to the server first; opening the screen takes the server's list when there is one.
 */
public class GroceriesPresenter extends GroceryListChangePresenter<GroceriesView> {

    @Inject
    public GroceriesPresenter() {
    }

    @Override
    public final void showIngredients() {
        if (!isAttached()) {
            return;
        }
        getView().showIngredients(shownIngredients());
    }

    /**
     * The items still to buy, one a line, amounts scaled.
     */
    public final String groceriesText() {
        return GroceryListSharer.text(context, groceryList);
    }

    public final String itemText(Ingredient ingredient) {
        return GroceryListSharer.itemText(ingredient, getScale());
    }

    public void shareAsText() {
        if (!isAttached()) {
            return;
        }
        getView().startSmsIntent(GroceryListSharer.smsIntent(context, groceryList));
    }

    /**
     * One labelled mail intent for each mail app, addressed to the signed-in user; none when no
     * mail app is installed.
     */
    public void shareViaEmail() {
        if (!isAttached()) {
            return;
        }
        getView().sendEmail(new ArrayList<>(GroceryListSharer.emailIntents(context, groceryList, pref.getUserEmail())));
    }
}
