package com.dorrolio.android.dorrolio.feature.recipe.view;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrolio.android.dorrolio.data.Recipe;
import com.dorrolio.android.dorrolio.feature.main.view.MainHostActivity;
import com.dorrolio.android.dorrolio.feature.recipe.view.preview.RecipePreviewFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import unnamed.DataRepository;

/**
 * What the recipe screens' tests do alike: open a kept recipe from home through its folder, tap, wait and read.
 */
public final class RecipeScreens {

    private RecipeScreens() {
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
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        MainHostActivity activity = Robolectric.buildActivity(MainHostActivity.class, launcher).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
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

    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        boolean met = condition.getAsBoolean();
        for (int i = 0; i < 200 && !met; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
            met = condition.getAsBoolean();
        }
        assertTrue(met);
    }

    /** Clicks the shown text view with this text, or its nearest clickable parent. */
    public static boolean tap(View root, String text) {
        View found = find(root, text);
        while (found != null && !found.isClickable()) {
            found = found.getParent() instanceof View ? (View) found.getParent() : null;
        }
        if (found == null) {
            return false;
        }
        found.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return true;
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static List<String> shownTexts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(shownTexts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
