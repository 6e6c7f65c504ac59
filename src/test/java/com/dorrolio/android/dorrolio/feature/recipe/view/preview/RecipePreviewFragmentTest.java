/*
 * Robolectric tests for the recipe screen, each building the same pancakes recipe, storing it
 * through a repository from a freshly built app component and opening it with
 * RecipeScreens.openRecipe. The tests click views in the screen's binding and answer the pop-up
 * menus and confirmations with tapInDialog, each dialog identified by the fragment's result keys.
 * They check the outcome either on screen or by reading the repository back. Each test assigns
 * repository before calling pancakes, because pancakes loads folder 1 through it. openRecipe sets
 * activity, which is then used for string lookups, window flags and started intents.
 */
package com.dorrolio.android.dorrolio.feature.recipe.view.preview;

import static com.dorrolio.android.dorrolio.feature.recipe.view.RecipeScreens.shownTexts;
import static com.dorrolio.android.dorrolio.feature.recipe.view.RecipeScreens.tapInDialog;
import static com.dorrolio.android.dorrolio.feature.recipe.view.RecipeScreens.waitFor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrolio.android.R;
import com.dorrolio.android.dorrolio.data.Folder;
import com.dorrolio.android.dorrolio.data.Ingredient;
import com.dorrolio.android.dorrolio.data.Recipe;
import com.dorrolio.android.dorrolio.data.Step;
import com.dorrolio.android.dorrolio.feature.main.view.MainHostActivity;
import com.dorrolio.android.dorrolio.feature.recipe.view.RecipeScreens;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;
import unnamed.AppComponentImpl;
import unnamed.DataRepository;

/**
 * The recipe screen opened from home: a breakfast recipe kept in the app's storage, reached through its
 * folder.
 */
@RunWith(RobolectricTestRunner.class)
public class RecipePreviewFragmentTest {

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

    /**
     * Builds the recipe every test opens: two ingredients, two steps, one tag, a note, a link and
     * folder 1, with scaling 1.0 so amounts start unscaled. It needs repository to be set first,
     * since the folder is read through it.
     */
    private Recipe pancakes() {
        Recipe recipe = new Recipe();
        recipe.setLocalRecipeId("pancakes-1");
        recipe.setName("Pancakes");
        recipe.setDate(new java.util.Date());
        recipe.setScaling(1.0);
        // The ArrayList copies give mutable lists, because Arrays.asList has a fixed size and
        // singletonList cannot be changed.
        recipe.setIngredients(new ArrayList<>(Arrays.asList(new Ingredient("flour", "2", "cups", 0),
                new Ingredient("milk", "1", "cup", 1))));
        recipe.setSteps(new ArrayList<>(Arrays.asList(new Step("Whisk everything.", 0), new Step("Fry.", 1))));
        recipe.setTagList(new ArrayList<>(Collections.singletonList("sweet")));
        recipe.setComment("Best on Sundays");
        recipe.setRecipeLink("http://example.com/pancakes");
        List<Folder> folders = new ArrayList<>();
        folders.add(repository.getFolder(1).blockingGet());
        recipe.setFolderList(folders);
        return recipe;
    }

    /**
     * Stores and opens the recipe under folder id 1 and keeps the activity for later checks. The
     * current fragment is cast at once, so openRecipe must leave the recipe screen showing.
     */
    private RecipePreviewFragment openRecipe(Recipe recipe) throws InterruptedException {
        activity = RecipeScreens.openRecipe(repository, recipe, 1);
        return (RecipePreviewFragment) activity.getCurrentFragment();
    }

