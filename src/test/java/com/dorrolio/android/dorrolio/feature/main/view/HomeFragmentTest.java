package com.dorrolio.android.dorrolio.feature.main.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrolio.android.R;
import com.dorrolio.android.dorrolio.ScreenDriver;
import com.dorrolio.android.dorrolio.feature.folder.view.FolderCreateFragment;
import com.dorrolio.android.dorrolio.feature.folder.view.FolderFragment;
import com.dorrolio.android.dorrolio.feature.recipe.view.create.RecipeCreateTypeFragment;
import com.dorrolio.android.dorrolio.feature.recipe.view.list.RecipeListAllFragment;
import com.dorrolio.android.dorrolio.feature.recipe.view.list.RecipeListFavoriteFragment;
import com.dorrolio.android.dorrolio.feature.recipe.view.list.RecipeListThisWeekFragment;

import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/**
 * Home from the app's start: its folders, side menu, create-recipe button and folder creation.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ScreenDriver.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void theSideMenuOpensFavouritesThisWeekAllRecipesAndBookmarks() {
        ScreenDriver app = ScreenDriver.start();
        String[] options = {"favoritesTextView", "thisWeekTextView", "allRecipesTextView"};
        Class<?>[] screens = {RecipeListFavoriteFragment.class, RecipeListThisWeekFragment.class, RecipeListAllFragment.class};
        for (int i = 0; i < options.length; i++) {
            app.tap("menuImageView");
            app.tap(options[i]);
            assertEquals(screens[i], app.current().getClass());
            app.activity.onBackPressed();
            app.settle();
            assertTrue(app.current() instanceof HomeFragment);
        }

        app.tap("menuImageView");
        app.tap("bookmarksTextView");
        // nothing is bookmarked yet: the dialog telling how to bookmark shows instead
        assertTrue(app.texts().toString(), app.find("tvShowHowUseBookmarks") != null);
    }

    @Test
    public void theCreateButtonOffersPhotoWebAndTyping() {
        ScreenDriver app = ScreenDriver.start();
        app.tap("mainActionButton");

        assertTrue(app.texts().contains(app.activity.getString(R.string.create_recipe_from_photo)));
        assertTrue(app.texts().contains(app.activity.getString(R.string.create_recipe_from_web)));
        app.tap(app.activity.getString(R.string.create_recipe_by_typing));
        assertTrue(String.valueOf(app.current()), app.current() instanceof RecipeCreateTypeFragment);
    }

    @Test
    public void aFolderOpensItsRecipes() {
        ScreenDriver app = ScreenDriver.start();
        app.tap(app.activity.getString(R.string.breakfast));

        assertTrue(String.valueOf(app.current()), app.current() instanceof FolderFragment);
    }

    @Test
    public void aFolderIsCreatedWithNameAndIcon() {
        ScreenDriver app = ScreenDriver.start();
        RecyclerView folders = app.activity.findViewById(R.id.recyclerView);
        folders.scrollToPosition(folders.getAdapter().getItemCount() - 1);
        app.settle();
        app.tap(app.activity.getString(R.string.add_folder));
        app.tap("createTextView");
        app.waitFor(() -> app.current() instanceof FolderCreateFragment);

        FolderCreateFragment create = (FolderCreateFragment) app.current();
        RecyclerView icons = create.binding.recyclerView;
        assertTrue(icons.getAdapter().getItemCount() > 0);
        icons.findViewHolderForAdapterPosition(0).itemView.performClick();
        app.settle();
        app.type("nameEditText", "Picnic");
        create.binding.toolbar.actionTextView.performClick();
        app.waitFor(() -> app.current() instanceof HomeFragment);

        RecyclerView home = app.current().requireView().findViewById(R.id.recyclerView);
        List<String> shown = app.rowTexts(home, R.id.titleTextView);
        assertTrue(shown.toString(), shown.contains("Picnic"));
    }
}
