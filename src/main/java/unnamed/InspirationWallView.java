package unnamed;

import com.dorrolio.android.dorrolio.data.Folder;
import com.dorrolio.android.dorrolio.data.Recipe;

import java.util.List;

/**
 * The old inspiration wall (an in-app browser with recipe import) as its presenter sees it.
 */
public interface InspirationWallView extends WebImportView {

    void finishWithResult();

    void onReset(Boolean isImport);

    String getUrl();

    void updateNavigation(List<String> urls, int position);

    void showFolderDialog(Recipe recipe, List<Folder> folders);
}
