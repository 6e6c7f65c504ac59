/*
 * Wires the navigation host to the bottom bar and routes incoming work to MainPresenter and the
 * current screen. onCreate ties the bar to the NavController, shows the bar only on destinations
 * that have a menu item, and handles the launch intent only on a fresh start; onNewIntent handles
 * later ones. Shared text becomes a web recipe, a view URI carrying the emailMessageId query
 * parameter loads that recipe, and any other view URI is imported. Saving a shared recipe takes
 * two steps linked by recipeToSave: showRecipe stores the recipe and opens the folder picker, and
 * the picker's result saves it to the chosen folders or as a bookmark.
 */
package com.dorrolio.android.dorrolio.feature.main.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.NavigationUI;

import com.dorrolio.android.R;
import com.dorrolio.android.dorrolio.data.Folder;
import com.dorrolio.android.dorrolio.data.Recipe;
import com.dorrolio.android.dorrolio.feature.base.BaseFragment;
import com.dorrolio.android.dorrolio.feature.base.BaseScreenFragment;
import com.dorrolio.android.dorrolio.feature.base.NotificationDialogFragment;
import com.dorrolio.android.dorrolio.feature.folder.view.FolderSelectDialogFragment;
import com.dorrolio.android.dorrolio.feature.folder.view.FolderSelectViewItemsAdapter;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActionDialogListener;
import unnamed.BaseActivity;
import unnamed.MainNavDirections;
import unnamed.MainPresenter;
import unnamed.MainHostView;
import unnamed.UiExtensions;

/**
 * The app's only activity: hosts the navigation graph main_nav with a bottom navigation for its tabs,
 * hands back presses, permission and activity results to the visible screen first, and hands what other
 * apps share with it (a recipe URL, a recipe file, a recipe link) to its presenter.
 */
public class MainHostActivity extends BaseActivity implements MainHostView {

    /**
     * Serves both as the fragment-result request key for the folder picker and as the key of the
     * selected-items list inside that result bundle.
     */
    private static final String SELECT_FOLDERS_KEY = "MainHostSelectFolders";
    /**
     * A viewed URI carrying this query parameter is loaded as a recipe rather than imported as a
     * file.
     */
    private static final String RECIPE_LINK_PARAMETER = "emailMessageId";

