package com.dorrolio.android.dorrolio.feature.recipe.view.edit;

import static com.dorrolio.android.dorrolio.feature.recipe.view.RecipeScreens.tapInDialog;
import static com.dorrolio.android.dorrolio.feature.recipe.view.RecipeScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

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
        server = StubServer.start(8080);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private DataRepository repository;
    private MainHostActivity activity;

    private RecipeEditFragment openEditor() throws InterruptedException {
        repository = (DataRepository) new AppComponentImpl(RuntimeEnvironment.getApplication()).dataRepositoryProvider.get();
        Recipe recipe = new Recipe();
        recipe.setLocalRecipeId("soup-1");
        recipe.setName("Soup");
        recipe.setDate(new Date());
        recipe.setScaling(1.0);
        recipe.setIngredients(new ArrayList<>(Arrays.asList(new Ingredient("water", "1", "l", 0))));
        recipe.setSteps(new ArrayList<>(Arrays.asList(new Step("Boil.", 0))));
        List<Folder> folders = new ArrayList<>();
        folders.add(repository.getFolder(1).blockingGet());
        recipe.setFolderList(folders);
        activity = RecipeScreens.openRecipe(repository, recipe, 1);
        RecipePreviewFragment preview = (RecipePreviewFragment) activity.getCurrentFragment();
        preview.binding.actionButtonsLayout.menuActionImageView.performClick();
        waitFor(() -> tapInDialog(preview, RecipePreviewFragment.ResultKey.MoreActionsKey.INSTANCE.getKey(),
                activity.getString(R.string.recipe_action_edit)));
        waitFor(() -> activity.getCurrentFragment() instanceof RecipeEditFragment);
        RecipeEditFragment editor = (RecipeEditFragment) activity.getCurrentFragment();
        waitFor(() -> "Soup".equals(((TextView) editor.requireView().findViewById(R.id.nameEditText)).getText().toString()));
        return editor;
    }

    @Test
    public void aNewNameIsSavedAndTheRecipeShowsIt() throws Exception {
        RecipeEditFragment editor = openEditor();

        ((TextView) editor.requireView().findViewById(R.id.nameEditText)).setText("Tomato soup");
        editor.requireView().findViewById(R.id.saveTextView).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        waitFor(() -> activity.getCurrentFragment() instanceof RecipePreviewFragment);
        Recipe kept = repository.searchByQuery("soup-1").blockingGet();
        assertEquals("Tomato soup", kept.getName());
        RecipePreviewFragment preview = (RecipePreviewFragment) activity.getCurrentFragment();
        waitFor(() -> "Tomato soup".equals(preview.binding.toolbarLayout.nameEditText.getText().toString()));
    }
}
