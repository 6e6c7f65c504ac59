/*
 * Types a recipe from home and saves it. The test reaches the typing screen through the create
 * dialog's typing option. It fills in the name, two lines in the first section (ingredients) and
 * two in the second (steps), chooses a folder and saves. It then expects one stored recipe with
 * the typed name, two ingredients and two steps split from the lines, numbered from 1, in the
 * chosen folder. openTypingScreen is package-visible, so other tests in this package can reuse it.
 */
package com.dorrolio.android.dorrolio.feature.recipe.view.create;

import static com.dorrolio.android.dorrolio.CreateScreenDriver.idle;
import static com.dorrolio.android.dorrolio.CreateScreenDriver.folderIds;
import static com.dorrolio.android.dorrolio.CreateScreenDriver.launch;
import static com.dorrolio.android.dorrolio.CreateScreenDriver.shownFragment;
import static com.dorrolio.android.dorrolio.CreateScreenDriver.tapRow;
import static com.dorrolio.android.dorrolio.CreateScreenDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrolio.android.R;
import com.dorrolio.android.dorrolio.CreateScreenDriver;
import com.dorrolio.android.dorrolio.data.Recipe;
import com.dorrolio.android.dorrolio.feature.main.view.HomeFragment;
import com.dorrolio.android.dorrolio.feature.main.view.MainHostActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubserver.StubServer;

/**
 * A recipe typed from home: the create dialog, the typing screen, save.
 */
@RunWith(RobolectricTestRunner.class)
public class RecipeCreateTypeFragmentTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // The server and the storage read at the end both come from CreateScreenDriver.
        server = CreateScreenDriver.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Home's main button, then "by typing" in the create dialog.
     */
    static RecipeCreateTypeFragment openTypingScreen(MainHostActivity activity) throws InterruptedException {
        HomeFragment home = (HomeFragment) activity.getCurrentFragment();
        home.requireView().findViewById(R.id.mainActionButton).performClick();
        // The dialog is found by the tag "CreateRecipe", and its typing option leads to
        // RecipeCreateTypeFragment.
        Fragment dialog = shownFragment(home.getChildFragmentManager(), "CreateRecipe");
        dialog.requireView().findViewById(R.id.typeActionContainer).performClick();
        waitFor(() -> activity.getCurrentFragment() instanceof RecipeCreateTypeFragment
                && activity.getCurrentFragment().getView() != null);
        return (RecipeCreateTypeFragment) activity.getCurrentFragment();
    }

    private static void typeSection(RecipeCreateTypeFragment screen, int position, String text) {
        RecyclerView recyclerView = screen.binding.recyclerLayout.recyclerView;
        // The list is measured up to 4000 high and laid out so that holders exist for both
        // positions 0 and 1; without layout the holder lookup returns null.
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        recyclerView.layout(0, 0, 1080, recyclerView.getMeasuredHeight());
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
        ((EditText) holder.itemView.findViewById(R.id.valueEditText)).setText(text);
    }

    @Test
    public void aTypedRecipeIsSavedIntoTheChosenFolder() throws Exception {
        MainHostActivity activity = launch();
        RecipeCreateTypeFragment screen = openTypingScreen(activity);

        screen.binding.nameRow.valueEditText.setText("Pea soup");
        typeSection(screen, 0, "1 cup peas\n2 cups water");
        typeSection(screen, 1, "Boil the peas.\nBlend.");
        screen.binding.folderRow.layout.performClick();
        // The folder chooser is shown under the tag "SelectPhotoSourceDialog"; the row labelled
        // with the R.string.soups text is tapped, then done confirms.
        Fragment folders = shownFragment(screen.getChildFragmentManager(), "SelectPhotoSourceDialog");
        String soups = activity.getString(R.string.soups);
        tapRow(folders.requireView().findViewById(R.id.recyclerView), soups);
        folders.requireView().findViewById(R.id.doneActionTextView).performClick();
        // Lets the chooser's confirmation run before save reads the chosen folder.
        idle();
        screen.binding.saveButton.performClick();

        // Save returns to home; the storage is read only after that.
        waitFor(() -> activity.getCurrentFragment() instanceof HomeFragment);
        List<Recipe> recipes = CreateScreenDriver.storage().getAllRecipes().blockingGet();
        assertEquals(1, recipes.size());
        Recipe saved = recipes.get(0);
        assertEquals("Pea soup", saved.getName());
        assertEquals(2, saved.getIngredients().size());
        assertEquals(2, saved.getSteps().size());
        // Numbered from 1, as the edit screen and the web import number them.
        assertEquals(1, saved.getIngredients().get(0).getOrdinal());
        // The second step carries ordinal 2.
        assertEquals(2, saved.getSteps().get(1).getOrdinal());
        // The ids from the chosen label must equal the ids of the saved folders.
        assertEquals(folderIds(activity, soups), folderIds(activity, saved.getFolderList()));
    }
}
