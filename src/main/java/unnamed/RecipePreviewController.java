package unnamed;

import android.app.Activity;
import android.widget.ImageView;

import com.dorrolio.android.dorrolio.data.Recipe;

/**
 * The read-only recipe screen's presenter, implemented by RecipePreviewPresenter.
 */
public interface RecipePreviewController extends MvpPresenter {
    void loadRecipe(String localRecipeId);

    void stop();

    Recipe getRecipe();

    String getRecipeId();

    /**
     * A tap on a photo (mode 0) or on the add placeholder (mode 1).
     */
    void addWeekly(ImageView view, int position, int mode);

    void takePhoto(Activity activity);

    void pickFromGallery(Activity activity);

    void onPhotoEdited(String path);

    void openRecipeLink();

    void toggleFavorite();

    void toggleWeekly();

    /**
     * Asks the view for the meal plan day and type.
     */
    void showEmptyState();

    void addToMealPlan(int year, int monthOfYear, int dayOfMonth, int mealTime);

    void showScaling();

    void setScaling(double scaling);

    void onGroceryListClicked();

    void confirmRemoveFromGroceryList();

    void onShareClick();

    void shareViaText();

    void shareTextByEmail();

    void shareByEmail();

    void copyRecipe();

    void showRecipeNameToast();

    void exportPdf(Activity activity);

    void onDeleteClick();

    void deleteRecipe();

    void closeView();
}