    @Test
    public void openingARecipeShowsItsParts() throws Exception {
        // Every test builds its own component and repository before using pancakes.
        repository = (DataRepository) new AppComponentImpl(RuntimeEnvironment.getApplication()).dataRepositoryProvider.get();
        RecipePreviewFragment fragment = openRecipe(pancakes());

        assertEquals("Pancakes", fragment.binding.toolbarLayout.nameEditText.getText().toString());
        assertEquals("Best on Sundays", fragment.binding.notesLayout.editText.getText().toString());
        assertEquals("http://example.com/pancakes", fragment.binding.actionButtonsLayout.webLinkText.getText().toString());
        // Ingredients, steps and tags are checked across all shown texts. Flour and sweet are
        // matched by substring, so the amount or other text may surround them; the step must match
        // exactly.
        List<String> texts = shownTexts(fragment.getView());
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.contains("flour")));
        assertTrue(texts.toString(), texts.contains("Whisk everything."));
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.contains("sweet")));
    }

    @Test
    public void tappingAPhotoOpensThePreviewPagingThroughThePhotos() throws Exception {
        repository = (DataRepository) new AppComponentImpl(RuntimeEnvironment.getApplication()).dataRepositoryProvider.get();
        Recipe recipe = pancakes();
        // Two photos are kept with the recipe, so the pager opened from the first thumbnail must
        // report 2 pages.
        RecipeScreens.keepPhotos(repository, recipe, "cover", "snap");
        RecipePreviewFragment fragment = openRecipe(recipe);

        androidx.recyclerview.widget.RecyclerView list = fragment.binding.photosLayout.recyclerView;
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitFor(() -> activity.getCurrentFragment() instanceof com.dorrolio.android.dorrolio.feature.recipe.view.photo.RecipePhotoPreviewFragment);
        com.dorrolio.android.dorrolio.feature.recipe.view.photo.RecipePhotoPreviewFragment preview =
                (com.dorrolio.android.dorrolio.feature.recipe.view.photo.RecipePhotoPreviewFragment) activity.getCurrentFragment();
        waitFor(() -> preview.binding.photoPager.getAdapter() != null);
        assertEquals(2, preview.binding.photoPager.getAdapter().getItemCount());
    }

    @Test
    public void scalingDoublesTheShownAmounts() throws Exception {
        repository = (DataRepository) new AppComponentImpl(RuntimeEnvironment.getApplication()).dataRepositoryProvider.get();
        RecipePreviewFragment fragment = openRecipe(pancakes());

        fragment.binding.ingredientsLayout.scaleIconImageView.performClick();
        // The scale option is matched by its label. Choosing × 2 turns the 2 cups of flour into 4,
        // which the wait looks for in a text that also mentions flour.
        waitFor(() -> tapInDialog(fragment, RecipePreviewFragment.ResultKey.ScaleSelectKey.INSTANCE.getKey(), "× 2"));
        waitFor(() -> shownTexts(fragment.getView()).stream().anyMatch(t -> t.contains("4") && t.contains("flour")));
    }

    @Test
    public void favouriteAndThisWeekAreKept() throws Exception {
        repository = (DataRepository) new AppComponentImpl(RuntimeEnvironment.getApplication()).dataRepositoryProvider.get();
        RecipePreviewFragment fragment = openRecipe(pancakes());

        fragment.binding.actionButtonsLayout.favoriteActionImageView.performClick();
        fragment.binding.actionButtonsLayout.thisWeekActionImageView.performClick();
        // Idling the main looper lets work posted by the two clicks run before the stored recipe
        // is read back.
        shadowOf(Looper.getMainLooper()).idle();

        // searchByQuery is given the local id and yields the stored recipe, whose flags show
        // whether both toggles were saved.
        Recipe kept = repository.searchByQuery("pancakes-1").blockingGet();
        assertTrue(kept.isFavorite());
        assertTrue(kept.isWeekly());
    }

    @Test
    public void theScreenStaysOnWhileTheRecipeShows() throws Exception {
        repository = (DataRepository) new AppComponentImpl(RuntimeEnvironment.getApplication()).dataRepositoryProvider.get();
        RecipePreviewFragment fragment = openRecipe(pancakes());
        // The mask isolates the keep-screen-on bit. The first check needs it set while the recipe
        // shows, and the second needs it cleared after going back.
        int keepOn = android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;

        assertEquals(keepOn, activity.getWindow().getAttributes().flags & keepOn);
        // Going back must move to another fragment before the flag is checked again.
        fragment.binding.toolbarLayout.backImageView.performClick();
        waitFor(() -> !(activity.getCurrentFragment() instanceof RecipePreviewFragment));
        assertEquals(0, activity.getWindow().getAttributes().flags & keepOn);
    }

    /** Opens the pancakes and picks this way of sharing from the menu's Share. */
    private void shareAs(int option) throws Exception {
        repository = (DataRepository) new AppComponentImpl(RuntimeEnvironment.getApplication()).dataRepositoryProvider.get();
        RecipePreviewFragment fragment = openRecipe(pancakes());

        // The more-actions menu leads to Share, which opens a second dialog for the share type,
        // answered with the given string resource.
        fragment.binding.actionButtonsLayout.menuActionImageView.performClick();
        waitFor(() -> tapInDialog(fragment, RecipePreviewFragment.ResultKey.MoreActionsKey.INSTANCE.getKey(),
                activity.getString(R.string.recipe_action_share)));
        waitFor(() -> tapInDialog(fragment, RecipePreviewFragment.ResultKey.SelectShareTypeKey.INSTANCE.getKey(),
                activity.getString(option)));
    }

    @Test
    public void sharingAsTextSendsTheRecipe() throws Exception {
        shareAs(R.string.share_as_text);

        // The started intent is the result of sharing as text; null would mean nothing was
        // launched.
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertNotNull(sent);
        // A chooser wraps the real send intent in EXTRA_INTENT, so the inner intent is read when
        // present and the started one otherwise.
        Intent inner = sent.getParcelableExtra(Intent.EXTRA_INTENT);
        // String.valueOf turns a missing extra into the text null, which fails the contains check
        // with a readable message.
        String text = String.valueOf((inner != null ? inner : sent).getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(text, text.contains("Pancakes") && text.contains("flour"));
    }

    @Test
    public void copyingPutsTheRecipeOnTheClipboard() throws Exception {
        shareAs(R.string.share_copy);

        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The first item of the primary clip holds the copied recipe text, which must include its
        // name and an ingredient.
        String text = String.valueOf(clipboard.getPrimaryClip().getItemAt(0).getText());
        assertTrue(text, text.contains("Pancakes") && text.contains("flour"));
    }

    @Test
    public void deletingAfterConfirmingRemovesTheRecipeAndCloses() throws Exception {
        repository = (DataRepository) new AppComponentImpl(RuntimeEnvironment.getApplication()).dataRepositoryProvider.get();
        RecipePreviewFragment fragment = openRecipe(pancakes());

        fragment.binding.actionButtonsLayout.menuActionImageView.performClick();
        waitFor(() -> tapInDialog(fragment, RecipePreviewFragment.ResultKey.MoreActionsKey.INSTANCE.getKey(),
                activity.getString(R.string.recipe_action_delete)));
        // Confirming with the delete label closes the screen, and afterwards no stored recipe may
        // carry the local id pancakes-1.
        waitFor(() -> tapInDialog(fragment, RecipePreviewFragment.ResultKey.DeleteRecipeKey.INSTANCE.getKey(),
                activity.getString(R.string.delete)));

        waitFor(() -> !(activity.getCurrentFragment() instanceof RecipePreviewFragment));
        assertTrue(repository.getAllRecipes().blockingGet().stream().noneMatch(r -> "pancakes-1".equals(r.getLocalRecipeId())));
    }

    @Test
    public void cancellingTheDeleteKeepsTheRecipe() throws Exception {
        repository = (DataRepository) new AppComponentImpl(RuntimeEnvironment.getApplication()).dataRepositoryProvider.get();
        RecipePreviewFragment fragment = openRecipe(pancakes());

        fragment.binding.actionButtonsLayout.menuActionImageView.performClick();
        waitFor(() -> tapInDialog(fragment, RecipePreviewFragment.ResultKey.MoreActionsKey.INSTANCE.getKey(),
                activity.getString(R.string.recipe_action_delete)));
        waitFor(() -> tapInDialog(fragment, RecipePreviewFragment.ResultKey.DeleteRecipeKey.INSTANCE.getKey(),
                activity.getString(R.string.cancel)));

        // Cancelling keeps the recipe screen current, and the stored name stays unchanged.
        assertTrue(activity.getCurrentFragment() instanceof RecipePreviewFragment);
        assertEquals("Pancakes", repository.searchByQuery("pancakes-1").blockingGet().getName());
    }

    @Test
    public void itsIngredientsGoToTheGroceryList() throws Exception {
        repository = (DataRepository) new AppComponentImpl(RuntimeEnvironment.getApplication()).dataRepositoryProvider.get();
        RecipePreviewFragment fragment = openRecipe(pancakes());

        // The shopping icon adds the recipe to the grocery list; idling lets the save run before
        // the list is read.
        fragment.binding.ingredientsLayout.shoppingIconImageView.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // getHistory is read as the stored grocery list, which must hold both the recipe's id and
        // its flour ingredient.
        com.dorrolio.android.dorrolio.data.GroceryList groceries = repository.getHistory().blockingGet();
        assertTrue(groceries.getRecipesId().contains("pancakes-1"));
        assertTrue(groceries.getIngredients().stream().anyMatch(i -> "flour".equals(i.getName())));
    }

    @Test
    public void itGoesToTheMealPlanForToday() throws Exception {
        repository = (DataRepository) new AppComponentImpl(RuntimeEnvironment.getApplication()).dataRepositoryProvider.get();
        RecipePreviewFragment fragment = openRecipe(pancakes());

        fragment.binding.actionButtonsLayout.mealPlanActionImageView.performClick();
        // The meal-plan dialog is found by its tag in the child fragment manager. The test presses
        // its done button without changing anything and expects the recipe to be planned for
        // today.
        waitFor(() -> fragment.getChildFragmentManager().findFragmentByTag(SelectRecipeMealPlanDialog.SELECT_RECIPE_MEAL_PLAN_TAG) != null);
        ((androidx.fragment.app.DialogFragment) fragment.getChildFragmentManager()
                .findFragmentByTag(SelectRecipeMealPlanDialog.SELECT_RECIPE_MEAL_PLAN_TAG)).getDialog()
                .findViewById(R.id.doneActionTextView).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Today's date in the default time zone selects the plans that are checked for the
        // pancakes recipe.
        java.util.Calendar today = java.util.Calendar.getInstance();
        assertTrue(repository.getSyncState().blockingGet().getMealPlanByDate(today).stream()
                .anyMatch(plan -> plan.getRecipe() != null && "pancakes-1".equals(plan.getRecipe().getLocalRecipeId())));
    }

    @Test
    public void itMovesToOtherFoldersThroughItsEditor() throws Exception {
        repository = (DataRepository) new AppComponentImpl(RuntimeEnvironment.getApplication()).dataRepositoryProvider.get();
        RecipePreviewFragment fragment = openRecipe(pancakes());

        fragment.binding.actionButtonsLayout.menuActionImageView.performClick();
        waitFor(() -> tapInDialog(fragment, RecipePreviewFragment.ResultKey.MoreActionsKey.INSTANCE.getKey(),
                activity.getString(R.string.recipe_action_edit)));
        waitFor(() -> activity.getCurrentFragment() instanceof com.dorrolio.android.dorrolio.feature.recipe.view.edit.RecipeEditFragment);
        androidx.fragment.app.Fragment editor = activity.getCurrentFragment();
        // The wait requires a created editor view and a shown folder button before the button is
        // clicked.
        waitFor(() -> editor.getView() != null && editor.requireView().findViewById(R.id.folder3ImageView).isShown());
        editor.requireView().findViewById(R.id.folder3ImageView).performClick();
        // The folder picker is the child dialog tagged SelectPhotoSourceDialog; its folder list
        // supplies the names to tap.
        waitFor(() -> editor.getChildFragmentManager().findFragmentByTag("SelectPhotoSourceDialog") != null);
        unnamed.SelectPhotoSourceDialog folders =
                (unnamed.SelectPhotoSourceDialog) editor.getChildFragmentManager().findFragmentByTag("SelectPhotoSourceDialog");
        // Names are looked up by id from the dialog's own list, because the taps match on the
        // shown name.
        String first = folders.getFolders().stream().filter(f -> f.getId() == 1).findFirst().get().getName();
        String second = folders.getFolders().stream().filter(f -> f.getId() == 2).findFirst().get().getName();
        // The recipe starts in folder 1. The assertions expect that tapping 1 drops it and tapping
        // 2 adds it, leaving exactly one folder, id 2.
        waitFor(() -> tapInDialog(editor, "SelectPhotoSourceDialog", first));
        waitFor(() -> tapInDialog(editor, "SelectPhotoSourceDialog", second));
        folders.getDialog().findViewById(R.id.doneActionTextView).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Saving returns to the recipe screen before the stored folders are read back.
        editor.requireView().findViewById(R.id.saveTextView).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        waitFor(() -> activity.getCurrentFragment() instanceof RecipePreviewFragment);
        List<Folder> kept = repository.searchByQuery("pancakes-1").blockingGet().getFolderList();
        assertEquals(1, kept.size());
        assertEquals(2, kept.get(0).getId());
    }

}
