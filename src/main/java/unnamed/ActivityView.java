package unnamed;

import android.content.Intent;

import com.dorrolio.android.dorrolio.data.Media;

import java.util.List;

/**
 * The read-only recipe screen (RecipePreviewFragment), on top of MediaView: the recipe's name,
 * folders, photos and notes, favourite and this-week state, and the dialogs and screens it opens.
 */
public interface ActivityView extends MediaView {
    void showRecipeName(String recipeName);

    void showFolderIcons(List<Integer> folderIcons);

    void showNotes(String notes);

    void showMedia(List<Media> mediaList);

    void hideSharedByUser();

    void setFavorite(Boolean isFavorite);

    void setInThisWeek(Boolean isInThisWeek);

    void showScaleDialog(double scale);

    void showSelectMealDialog();

    void showRemoveFromShoppingListDialog();

    void showShareDialog(boolean isOpenInWebVisible);

    void showDeleteRecipeDialog();

    void startIntent(Intent intent);

    void sendEmail(List intents);

    void openBrowser(Intent intent);

    void openPhotoEditor(String photoPath);

    void openRecipeEditor(String localId, int section, int position);

    void close();
}
