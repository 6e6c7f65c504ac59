package unnamed;

import com.dorrolio.android.dorrolio.data.Folder;
import com.dorrolio.android.dorrolio.data.Recipe;

import java.util.List;

/**
 * The discovery tab as its presenter sees it: a web view with back, forward and home, the two
 * view modes, and the save button.
 */
public interface DiscoveryView extends MvpView {
    void loadUrl(String url);

    void goBack();

    void goForward();

    /**
     * Reads the HTML of the page at this URL from the web view and hands it to
     * DiscoveryPresenter.sendHtml.
     */
    void evaluateHtml(String url);

    void popBack();

    void backEnabledChanged(boolean isEnabled);

    /**
     * isAttention: the page shown may hold a recipe to save.
     */
    void saveColorChanged(boolean isAttention);

    void forwardEnabledChanged(boolean isEnabled);

    void homeEnabledChanged(boolean isEnabled);

    /**
     * isAvailable: the other mode can be switched to.
     */
    void viewModeChanged(ViewMode viewMode, boolean isAvailable);

    void setViewModesEnabled(boolean isEnabled);

    /**
     * Shows the recipe made from the page with the folders to choose from.
     */
    void showRecipe(Recipe recipe, List<Folder> folderList);
}
