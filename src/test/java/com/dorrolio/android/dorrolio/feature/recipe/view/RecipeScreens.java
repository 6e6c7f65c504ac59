package com.dorrolio.android.dorrolio.feature.recipe.view;

import com.dorrolio.android.dorrolio.ScreenDriver;
import com.dorrolio.android.dorrolio.data.Recipe;
import com.dorrolio.android.dorrolio.feature.main.view.MainHostActivity;
import com.dorrolio.android.dorrolio.feature.recipe.view.preview.RecipePreviewFragment;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import unnamed.DataRepository;

/**
 * What the recipe screens' tests do alike beyond ScreenDriver: keep photos, open a kept recipe from home
 * through its folder, tap in a dialog.
 */
public final class RecipeScreens extends ScreenDriver {

    private RecipeScreens() {
        super(null);
    }

    /** Gives the recipe small JPEG photos with these names, the first the cover, and keeps them. */
    public static void keepPhotos(DataRepository repository, Recipe recipe, String... names) throws java.io.IOException {
        List<com.dorrolio.android.dorrolio.data.Media> photos = new ArrayList<>();
        for (String name : names) {
            java.io.File file = new java.io.File(RuntimeEnvironment.getApplication().getFilesDir(), name + ".jpg");
            android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888);
            try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
                bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
            }
            com.dorrolio.android.dorrolio.data.Media media = new com.dorrolio.android.dorrolio.data.Media();
            media.setLocalId(name);
            media.setLocalPath(file.getAbsolutePath());
            media.setRole(name.equals(names[0]) ? "coverPhoto" : "snapPhoto");
            photos.add(media);
        }
        recipe.setMediaList(photos);
        repository.saveRecipe(recipe).blockingGet();
        for (com.dorrolio.android.dorrolio.data.Media media : photos) {
            repository.saveMedia(media, recipe.getLocalRecipeId()).blockingGet();
        }
    }

    /** Starts the app, keeps the recipe, opens the folder from home and taps the recipe; returns once it shows. */
    public static MainHostActivity openRecipe(DataRepository repository, Recipe recipe, int folderId) throws InterruptedException {
        MainHostActivity activity = launch();
        repository.saveRecipe(recipe).blockingGet();
        String folderName = repository.getFolder(folderId).blockingGet().getFolderName(activity);
        waitFor(() -> tap(activity.getWindow().getDecorView(), folderName));
        waitFor(() -> tap(activity.getWindow().getDecorView(), recipe.getName()));
        waitFor(() -> activity.getCurrentFragment() instanceof RecipePreviewFragment);
        RecipePreviewFragment fragment = (RecipePreviewFragment) activity.getCurrentFragment();
        waitFor(() -> fragment.presenter.getRecipe() != null);
        return activity;
    }

    /** Taps the text in the dialog the screen shows under this tag. */
    public static boolean tapInDialog(androidx.fragment.app.Fragment screen, String tag, String text) {
        androidx.fragment.app.Fragment dialog = screen.getChildFragmentManager().findFragmentByTag(tag);
        if (!(dialog instanceof androidx.fragment.app.DialogFragment)
                || ((androidx.fragment.app.DialogFragment) dialog).getDialog() == null) {
            return false;
        }
        return tap(((androidx.fragment.app.DialogFragment) dialog).getDialog().getWindow().getDecorView(), text);
    }
}