    private BottomNavigationView bottomNavigation;
    private NavController navController;
    /**
     * Holds the recipe between showRecipe and the picker's result. Being a plain field, it does
     * not survive recreation of the activity.
     */
    private Recipe recipeToSave;
    /**
     * The last shown notification, kept so dismissInfoDialog can close it; each showInfoDialog
     * call replaces it.
     */
    private NotificationDialogFragment notificationDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main_host;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NavHostFragment navHost = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.navHostFragment);
        navController = navHost.getNavController();
        bottomNavigation = findViewById(R.id.bottomNavigation);
        NavigationUI.setupWithNavController(bottomNavigation, navController);
        // Reselecting the current tab resets it.
        bottomNavigation.setOnItemReselectedListener(item -> {
            Fragment current = getCurrentFragment();
            // Only screens extending BaseFragment can be reset; reselecting any other screen does
            // nothing.
            if (current instanceof BaseFragment) {
                ((BaseFragment<?, ?>) current).onReset();
            }
        });
        // The bar shows on the tabs only.
        navController.addOnDestinationChangedListener((controller, destination, arguments) ->
                setNavigationVisible(bottomNavigation.getMenu().findItem(destination.getId()) != null));
        // The activity is the lifecycle owner here, so a result posted while it is stopped is
        // delivered once it is started again.
        getSupportFragmentManager().setFragmentResultListener(SELECT_FOLDERS_KEY, this, (key, result) -> onFoldersSelected(result));
        getMainPresenter().checkOnboarding();
        getMainPresenter().checkFeatureFlags();
        // On recreation the intent has already been handled, so a rotation does not import or load
        // the same recipe twice.
        if (savedInstanceState == null) {
            handleIntent(getIntent());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this newest intent instead of the launch
        // one.
        setIntent(intent);
        handleIntent(intent);
    }

    private MainPresenter getMainPresenter() {
        return (MainPresenter) presenter;
    }

    private void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        if (Intent.ACTION_SEND.equals(intent.getAction())) {
            String text = intent.getStringExtra(Intent.EXTRA_TEXT);
            // Missing or empty text is ignored, and surrounding whitespace is trimmed before the
            // web import.
            if (!TextUtils.isEmpty(text)) {
                getMainPresenter().createWebRecipe(text.trim());
            }
        } else if (Intent.ACTION_VIEW.equals(intent.getAction()) && intent.getData() != null) {
            Uri data = intent.getData();
            // getQueryParameter throws on opaque URIs such as mailto ones, so those skip the
            // lookup and go to import.
            String emailMessageId = data.isHierarchical() ? data.getQueryParameter(RECIPE_LINK_PARAMETER) : null;
            if (emailMessageId != null) {
                getMainPresenter().loadRecipe(emailMessageId);
            } else {
                getMainPresenter().importRecipeFromUri(data);
            }
        }
    }

    public Fragment getCurrentFragment() {
        Fragment navHost = getSupportFragmentManager().findFragmentById(R.id.navHostFragment);
        // Null when the nav host is absent. Otherwise it is the nav host's primary navigation
        // fragment, which is the current destination's fragment and may be null before the first
        // navigation.
        return navHost == null ? null : navHost.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    public void setNavigationVisible(boolean visible) {
        // GONE rather than INVISIBLE, so the bar gives its space back to the screen.
        bottomNavigation.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onBackPressed() {
        // A BaseFragment screen gets the first chance to consume the press, then an
        // ActionDialogListener screen. The default back handling runs only when neither consumes
        // it.
        Fragment current = getCurrentFragment();
        if (current instanceof BaseFragment && ((BaseFragment<?, ?>) current).handleBackPressed()) {
            return;
        }
        if (current instanceof ActionDialogListener && ((ActionDialogListener) current).onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Fragment current = getCurrentFragment();
        // With no current screen, forwarding is skipped and only the superclass sees the result.
        if (current != null) {
            current.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Fragment current = getCurrentFragment();
        if (current != null) {
            current.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void showInfoDialog(String message, String buttonText, String tag) {
        showInfoDialog(message, buttonText, tag, false, 0, false);
    }

    @Override
    public void showInfoDialog(String message, String buttonText, String tag, int progress) {
        showInfoDialog(message, buttonText, tag, true, progress, false);
    }

    @Override
    public void showInfoDialog(String message, String buttonText, String tag, boolean success) {
        showInfoDialog(message, buttonText, tag, false, 0, success);
    }

    /**
     * Funnels the three public overloads. Only the progress overload turns showProgress on, only
     * the success overload passes its flag, and all of them use the same notification dialog key.
     */
    private void showInfoDialog(String message, String buttonText, String tag, boolean showProgress, int progress,
                                boolean success) {
        notificationDialog = NotificationDialogFragment.show(getSupportFragmentManager(), BaseScreenFragment.DialogKey.Notification.INSTANCE.getKey(),
                new NotificationDialogFragment.Param(message, buttonText, showProgress, progress, success, tag));
    }

    @Override
    public void dismissInfoDialog() {
        if (notificationDialog != null) {
            // dismissAllowingStateLoss avoids the exception a plain dismiss throws once the
            // activity has saved its state.
            notificationDialog.dismissAllowingStateLoss();
            notificationDialog = null;
        }
        super.dismissInfoDialog();
    }

    /**
     * The app is older than the minimum version the server allows.
     */
    @Override
    public void showUpdateRequired() {
        showActionDialog(true, getString(R.string.update_required_title), getString(R.string.update_required_message),
                null, null, getString(R.string.ok), "error");
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    /**
     * Shows the title briefly.
     */
    @Override
    public void showTitle(String title) {
        dismissProgressDialog();
        shortToast(title);
    }

    /**
     * The recipe at this URL could not be imported.
     */
    @Override
    public void showError(String url) {
        dismissProgressDialog();
        // The failing URL is formatted into the message; this dialog shares the "error" tag with
        // showUpdateRequired.
        showActionDialog(true, getString(R.string.error), getString(R.string.import_failed_message, url),
                null, null, getString(R.string.ok), "error");
    }

    @Override
    public void openRecipe(Recipe recipe) {
        // Only the local recipe id is passed to the preview destination.
        navController.navigate(MainNavDirections.Companion.showRecipePreview(recipe.getLocalRecipeId()));
    }

    /**
     * A recipe read from a shared page: the user picks its folders, then it is saved.
     */
    @Override
    public void showRecipe(Recipe recipe) {
        dismissProgressDialog();
        // Stored for onFoldersSelected, which runs when the picker posts under SELECT_FOLDERS_KEY
        // to the listener registered in onCreate.
        recipeToSave = recipe;
        List<FolderSelectViewItemsAdapter.ViewItem> items = new ArrayList<>();
        for (Object item : getMainPresenter().getFolders()) {
            Folder folder = (Folder) item;
            // Every folder starts unselected in the picker.
            items.add(new FolderSelectViewItemsAdapter.ViewItem(folder.getId(), folder.getFolderName(this),
                    false, folder.getDrawableFolder()));
        }
        FolderSelectDialogFragment.Companion.show(getSupportFragmentManager(), SELECT_FOLDERS_KEY, recipe.getName(),
                UiExtensions.getCoverImageUrl(recipe), items, true);
    }

    private void onFoldersSelected(Bundle result) {
        // The pending recipe is taken and cleared first. A result that arrives with nothing
        // pending, such as a second result or one after the field was lost, is therefore ignored.
        Recipe recipe = recipeToSave;
        recipeToSave = null;
        if (recipe == null) {
            return;
        }
        // Saving as a bookmark passes only the recipe link and skips folder assignment.
        if (result.getBoolean(FolderSelectDialogFragment.SAVE_AS_BOOKMARK)) {
            getMainPresenter().saveBookmark(recipe.getRecipeLink());
            return;
        }
        List<Folder> folders = new ArrayList<>();
        ArrayList<FolderSelectViewItemsAdapter.ViewItem> selected = result.getParcelableArrayList(SELECT_FOLDERS_KEY);
        if (selected != null) {
            // Folders are matched by id against the presenter's list, so they follow the
            // presenter's order. For example, selected ids 7 and 3 with folders ordered 3, 5, 7
            // give [3, 7]. A missing list saves the recipe with no folders.
            for (Object item : getMainPresenter().getFolders()) {
                Folder folder = (Folder) item;
                for (FolderSelectViewItemsAdapter.ViewItem viewItem : selected) {
                    if (viewItem.id == folder.getId()) {
                        folders.add(folder);
                    }
                }
            }
        }
        // The folder list is replaced, not merged, before the recipe is saved.
        recipe.setFolderList(folders);
        getMainPresenter().saveRecipe(recipe);
    }

    /**
     * The user has created enough recipes to be asked for a rating.
     */
    @Override
    public void showRatePrompt() {
        showActionDialog(false, getString(R.string.rate_title), getString(R.string.rate_message),
                null, getString(R.string.cancel), getString(R.string.ok), "rate");
    }
}
