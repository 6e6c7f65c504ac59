/*
 * Drives the retake path end to end, from the recipe's photo to saving the recipe. The test first
 * keeps a recipe that has one photo named "cover" and opens it from home. From the photo preview's
 * dialogs it chooses Retake and then the gallery. It answers the gallery intent with a wide red
 * PNG, turns the photo once in the editor and saves. The recipe must then hold two media, and the
 * new file must be taller than it is wide and red at its centre.
 */
package com.dorrolio.android.dorrolio.feature.photoeditor.view;

import static com.dorrolio.android.dorrolio.feature.recipe.view.RecipeScreens.tapInDialog;
import static com.dorrolio.android.dorrolio.feature.recipe.view.RecipeScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrolio.android.R;
import com.dorrolio.android.dorrolio.data.Folder;
import com.dorrolio.android.dorrolio.data.Media;
import com.dorrolio.android.dorrolio.data.Recipe;
import com.dorrolio.android.dorrolio.feature.main.view.MainHostActivity;
import com.dorrolio.android.dorrolio.feature.recipe.view.RecipeScreens;
import com.dorrolio.android.dorrolio.feature.recipe.view.edit.RecipeEditFragment;
import com.dorrolio.android.dorrolio.feature.recipe.view.photo.RecipePhotoPreviewFragment;
import com.dorrolio.android.dorrolio.feature.recipe.view.preview.RecipePreviewFragment;
import com.isseiaoki.simplecropview.CropImageView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.imageio.ImageIO;

import stubserver.StubServer;
import unnamed.AppComponentImpl;
import unnamed.DataRepository;

/**
 * The photo editor, reached from a recipe's photo: Retake from the gallery, turn, crop and save.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoEditorFragmentTest {

    /**
     * Shared by the class's only test; it is set before that test runs and stopped after it.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Started once on port 8080 for the whole class, and stopServer stops this same instance.
        server = StubServer.start(8080);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void aRetakenPhotoTurnedAndCroppedInTheEditorIsKeptWithTheRecipe() throws Exception {
        // The test seeds the recipe through this repository and reads the result back from it at
        // the end, so both steps see the same store.
        DataRepository repository = (DataRepository) new AppComponentImpl(RuntimeEnvironment.getApplication()).dataRepositoryProvider.get();
        Recipe recipe = new Recipe();
        recipe.setLocalRecipeId("salad-1");
        recipe.setName("Salad");
        recipe.setDate(new Date());
        List<Folder> folders = new ArrayList<>();
        // Folder 1 must already exist, because openRecipe below is also told folder id 1 and
        // reaches the recipe through that folder's entry on home.
        folders.add(repository.getFolder(1).blockingGet());
        recipe.setFolderList(folders);
        // keepPhotos writes an 8x8 JPEG "cover.jpg", marks it as coverPhoto and saves the recipe
        // and its media, so before the retake the recipe holds one media item.
        RecipeScreens.keepPhotos(repository, recipe, "cover");
        MainHostActivity activity = RecipeScreens.openRecipe(repository, recipe, 1);
        RecyclerView photos = ((RecipePreviewFragment) activity.getCurrentFragment()).binding.photosLayout.recyclerView;
        // The first photo's holder exists only once the list is bound, and clicking before then
        // would dereference null.
        waitFor(() -> photos.findViewHolderForAdapterPosition(0) != null);
        photos.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitFor(() -> activity.getCurrentFragment() instanceof RecipePhotoPreviewFragment);
        RecipePhotoPreviewFragment preview = (RecipePhotoPreviewFragment) activity.getCurrentFragment();
        waitFor(() -> preview.binding.photoPager.getAdapter() != null);

        // tapInDialog returns false until the dialog under that key is shown, so waitFor keeps
        // retrying until the Retake label is actually tapped.
        preview.binding.moreImageView.performClick();
        waitFor(() -> tapInDialog(preview, RecipePhotoPreviewFragment.ResultAction.PhotoActionsAction.instance.getKey(),
                activity.getString(R.string.photo_action_retake)));
        waitFor(() -> tapInDialog(preview, RecipePhotoPreviewFragment.ResultAction.SelectPhotoSourceAction.instance.getKey(),
                activity.getString(R.string.photo_source_gallery)));
        waitFor(() -> activity.getCurrentFragment() instanceof RecipeEditFragment && activity.getCurrentFragment().getView() != null);
        RecipeEditFragment editor = (RecipeEditFragment) activity.getCurrentFragment();
        // The gallery pick is expected as the next activity started for a result, with the
        // GET_CONTENT action.
        ShadowActivity.IntentForResult gallery = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
        Bitmap wide = Bitmap.createBitmap(64, 32, Bitmap.Config.ARGB_8888);
        wide.eraseColor(Color.RED);
        File picked = new File(activity.getCacheDir(), "wide.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            wide.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The reply uses the very intent that was started, so the activity routes it as that
        // request's result, with the PNG's file Uri as data.
        shadowOf(activity).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        waitFor(() -> activity.getCurrentFragment() instanceof PhotoEditorFragment && activity.getCurrentFragment().getView() != null);
        PhotoEditorFragment photoEditor = (PhotoEditorFragment) activity.getCurrentFragment();
        CropImageView crop = photoEditor.requireView().findViewById(R.id.mediaCropImageView);
        // The crop view gets a source Uri only after the picked image has loaded; tapping rotate
        // earlier would have nothing to turn.
        waitFor(() -> crop.getSourceUri() != null);
        photoEditor.requireView().findViewById(R.id.rotateImageView).performClick();
        photoEditor.requireView().findViewById(R.id.doneTextView).performClick();
        // Done must return to the same edit fragment instance, with its view still alive, before
        // its save button is usable.
        waitFor(() -> activity.getCurrentFragment() == editor && editor.getView() != null);
        editor.requireView().findViewById(R.id.saveTextView).performClick();
        waitFor(() -> activity.getCurrentFragment() instanceof RecipePreviewFragment);

        // Reads the recipe back by its local id; it expects the cover plus exactly one new photo.
        List<Media> kept = repository.searchByQuery("salad-1").blockingGet().getMediaList();
        assertEquals(2, kept.size());
        // The new media is whichever one does not have the local id "cover".
        Media added = kept.stream().filter(media -> !"cover".equals(media.getLocalId())).findFirst().get();
        BufferedImage image = ImageIO.read(new File(added.getLocalPath()));
        // The failure message gives the size as WxH; a 64x32 source turned once should come out
        // about 32x64 before any cropping.
        assertTrue(image.getWidth() + "x" + image.getHeight(), image.getHeight() > image.getWidth());
        int pixel = image.getRGB(image.getWidth() / 2, image.getHeight() / 2);
        // The thresholds (red above 200, green below 60) leave room for resampling while still
        // requiring the centre to stay red.
        assertTrue(Color.red(pixel) > 200 && Color.green(pixel) < 60);
    }
}
