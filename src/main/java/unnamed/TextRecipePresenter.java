package unnamed;

import com.dorrolio.android.dorrolio.data.Folder;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Presenter of the old name-and-text page: the folders the recipe goes to, read through
 * DataRepository as the current RecipeCreateTypePresenter does.
 */
public class TextRecipePresenter extends BasePresenter<TextRecipeView> {
    public List<Folder> selectedFolders = new ArrayList<>();

    @Inject
    public TextRecipePresenter() {
    }

    /**
     * Adds the folder to the selection; notify shows the selection.
     */
    public void selectFolder(int folderId, boolean notify) {
        boolean selected = false;
        for (Folder folder : selectedFolders) {
            selected |= folder.getId() == folderId;
        }
        if (!selected) {
            selectedFolders.add(localSource.getFolder(folderId).blockingGet());
        }
        if (notify) {
            ((TextRecipeView) getView()).showFolders(selectedFolders);
        }
    }

    /**
     * The folders the picker offers: the visible ones.
     */
    public List<Folder> getFolders() {
        return localSource.getPage(1).blockingGet();
    }

    public List<Folder> getSelectedFolders() {
        return selectedFolders;
    }

    public void saveSelectedFolders(List<Folder> folders) {
        selectedFolders = new ArrayList<>(folders);
        ((TextRecipeView) getView()).showFolders(selectedFolders);
    }
}
