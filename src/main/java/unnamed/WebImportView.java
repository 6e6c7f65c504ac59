package unnamed;

import com.dorrolio.android.dorrolio.data.Folder;
import com.dorrolio.android.dorrolio.data.Recipe;

import java.util.List;

/**
 * A screen of the old version that imports the recipe of a web page: it lets the user pick the
 * folders of the fetched recipe.
 */
public interface WebImportView extends MvpView {

    void showFolderDialog(Recipe recipe, List<Folder> folders);
}
