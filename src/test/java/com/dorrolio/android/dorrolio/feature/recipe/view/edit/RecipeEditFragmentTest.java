/*
 * Exercises the recipe editor reached from the recipe screen's more actions. Each test stores a
 * recipe with one ingredient and one step, opens it, enters the editor, changes the name,
 * ingredients, steps, tags or photos, saves, then checks the repository and what the recipe screen
 * shows. The helpers find the editor's RecyclerViews by adapter type, tap rows, fill tagged edit
 * dialogs and submit them with the keyboard's Done action. openEditor sets the repository and
 * activity fields that the later helpers read, so it must run first in each test. The upload test
 * sets up a test WorkManager, lets the scheduled upload meet its constraints and reads the user's
 * recipes back from the stub server.
 */
package com.dorrolio.android.dorrolio.feature.recipe.view.edit;

import static com.dorrolio.android.dorrolio.feature.recipe.view.RecipeScreens.tapInDialog;
import static com.dorrolio.android.dorrolio.feature.recipe.view.RecipeScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.dorrolio.android.R;
import com.dorrolio.android.dorrolio.data.Folder;
import com.dorrolio.android.dorrolio.data.Ingredient;
import com.dorrolio.android.dorrolio.data.Recipe;
import com.dorrolio.android.dorrolio.data.Step;
import com.dorrolio.android.dorrolio.feature.main.view.MainHostActivity;
import com.dorrolio.android.dorrolio.feature.recipe.view.RecipeScreens;
import com.dorrolio.android.dorrolio.feature.recipe.view.preview.RecipePreviewFragment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import stubserver.StubServer;
import unnamed.AppComponentImpl;
import unnamed.DataRepository;

/**
 * The recipe editor, opened from the recipe screen's more actions.
 */
