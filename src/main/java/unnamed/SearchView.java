package unnamed;

import com.dorrolio.android.dorrolio.data.Recipe;

import java.util.List;

/**
 * The view of SearchFragment: the found recipes and the selected recipe type.
 */
public interface SearchView extends MvpView {
    void showProgress();

    void hideProgress();

    SearchView showRecipes(List<? extends Recipe> recipes);

    /**
     * Selects the type and shows next to it how many recipes were found.
     */
    void showTypeSelection(FolderType type, int count);

    void showType(FolderType type);
}
