package unnamed;

import android.content.Intent;

import com.dorrolio.android.dorrolio.data.Ingredient;

import java.util.List;

/**
 * The view of GroceriesFragment: the ingredients to show and the intents that share the list.
 */
public interface GroceriesView extends MvpView {
    void showIngredients(List<Ingredient> ingredients);

    void startSmsIntent(Intent smsIntent);

    /**
     * Every intent but the last must be a LabeledIntent; the last one opens the chooser.
     */
    void sendEmail(List<Intent> emailIntents);
}
