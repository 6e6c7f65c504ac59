package unnamed;

import com.dorrolio.android.dorrolio.data.Recipe;

import java.util.List;

/**
 * The old recipe list popups as their presenter sees them.
 */
public interface PopupView extends MvpView {

    void showRecipes(List<Recipe> recipes);

    void closeSearch();

    void onClose();
}