@RunWith(RobolectricTestRunner.class)
public class RecipeEditFragmentTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // A fixed port, started once for the class and stopped in stopServer.
        server = StubServer.start(8080);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Set by openEditor and used by later lookups; the recipe is always looked up by its local id
     * "soup-1".
     */
    private DataRepository repository;
    /**
     * The host activity returned when the recipe is opened; edit, save and the photo helpers all
     * read its current fragment.
     */
    private MainHostActivity activity;

    private RecipeEditFragment openEditor() throws InterruptedException {
        // Status UNDEFINED is the default for every test except the upload test, which passes
        // CREATED.
        return openEditor(Recipe.RecipeStatus.UNDEFINED);
    }

    private RecipeEditFragment openEditor(int status) throws InterruptedException {
        // A fresh repository is taken from the app component for each editor, so tests share no
        // instance.
        repository = (DataRepository) new AppComponentImpl(RuntimeEnvironment.getApplication()).dataRepositoryProvider.get();
        Recipe recipe = new Recipe();
        // "soup-1" is the key that searchByQuery uses later to read back the saved recipe.
        recipe.setLocalRecipeId("soup-1");
        recipe.setName("Soup");
        recipe.setDate(new Date());
        recipe.setScaling(1.0);
        recipe.setIngredients(new ArrayList<>(Arrays.asList(new Ingredient("water", "1", "l", 0))));
        recipe.setSteps(new ArrayList<>(Arrays.asList(new Step("Boil.", 0))));
        List<Folder> folders = new ArrayList<>();
        // Folder 1 must already exist in the repository, because blockingGet on the lookup
        // supplies the recipe's only folder.
        folders.add(repository.getFolder(1).blockingGet());
        recipe.setFolderList(folders);
        recipe.setStatus(status);
        activity = RecipeScreens.openRecipe(repository, recipe, 1);
        // openRecipe leaves the recipe screen current, so the cast holds.
        return edit((RecipePreviewFragment) activity.getCurrentFragment());
    }

    /** Opens the editor from the recipe screen's more actions. */
    private RecipeEditFragment edit(RecipePreviewFragment preview) throws InterruptedException {
        preview.binding.actionButtonsLayout.menuActionImageView.performClick();
        // tapInDialog sits inside waitFor, so the tap is retried until the more-actions dialog
        // under that result key shows the edit label.
        waitFor(() -> tapInDialog(preview, RecipePreviewFragment.ResultKey.MoreActionsKey.INSTANCE.getKey(),
                activity.getString(R.string.recipe_action_edit)));
        waitFor(() -> activity.getCurrentFragment() instanceof RecipeEditFragment);
        RecipeEditFragment editor = (RecipeEditFragment) activity.getCurrentFragment();
        // Waiting for a non-empty name means the recipe has loaded into the editor before a test
        // overwrites the field.
        waitFor(() -> ((TextView) editor.requireView().findViewById(R.id.nameEditText)).getText().length() > 0);
        return editor;
    }

    @Test
    public void aNewNameIsSavedAndTheRecipeShowsIt() throws Exception {
        RecipeEditFragment editor = openEditor();

        ((TextView) editor.requireView().findViewById(R.id.nameEditText)).setText("Tomato soup");
        editor.requireView().findViewById(R.id.saveTextView).performClick();
        // Runs the main looper's queued work so the save can finish before the navigation back is
        // awaited.
        shadowOf(Looper.getMainLooper()).idle();

        waitFor(() -> activity.getCurrentFragment() instanceof RecipePreviewFragment);
        // Reads from storage rather than the screen, to show the name was persisted.
        Recipe kept = repository.searchByQuery("soup-1").blockingGet();
        assertEquals("Tomato soup", kept.getName());
        RecipePreviewFragment preview = (RecipePreviewFragment) activity.getCurrentFragment();
        // The recipe screen's toolbar must show the new name, not just the repository.
        waitFor(() -> "Tomato soup".equals(preview.binding.toolbarLayout.nameEditText.getText().toString()));
    }

    /** The editor's list whose adapter is of this type. */
    private static androidx.recyclerview.widget.RecyclerView list(View view, Class<?> adapterType) {
        // Depth-first search in child order that returns the first RecyclerView whose adapter is
        // of the given type, or null. Callers use the result without a null check, so a missing
        // list fails with a NullPointerException.
        if (view instanceof androidx.recyclerview.widget.RecyclerView
                && adapterType.isInstance(((androidx.recyclerview.widget.RecyclerView) view).getAdapter())) {
            return (androidx.recyclerview.widget.RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                androidx.recyclerview.widget.RecyclerView found = list(((ViewGroup) view).getChildAt(i), adapterType);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the view with this id in the list's row at this position, or the row itself when id is 0. */
    private void tapRow(RecipeEditFragment editor, Class<?> adapterType, int position, int id) throws InterruptedException {
        // Waits until the row at that position is laid out, since findViewHolderForAdapterPosition
        // returns null for rows not yet bound.
        waitFor(() -> list(editor.requireView(), adapterType).findViewHolderForAdapterPosition(position) != null);
        View row = list(editor.requireView(), adapterType).findViewHolderForAdapterPosition(position).itemView;
        (id == 0 ? row : row.findViewById(id)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The count includes the trailing add row. One ingredient therefore shows 2 rows, and three
     * ingredients show 4.
     */
    private int rows(RecipeEditFragment editor, Class<?> adapterType) {
        return list(editor.requireView(), adapterType).getAdapter().getItemCount();
    }

    /** Types into the editor dialog shown under this tag (field id, text, ...) and submits with Done. */
    private void typeInDialog(RecipeEditFragment editor, String tag, Object... fieldsAndTexts) throws InterruptedException {
        // Both the fragment and its Dialog must exist, because the fields are looked up on the
        // Dialog.
        waitFor(() -> editor.getChildFragmentManager().findFragmentByTag(tag) instanceof androidx.fragment.app.DialogFragment
                && ((androidx.fragment.app.DialogFragment) editor.getChildFragmentManager().findFragmentByTag(tag)).getDialog() != null);
        android.app.Dialog dialog = ((androidx.fragment.app.DialogFragment) editor.getChildFragmentManager().findFragmentByTag(tag)).getDialog();
        TextView field = null;
        // Arguments come in pairs of id and text. Only the last field gets Done, so at least one
        // pair is required or field stays null.
        for (int i = 0; i < fieldsAndTexts.length; i += 2) {
            field = dialog.findViewById((Integer) fieldsAndTexts[i]);
            field.setText((String) fieldsAndTexts[i + 1]);
        }
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        shadowOf(Looper.getMainLooper()).idle();
        // Waiting for the tag to disappear confirms that Done accepted the input and closed the
        // dialog.
        waitFor(() -> editor.getChildFragmentManager().findFragmentByTag(tag) == null);
    }

    /**
     * Saves, runs queued work and returns the recipe screen that comes back, so the checks can
     * read it.
     */
    private RecipePreviewFragment save(RecipeEditFragment editor) throws InterruptedException {
        editor.requireView().findViewById(R.id.saveTextView).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> activity.getCurrentFragment() instanceof RecipePreviewFragment);
        return (RecipePreviewFragment) activity.getCurrentFragment();
    }

    @Test
    public void ingredientsAndStepsAddedChangedAndDeletedAreSavedAndShown() throws Exception {
        RecipeEditFragment editor = openEditor();
        Class<?> ingredients = unnamed.IngredientAdapter.class;
        Class<?> steps = unnamed.StepAdapter.class;

        // Water at row 0 becomes stock. Salt and pepper are then added through rows 1 and 2, each
        // of which is the add row at that moment. That gives 4 rows: 3 ingredients plus the add
        // row.
        tapRow(editor, ingredients, 0, R.id.ingredientTextView);
        typeInDialog(editor, "EditRecipeIngredientDialog", R.id.nameInput, "stock", R.id.amountInput, "2", R.id.unitInput, "l");
        tapRow(editor, ingredients, 1, 0);
        typeInDialog(editor, "EditRecipeIngredientDialog", R.id.nameInput, "salt", R.id.amountInput, "1", R.id.unitInput, "tsp");
        tapRow(editor, ingredients, 2, 0);
        typeInDialog(editor, "EditRecipeIngredientDialog", R.id.nameInput, "pepper", R.id.amountInput, "", R.id.unitInput, "");
        waitFor(() -> rows(editor, ingredients) == 4);
        // Deleting row 1 removes salt and leaves stock, pepper and the add row, which is 3 rows.
        tapRow(editor, ingredients, 1, R.id.iconImageView);
        waitFor(() -> rows(editor, ingredients) == 3);

        // The steps follow the same pattern: Boil becomes Simmer, Season and Serve are added, then
        // Season at row 1 is deleted, leaving Simmer and Serve.
        tapRow(editor, steps, 0, R.id.stepTextView);
        typeInDialog(editor, "EditRecipeStepDialog", R.id.textInput, "Simmer.");
        tapRow(editor, steps, 1, 0);
        typeInDialog(editor, "EditRecipeStepDialog", R.id.textInput, "Season.");
        tapRow(editor, steps, 2, 0);
        typeInDialog(editor, "EditRecipeStepDialog", R.id.textInput, "Serve.");
        waitFor(() -> rows(editor, steps) == 4);
        tapRow(editor, steps, 1, R.id.deleteImageView);
        waitFor(() -> rows(editor, steps) == 3);

        RecipePreviewFragment preview = save(editor);
        Recipe kept = repository.searchByQuery("soup-1").blockingGet();
        // The kept order must match the rows' order after the deletions.
        assertEquals(Arrays.asList("stock", "pepper"),
                kept.getIngredients().stream().map(Ingredient::getName).collect(Collectors.toList()));
        assertEquals(Arrays.asList("Simmer.", "Serve."),
                kept.getSteps().stream().map(Step::getText).collect(Collectors.toList()));
        // The recipe screen must show the new texts and none of the replaced or deleted ones.
        // Ingredients are matched with contains because their rows may add an amount and unit.
        waitFor(() -> {
            List<String> texts = RecipeScreens.shownTexts(preview.getView());
            return texts.contains("Simmer.") && texts.contains("Serve.") && !texts.contains("Boil.")
                    && texts.stream().anyMatch(t -> t.contains("stock")) && texts.stream().anyMatch(t -> t.contains("pepper"))
                    && texts.stream().noneMatch(t -> t.contains("salt") || t.contains("water"));
        });
    }

    @Test
    public void anAddedTagIsSavedAndShown() throws Exception {
        RecipeEditFragment editor = openEditor();

        // Tapping row 0 of the tag list opens the tag dialog for this recipe, which was given no
        // tags.
        tapRow(editor, unnamed.TagAdapter.class, 0, 0);
        typeInDialog(editor, "EditRecipeTagDialog", R.id.contentEditText, "Spicy");

        RecipePreviewFragment preview = save(editor);
        assertTrue(repository.searchByQuery("soup-1").blockingGet().getTagList().contains("Spicy"));
        waitFor(() -> RecipeScreens.shownTexts(preview.getView()).stream().anyMatch(t -> t.contains("Spicy")));
    }

    /** Taps the photo strip's add placeholder and picks the source in the sheet it shows. */
    private void choosePhotoSource(RecipeEditFragment editor, int label) throws InterruptedException {
        // The last row of the photo strip is the add placeholder, so its index is the count minus
        // one.
        tapRow(editor, unnamed.RecipeImageAdapter.class, rows(editor, unnamed.RecipeImageAdapter.class) - 1, 0);
        // The source sheet is retried until it shows the label for the chosen source.
        waitFor(() -> tapInDialog(editor, "RecipeEditSelectPhotoSource", activity.getString(label)));
    }

    /**
     * A solid 64x48 picture, so any crop of it keeps the same colour at its centre.
     */
    private static Bitmap picture(int color) {
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    /** Waits for the photo editor on the picture, taps Done and waits for the editor. */
    private void cropInPhotoEditor(RecipeEditFragment editor) throws InterruptedException {
        waitFor(() -> activity.getCurrentFragment() instanceof com.dorrolio.android.dorrolio.feature.photoeditor.view.PhotoEditorFragment
                && activity.getCurrentFragment().getView() != null);
        com.isseiaoki.simplecropview.CropImageView crop = activity.getCurrentFragment().requireView().findViewById(R.id.mediaCropImageView);
        // Done is tapped only after the crop view has its source, so there is an image to crop.
        waitFor(() -> crop.getSourceUri() != null);
        activity.getCurrentFragment().requireView().findViewById(R.id.doneTextView).performClick();
        // The flow is finished when the same editor instance is current again with a view.
        waitFor(() -> activity.getCurrentFragment() == editor && editor.getView() != null);
    }

    /** The recipe's one kept photo is a picture of this colour, and the recipe screen shows it. */
    private void assertKeptPhoto(RecipePreviewFragment preview, int color) throws InterruptedException {
        List<com.dorrolio.android.dorrolio.data.Media> photos = repository.searchByQuery("soup-1").blockingGet().getMediaList();
        assertEquals(1, photos.size());
        java.awt.image.BufferedImage kept;
        try {
            // ImageIO reads the saved file on the test JVM, independent of the app's own decoding.
            kept = javax.imageio.ImageIO.read(new File(photos.get(0).getLocalPath()));
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        // The centre pixel is checked with a tolerance of under 16 per channel, since the JPEG
        // path alters colours slightly. For GREEN, for example, a pixel of (3, 250, 5) passes.
        int pixel = kept.getRGB(kept.getWidth() / 2, kept.getHeight() / 2);
        assertTrue(Math.abs(Color.red(pixel) - Color.red(color)) < 16 && Math.abs(Color.green(pixel) - Color.green(color)) < 16
                && Math.abs(Color.blue(pixel) - Color.blue(color)) < 16);
        // the photo and the add placeholder
        waitFor(() -> preview.binding.photosLayout.recyclerView.getAdapter().getItemCount() == 2);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPhotoTakenWithTheCameraIsAddedAndSaved() throws Exception {
        RecipeEditFragment editor = openEditor();

        choosePhotoSource(editor, R.string.photo_source_camera);
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        // The camera permission must be the only permission requested.
        assertEquals(Arrays.asList(Manifest.permission.CAMERA), Arrays.asList(asked.requestedPermissions));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Grants the permission and then reports the grant to the activity, so the screen
        // continues as if the user had accepted.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // the camera app writes where the app's FileProvider points: its "files" root is the files folder
        File shot = new File(activity.getFilesDir(), output.getPath().substring("/files/".length()));
        try (OutputStream out = new FileOutputStream(shot)) {
            picture(Color.GREEN).compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        // The result carries no data Intent, because the photo is already at the EXTRA_OUTPUT
        // location.
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null);
        cropInPhotoEditor(editor);
        // 2 rows: the new photo plus the add placeholder.
        waitFor(() -> rows(editor, unnamed.RecipeImageAdapter.class) == 2);

        assertKeptPhoto(save(editor), Color.GREEN);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPhotoPickedFromTheGalleryIsAddedAndSaved() throws Exception {
        RecipeEditFragment editor = openEditor();
        File picked = new File(activity.getCacheDir(), "picked.png");
        // PNG is lossless, so the blue comes through unchanged before cropping.
        try (FileOutputStream out = new FileOutputStream(picked)) {
            picture(Color.BLUE).compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        choosePhotoSource(editor, R.string.photo_source_gallery);
        ShadowActivity.IntentForResult gallery = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
        // The gallery answer carries the picked file's Uri as its data.
        shadowOf(activity).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        cropInPhotoEditor(editor);
        waitFor(() -> rows(editor, unnamed.RecipeImageAdapter.class) == 2);

        assertKeptPhoto(save(editor), Color.BLUE);
    }

    /** Lets the upload the app scheduled meet its constraints, and waits for it to end. */
    private static void runScheduledUpload() throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        // Looks up the work the app queued under the unique name "RecipeUploadWorker" and expects
        // its first entry to be waiting.
        List<androidx.work.WorkInfo> infos = androidx.work.WorkManager.getInstance(context)
                .getWorkInfosForUniqueWork("RecipeUploadWorker").get();
        assertEquals(androidx.work.WorkInfo.State.ENQUEUED, infos.get(0).getState());
        // Meeting the constraints through the test driver lets the queued work run.
        androidx.work.testing.WorkManagerTestInitHelper.getTestDriver(context).setAllConstraintsMet(infos.get(0).getId());
        waitFor(() -> {
            try {
                return androidx.work.WorkManager.getInstance(context).getWorkInfoById(infos.get(0).getId()).get().getState()
                        == androidx.work.WorkInfo.State.SUCCEEDED;
            } catch (Exception e) {
                // Exceptions from Future.get are rethrown as AssertionError so a failed lookup
                // fails the test.
                throw new AssertionError(e);
            }
        });
    }

    private static String serverRecipes(com.dorrolio.android.dorrolio.data.User user) throws Exception {
        // Reads the user's recipe list straight from the stub server, which is how the test
        // observes what the upload sent.
        java.net.URL url = new java.net.URL(server.baseUrl() + "api/v1/users/" + user.getUserId() + "/recipes?page_size=50");
        try (java.io.InputStream in = url.openStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
    }

    @Test
    public void aSavedEditReachesTheServerOnceTheScheduledUploadRuns() throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        // The test WorkManager is set up with the app's own configuration before sign-in or save
        // can schedule work.
        androidx.work.testing.WorkManagerTestInitHelper.initializeTestWorkManager(context,
                ((com.dorrolio.android.dorrolio.core.App) context).getWorkManagerConfiguration());
        com.dorrolio.android.dorrolio.data.User user = com.dorrolio.android.dorrolio.CreateScreenDriver.signIn();
        // a new recipe, saved once unchanged: the upload puts it on the server
        RecipePreviewFragment preview = save(openEditor(Recipe.RecipeStatus.CREATED));
        runScheduledUpload();
        // Matching the quoted "\"Soup\"" checks for an exact JSON string value, so "Tomato soup"
        // is not mistaken for it.
        assertTrue(serverRecipes(user).contains("\"Soup\""));

        // The editor is reopened from the returned recipe screen, so the same local recipe is
        // edited a second time.
        RecipeEditFragment editor = edit(preview);
        ((TextView) editor.requireView().findViewById(R.id.nameEditText)).setText("Tomato soup");
        save(editor);
        runScheduledUpload();

        String recipes = serverRecipes(user);
        // The new name must be present and the old one gone, which shows the upload replaced the
        // recipe on the server rather than adding a second one. The body is given as the failure
        // message.
        assertTrue(recipes, recipes.contains("\"Tomato soup\"") && !recipes.contains("\"Soup\""));
    }
}
