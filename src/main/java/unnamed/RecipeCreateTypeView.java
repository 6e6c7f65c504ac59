package unnamed;

import com.dorrolio.android.dorrolio.data.Folder;

import java.util.List;

/**
 * The type-a-recipe screen as its presenter sees it.
 */
public interface RecipeCreateTypeView extends MvpView {
    /**
     * Shows the folders chosen for the recipe; an empty list leaves the row as it is.
     */
    void updateFolders(List<Folder> folders);

    void popBack();
}
