/*
 * Creates a recipe from a photo, using native graphics so bitmaps are really encoded and decoded.
 * From home's main button and the CreateRecipe dialog's photo option the test reaches the photo
 * screen. It taps the first slot and chooses the camera or the gallery by index in an AlertDialog,
 * then waits for the photo editor. The camera test only checks that the returned bitmap opens
 * there. The gallery test picks a red PNG, accepts the crop, names the recipe, selects a folder,
 * saves and reads the recipe back from storage.
 */
package com.dorrolio.android.dorrolio.feature.recipe.view.create;

import static com.dorrolio.android.dorrolio.CreateScreenDriver.folderIds;
import static com.dorrolio.android.dorrolio.CreateScreenDriver.idle;
import static com.dorrolio.android.dorrolio.CreateScreenDriver.launch;
import static com.dorrolio.android.dorrolio.CreateScreenDriver.shownFragment;
import static com.dorrolio.android.dorrolio.CreateScreenDriver.tapRow;
import static com.dorrolio.android.dorrolio.CreateScreenDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrolio.android.R;
import com.dorrolio.android.dorrolio.CreateScreenDriver;
import com.dorrolio.android.dorrolio.data.Recipe;
import com.dorrolio.android.dorrolio.feature.main.view.HomeFragment;
import com.dorrolio.android.dorrolio.feature.main.view.MainHostActivity;
import com.dorrolio.android.dorrolio.feature.photoeditor.view.PhotoEditorFragment;
import com.isseiaoki.simplecropview.CropImageView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import stubserver.StubServer;

/**
 * A recipe made from a photo, from home: a slot, the gallery, the crop in the photo editor, the
 * name and the folder, save.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RecipeCreatePhotoFragmentTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // The server comes from CreateScreenDriver, which also supplies the storage the save test
        // reads back from.
        server = CreateScreenDriver.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * The create dialog is found under the tag "CreateRecipe" in home's child fragment manager,
     * and its photo option opens the screen.
     */
    private static RecipeCreatePhotoFragment openPhotoScreen(MainHostActivity activity) throws InterruptedException {
        HomeFragment home = (HomeFragment) activity.getCurrentFragment();
        home.requireView().findViewById(R.id.mainActionButton).performClick();
        Fragment dialog = shownFragment(home.getChildFragmentManager(), "CreateRecipe");
        dialog.requireView().findViewById(R.id.photoActionContainer).performClick();
        waitFor(() -> activity.getCurrentFragment() instanceof RecipeCreatePhotoFragment
                && activity.getCurrentFragment().getView() != null);
        return (RecipeCreatePhotoFragment) activity.getCurrentFragment();
    }

    /**
     * Writes a 64x48 red PNG to the cache directory and returns its file Uri, which stands in for
     * the gallery's answer.
     */
    private static Uri picture(Activity activity) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        File file = new File(activity.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    private static void tapFirstSlot(RecipeCreatePhotoFragment screen) {
        RecyclerView slots = screen.requireView().findViewById(R.id.photosRecyclerView);
        // The list holds no view holders until it has been measured and laid out, so it gets 1080
        // exact width and up to 1920 height first; without this, the holder for position 0 would
        // be null.
        slots.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        slots.layout(0, 0, 1080, slots.getMeasuredHeight());
        slots.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imageView).performClick();
        // Lets the click's posted work run so the source dialog exists before the caller looks for
        // it.
        idle();
    }

    /**
     * Taps the first empty slot and chooses the source at the index of the dialog it shows.
     */
    private static void chooseSource(MainHostActivity activity, RecipeCreatePhotoFragment screen, int index, int label) {
        tapFirstSlot(screen);
        AlertDialog source = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(source);
        // Checks that the label at the index is the expected one, so index 0 means camera and
        // index 1 means gallery, before clicking.
        assertEquals(activity.getString(label), source.getListView().getAdapter().getItem(index).toString());
        // Position and id are both the index, as for a plain list adapter.
        source.getListView().performItemClick(null, index, index);
        idle();
    }

    @Test
    public void aPhotoTakenWithTheCameraOpensInThePhotoEditor() throws Exception {
        MainHostActivity activity = launch();
        RecipeCreatePhotoFragment screen = openPhotoScreen(activity);

        chooseSource(activity, screen, 0, R.string.create_photo_source_camera);
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Bitmap photo = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.GREEN);
        // The camera answers with a bitmap in the "data" extra rather than a Uri, and the editor
        // must still receive it.
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("data", photo));

        waitFor(() -> activity.getCurrentFragment() instanceof PhotoEditorFragment
                && activity.getCurrentFragment().getView() != null);
        CropImageView crop = activity.getCurrentFragment().requireView().findViewById(R.id.mediaCropImageView);
        waitFor(() -> crop.getSourceUri() != null);
        // Width 64 shows that the editor holds the bitmap the camera returned.
        assertEquals(64, crop.getImageBitmap().getWidth());
    }

    @Test
    public void aPickedAndCroppedPhotoMakesARecipeInTheChosenFolder() throws Exception {
        MainHostActivity activity = launch();
        RecipeCreatePhotoFragment screen = openPhotoScreen(activity);

        chooseSource(activity, screen, 1, R.string.create_photo_source_gallery);
        ShadowActivity.IntentForResult gallery = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
        shadowOf(activity).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(picture(activity)));
        waitFor(() -> activity.getCurrentFragment() instanceof PhotoEditorFragment
                && activity.getCurrentFragment().getView() != null);
        CropImageView crop = activity.getCurrentFragment().requireView().findViewById(R.id.mediaCropImageView);
        waitFor(() -> crop.getSourceUri() != null);
        // Done accepts the crop unchanged and returns to the create screen, which is fetched again
        // because the fragment may be a new instance.
        activity.getCurrentFragment().requireView().findViewById(R.id.doneTextView).performClick();
        waitFor(() -> activity.getCurrentFragment() instanceof RecipeCreatePhotoFragment
                && activity.getCurrentFragment().getView() != null);
        RecipeCreatePhotoFragment back = (RecipeCreatePhotoFragment) activity.getCurrentFragment();

        ((EditText) back.requireView().findViewById(R.id.nameRow).findViewById(R.id.valueEditText)).setText("Tomato salad");
        back.requireView().findViewById(R.id.folderRow).performClick();
        // The folder chooser is shown under the tag "SelectPhotoSourceDialog"; the row with the
        // label is tapped and done confirms the choice.
        Fragment folders = shownFragment(back.getChildFragmentManager(), "SelectPhotoSourceDialog");
        // The label used is the text of R.string.soups, and the same text is used for the folder
        // check at the end.
        String salads = activity.getString(R.string.soups);
        tapRow(folders.requireView().findViewById(R.id.recyclerView), salads);
        folders.requireView().findViewById(R.id.doneActionTextView).performClick();
        idle();
        back.requireView().findViewById(R.id.saveButton).performClick();

        waitFor(() -> activity.getCurrentFragment() instanceof HomeFragment);
        // Exactly one recipe is expected in the driver's storage after the save.
        List<Recipe> recipes = CreateScreenDriver.storage().getAllRecipes().blockingGet();
        assertEquals(1, recipes.size());
        Recipe saved = recipes.get(0);
        assertEquals("Tomato salad", saved.getName());
        // The saved photo's local path must point to a file that exists.
        assertTrue(new File(saved.getMediaList().get(0).getLocalPath()).isFile());
        // folderIds turns the label and the saved folder list into ids, so the recipe must belong
        // to the chosen folder.
        assertEquals(folderIds(activity, salads), folderIds(activity, saved.getFolderList()));
    }
}
