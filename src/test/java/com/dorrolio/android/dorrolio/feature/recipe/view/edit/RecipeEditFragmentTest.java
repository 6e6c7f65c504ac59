package com.dorrolio.android.dorrolio.feature.recipe.view.edit;

import static com.dorrolio.android.dorrolio.feature.recipe.view.RecipeScreens.tapInDialog;
import static com.dorrolio.android.dorrolio.feature.recipe.view.RecipeScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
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

    /** The editor's list whose adapter is of this type. */
    private static androidx.recyclerview.widget.RecyclerView list(View view, Class<?> adapterType) {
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
        waitFor(() -> list(editor.requireView(), adapterType).findViewHolderForAdapterPosition(position) != null);
        View row = list(editor.requireView(), adapterType).findViewHolderForAdapterPosition(position).itemView;
        (id == 0 ? row : row.findViewById(id)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private int rows(RecipeEditFragment editor, Class<?> adapterType) {
        return list(editor.requireView(), adapterType).getAdapter().getItemCount();
    }

    /** Types into the editor dialog shown under this tag (field id, text, ...) and submits with Done. */
    private void typeInDialog(RecipeEditFragment editor, String tag, Object... fieldsAndTexts) throws InterruptedException {
        waitFor(() -> editor.getChildFragmentManager().findFragmentByTag(tag) instanceof androidx.fragment.app.DialogFragment
                && ((androidx.fragment.app.DialogFragment) editor.getChildFragmentManager().findFragmentByTag(tag)).getDialog() != null);
        android.app.Dialog dialog = ((androidx.fragment.app.DialogFragment) editor.getChildFragmentManager().findFragmentByTag(tag)).getDialog();
        TextView field = null;
        for (int i = 0; i < fieldsAndTexts.length; i += 2) {
            field = dialog.findViewById((Integer) fieldsAndTexts[i]);
            field.setText((String) fieldsAndTexts[i + 1]);
        }
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> editor.getChildFragmentManager().findFragmentByTag(tag) == null);
    }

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

        tapRow(editor, ingredients, 0, R.id.ingredientTextView);
        typeInDialog(editor, "EditRecipeIngredientDialog", R.id.nameInput, "stock", R.id.amountInput, "2", R.id.unitInput, "l");
        tapRow(editor, ingredients, 1, 0);
        typeInDialog(editor, "EditRecipeIngredientDialog", R.id.nameInput, "salt", R.id.amountInput, "1", R.id.unitInput, "tsp");
        tapRow(editor, ingredients, 2, 0);
        typeInDialog(editor, "EditRecipeIngredientDialog", R.id.nameInput, "pepper", R.id.amountInput, "", R.id.unitInput, "");
        waitFor(() -> rows(editor, ingredients) == 4);
        tapRow(editor, ingredients, 1, R.id.iconImageView);
        waitFor(() -> rows(editor, ingredients) == 3);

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
        assertEquals(Arrays.asList("stock", "pepper"),
                kept.getIngredients().stream().map(Ingredient::getName).collect(Collectors.toList()));
        assertEquals(Arrays.asList("Simmer.", "Serve."),
                kept.getSteps().stream().map(Step::getText).collect(Collectors.toList()));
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

        tapRow(editor, unnamed.TagAdapter.class, 0, 0);
        typeInDialog(editor, "EditRecipeTagDialog", R.id.contentEditText, "Spicy");

        RecipePreviewFragment preview = save(editor);
        assertTrue(repository.searchByQuery("soup-1").blockingGet().getTagList().contains("Spicy"));
        waitFor(() -> RecipeScreens.shownTexts(preview.getView()).stream().anyMatch(t -> t.contains("Spicy")));
    }
}
