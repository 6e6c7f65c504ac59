package unnamed;

import com.dorrolio.android.dorrolio.data.Folder;

import java.util.List;

/**
 * View contract of the old name-and-text page of the add-recipe-by-typing screen.
 */
public interface TextRecipeView extends MvpView {
    void showFolders(List<Folder> folders);
}
