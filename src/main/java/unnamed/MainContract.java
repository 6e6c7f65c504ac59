package unnamed;

import android.net.Uri;

import com.dorrolio.android.dorrolio.data.Recipe;

import java.util.List;

/**
 * What the host activity asks of its presenter: app-wide checks at start, and the recipes other
 * apps hand to the app (a shared page, a recipe file, a recipe link).
 */
public interface MainContract extends MvpPresenter {

    int getRecipeCount();

    void removeRecipe(String recipeId);

    void loadRecipe(String emailMessageId);

    void createWebRecipe(String url);

    void createWebRecipeFromHtml(String webTitle, String htmlBody);

    void checkOnboarding();

    void saveRecipe(Recipe recipe);

    void checkFeatureFlags();

    List getFolders();

    void importRecipeFromUri(Uri fileUri);
}
