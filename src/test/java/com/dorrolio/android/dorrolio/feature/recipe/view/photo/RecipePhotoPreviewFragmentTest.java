/*
 * Robolectric tests for the full-screen photo pager reached by tapping the first thumbnail on a
 * recipe screen, covering delete with confirm and cancel, and the rotate action. Native graphics
 * mode makes Bitmap creation and JPEG compression produce real image data, which the rotation
 * check decodes. openPhotos stores a recipe with two photos, opens it and moves into the pager.
 * answerDelete then answers two dialogs in turn, each found by its fragment result key. A stub
 * server on port 8080 serves the whole class.
 */
package com.dorrolio.android.dorrolio.feature.recipe.view.photo;

import static com.dorrolio.android.dorrolio.feature.recipe.view.RecipeScreens.tapInDialog;
import static com.dorrolio.android.dorrolio.feature.recipe.view.RecipeScreens.waitFor;
import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrolio.android.R;
import com.dorrolio.android.dorrolio.data.Folder;
import com.dorrolio.android.dorrolio.data.Recipe;
import com.dorrolio.android.dorrolio.feature.main.view.MainHostActivity;
import com.dorrolio.android.dorrolio.feature.recipe.view.RecipeScreens;
import com.dorrolio.android.dorrolio.feature.recipe.view.preview.RecipePreviewFragment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import stubserver.StubServer;
import unnamed.AppComponentImpl;
import unnamed.DataRepository;

/**
 * The photo preview, opened by tapping a recipe's photo.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class RecipePhotoPreviewFragmentTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(8080);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Set by openPhotos, together with repository, and read afterwards by the tests and
     * answerDelete, so openPhotos must run first in every test.
     */
    private MainHostActivity activity;
    private DataRepository repository;

    private RecipePhotoPreviewFragment openPhotos() throws Exception {
        // The repository comes from a component built on the Robolectric application; the recipe
        // is stored through it and read back through it in the checks.
        repository = (DataRepository) new AppComponentImpl(RuntimeEnvironment.getApplication()).dataRepositoryProvider.get();
        Recipe recipe = new Recipe();
        recipe.setLocalRecipeId("salad-1");
        recipe.setName("Salad");
        recipe.setDate(new Date());
        List<Folder> folders = new ArrayList<>();
        // Folder 1 becomes the recipe's only folder, and the same id 1 is passed to openRecipe
        // below.
        folders.add(repository.getFolder(1).blockingGet());
        recipe.setFolderList(folders);
        // Two photos with local ids cover and snap are attached, so the pager starts with 2 pages;
        // the tests count against this and look up cover by id.
        RecipeScreens.keepPhotos(repository, recipe, "cover", "snap");
        activity = RecipeScreens.openRecipe(repository, recipe, 1);
        RecyclerView list = ((RecipePreviewFragment) activity.getCurrentFragment()).binding.photosLayout.recyclerView;
        // The thumbnail row lays out after the screen opens, so the test waits for position 0 to
        // have a view holder before clicking it.
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitFor(() -> activity.getCurrentFragment() instanceof RecipePhotoPreviewFragment);
        RecipePhotoPreviewFragment preview = (RecipePhotoPreviewFragment) activity.getCurrentFragment();
        waitFor(() -> preview.binding.photoPager.getAdapter() != null);
        return preview;
    }

    private void answerDelete(RecipePhotoPreviewFragment preview, int answer) throws Exception {
        preview.binding.moreImageView.performClick();
        // Each tapInDialog is wrapped in waitFor because its dialog appears only after the
        // previous click is processed. The first picks delete from the photo actions menu.
        waitFor(() -> tapInDialog(preview, RecipePhotoPreviewFragment.ResultAction.PhotoActionsAction.instance.getKey(),
                activity.getString(R.string.photo_action_delete)));
        // The second tap answers the delete confirmation with the label of the given string
        // resource, such as delete or cancel.
        waitFor(() -> tapInDialog(preview, RecipePhotoPreviewFragment.ResultAction.DeletePhotoAction.instance.getKey(),
                activity.getString(answer)));
    }

    @Test
    public void aConfirmedDeleteRemovesThePhoto() throws Exception {
        RecipePhotoPreviewFragment preview = openPhotos();

        answerDelete(preview, R.string.delete);

        // Media with DELETED status are left out of the count, so the check passes whether the
        // removed photo is dropped or only marked: 2 photos minus 1 leaves 1.
        waitFor(() -> repository.searchByQuery("salad-1").blockingGet().getMediaList().stream()
                .filter(media -> media.getStatus() != com.dorrolio.android.dorrolio.data.Media.MediaStatus.DELETED).count() == 1);
    }

    @Test
    public void aCancelledDeleteKeepsThePhotos() throws Exception {
        RecipePhotoPreviewFragment preview = openPhotos();

        answerDelete(preview, R.string.cancel);

        // After cancelling, both the pager and the stored media list still hold the original 2
        // entries.
        assertEquals(2, preview.binding.photoPager.getAdapter().getItemCount());
        assertEquals(2, repository.searchByQuery("salad-1").blockingGet().getMediaList().size());
    }

    @Test
    public void rotatingThePhotoCropsItTurnedAndKeepsIt() throws Exception {
        RecipePhotoPreviewFragment preview = openPhotos();
        // The cover's file is overwritten with a 16 by 8 JPEG, wider than tall, so a quarter turn
        // must produce an image taller than wide.
        com.dorrolio.android.dorrolio.data.Media cover = repository.searchByQuery("salad-1").blockingGet().getMediaList().get(0);
        java.io.File before = new java.io.File(cover.getLocalPath());
        android.graphics.Bitmap wide = android.graphics.Bitmap.createBitmap(16, 8, android.graphics.Bitmap.Config.ARGB_8888);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(before)) {
            wide.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The modification time lets the poll below tell an untouched file from one rewritten in
        // place.
        long stamp = before.lastModified();

        preview.binding.moreImageView.performClick();
        waitFor(() -> tapInDialog(preview, RecipePhotoPreviewFragment.ResultAction.PhotoActionsAction.instance.getKey(),
                activity.getString(R.string.photo_action_rotate)));

        // Polls until the stored cover points at a rewritten file whose decoded height exceeds its
        // width, for example 8 wide by 16 high.
        waitFor(() -> {
            com.dorrolio.android.dorrolio.data.Media kept = repository.searchByQuery("salad-1").blockingGet().getMediaList().stream()
                    .filter(m -> "cover".equals(m.getLocalId())).findFirst().get();
            java.io.File file = new java.io.File(kept.getLocalPath());
            // The check is not done yet while the stored path names a missing file, or still names
            // the original file with its modification time unchanged.
            if (!file.exists() || (file.equals(before) && file.lastModified() == stamp)) {
                return false;
            }
            try {
                // ImageIO decodes on the JVM independently of Android. A null image or a read
                // error counts as not done, so the wait keeps polling.
                java.awt.image.BufferedImage image = javax.imageio.ImageIO.read(file);
                return image != null && image.getHeight() > image.getWidth();
            } catch (java.io.IOException e) {
                return false;
            }
        });
    }
}
