/*
 * Lets the user browse pages in a WebView and turn one into a recipe, either by importing the
 * current URL or by capturing screenshots that go to AddRecipeActivity. The activity keeps
 * currentUrl and passes page changes to the presenter through navigate. The presenter answers
 * through view methods such as updateNavigation, which loads a page and enables or disables the
 * back and forward icons. Links are intercepted by the WebViewClient set in loadWebPage and routed
 * through onUrlLoaded, and page progress reaches the toolbar through the WebChromeClient set in
 * initView. Importing opens a folder dialog whose checked folders collect in selectedFolders and
 * are attached to the recipe before persistRecipe.
 */
package com.dorrolio.android.dorrolio.feature.addrecipefromweb;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnTextChanged;

import com.devsmart.android.ui.HorizontalListView;
import com.dorrolio.android.R;
import com.dorrolio.android.dorrolio.core.abstraction.MvpActivity;
import com.dorrolio.android.dorrolio.data.Folder;
import com.dorrolio.android.dorrolio.data.Media;
import com.dorrolio.android.dorrolio.data.Recipe;
import com.dorrolio.android.dorrolio.feature.addrecipefromphoto.AddRecipeActivity;
import com.dorrolio.android.dorrolio.ui.dialog.bottomsheet.AddWebRecipeBottomSheet;
import com.dorrolio.android.dorrolio.ui.view.ActionEditText;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.AddRecipeFromWebPresenter;
import unnamed.AddRecipeFromWebView;
import unnamed.FolderCheckItem;
import unnamed.FolderWidgetAdapter;
import unnamed.ImageLoader;
import unnamed.KeyboardUtils;
import unnamed.Logger;

public class AddRecipeFromWebActivity extends MvpActivity<AddRecipeFromWebView,
        AddRecipeFromWebPresenter> implements AddRecipeFromWebView,
        AddWebRecipeBottomSheet.AddWebRecipeListener {

    @BindView(R.id.etWebUrl)
    ActionEditText etWebUrl;
    @BindView(R.id.ivToolbarBack)
    AppCompatImageView ivBack;
    @BindView(R.id.pbInToolbarWebView)
    ProgressBar pbInToolbarWebView;
    @BindView(R.id.toolbarWebView)
    ConstraintLayout toolbarWebView;
    @BindView(R.id.toolbarNavIconNext)
    AppCompatImageView ivNext;
    @BindView(R.id.toolbarNavIconBefore)
    AppCompatImageView ivBefore;
    @BindView(R.id.toolbarNavIconScreenshot)
    AppCompatImageView ivScreenshot;
    @BindView(R.id.wvAddRecipe)
    WebView wvRecipes;
    @BindView(R.id.tvHintImportRecipe)
    TextView tvHintImportRecipe;
    @BindView(R.id.tvCreateWebRecipe)
    TextView tvCreate;
    @BindView(R.id.tvSaveWebRecipe)
    TextView tvSave;
    @BindView(R.id.toolbarNavIconUpdate)
    AppCompatImageView ivUpdate;
    @BindView(R.id.vScreenshotSpace)
    View vScreenshotSpace;
    @BindView(R.id.ivToolbarHome)
    AppCompatImageView ivHome;
    @BindView(R.id.tvCounter)
    TextView tvCounter;

    /**
     * Start page, used when there is no URL, when the home icon is tapped and when history is
     * empty or at index 0.
     */
    public String defaultUrl = "http://api.recipes.example/static/html/web.extract.sites.html";
    /**
     * Last URL loaded, typed or restored. onUrlLoaded compares against it to avoid reporting the
     * same page twice, and getUrl returns it; it stays null until a URL is set.
     */
    public String currentUrl;

    /**
     * Folders checked in the current folder dialog; showFolderDialog replaces it with a new list
     * each time it opens.
     */
    public List<Folder> selectedFolders = new ArrayList<>();


    /**
     * Each starter puts its arguments as extras under fixed keys and starts for a result, so the
     * caller receives RESULT_OK when finishWithSuccess runs.
     */
    public static void startWithFolder(Activity activity, int requestCode, int selectFolderId) {
        final Intent intent = new Intent(activity, AddRecipeFromWebActivity.class);
        final Bundle bundle = new Bundle(1);
        bundle.putInt("selectedFolderId.Bundle", selectFolderId);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startWithMainFlag(Activity activity, int requestCode, boolean mainFlag) {
        final Intent intent = new Intent(activity, AddRecipeFromWebActivity.class);
        final Bundle bundle = new Bundle(2);
        bundle.putBoolean("main.Bundle", mainFlag);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startWithBookmark(Activity activity, int requestCode, boolean bookmark,
                                         String url) {
        final Intent intent = new Intent(activity, AddRecipeFromWebActivity.class);
        final Bundle bundle = new Bundle(2);
        bundle.putBoolean("bookmark.Bundle", bookmark);
        bundle.putString("bookmarkUrl.Bundle", url);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
    }

    private void onFolderItemClick(List<FolderCheckItem> folderItems, Dialog importDialog,
                                   FolderWidgetAdapter adapter, AdapterView<?> parent,
                                   View view, int position, long id) {
        // The check state is flipped before toggleFolder runs, because toggleFolder reads it to
        // decide between adding and removing the folder.
        FolderCheckItem folderCheckItem = folderItems.get(position);
        folderCheckItem.setChecked(!folderCheckItem.isChecked());
        toggleFolder(importDialog, folderCheckItem);
        refreshFolderAdapter(folderItems, adapter, position);
    }

    public final void fillFolderItems(List<Folder> folders,
                                      List<FolderCheckItem> folderItems) {
        for (Folder folder : folders) {
            // Every folder starts unchecked, matching the empty selectedFolders list created for
            // the dialog.
            folderItems.add(new FolderCheckItem(Boolean.FALSE, folder));
        }
    }

    /**
     * Keeps a comma-separated list of folder names. Unchecking removes that exact name, so "Soup"
     * taken from "Soup,Cake" gives "Cake", and "Cake" leaves "Cheesecake" whole.
     */
    public final void updateCategoryText(Dialog importDialog, FolderCheckItem folderCheckItem) {
        TextView tvCategory = importDialog.findViewById(R.id.categoryText);
        String categoryNames = tvCategory.getText().toString();
        String newCategoryName = folderCheckItem.getFolder().getFolderName(this);

        if (folderCheckItem.isChecked()) {
            if (!categoryNames.isEmpty()) {
                categoryNames += ",";
            }
            categoryNames += newCategoryName;
        } else {
            List<String> names = new ArrayList<>(Arrays.asList(categoryNames.split(",")));
            names.remove(newCategoryName);
            categoryNames = TextUtils.join(",", names);
        }

        // Drops one leading comma so the text never starts with a separator.
        if (categoryNames.startsWith(",")) {
            categoryNames = categoryNames.replaceFirst(",", "");
        }
        tvCategory.setText(categoryNames);
    }

    public final void toggleFolder(Dialog importDialog, FolderCheckItem folderCheckItem) {
        updateCategoryText(importDialog, folderCheckItem);
        if (folderCheckItem.isChecked()) {
            selectedFolders.add(folderCheckItem.getFolder());
        } else {
            folderCheckItem.getFolder().removeFolderFromList(selectedFolders);
        }
    }

    public final void updateProgress(int newProgress) {
        // Does nothing if the progress bar is null. Each update shows the bar on the loading
        // toolbar background, and reaching 100 switches back to the plain background and hides the
        // bar.
        if (pbInToolbarWebView != null) {
            pbInToolbarWebView.setProgress(newProgress);

            toolbarWebView.setBackground(getDrawable(R.drawable.bg_toolbar_shape));
            pbInToolbarWebView.setVisibility(View.VISIBLE);

            if (newProgress == 100) {
                toolbarWebView.setBackground(getDrawable(R.drawable.bg_toolbar));
                pbInToolbarWebView.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onScreenshotsFinished(ArrayList<Media> imagePaths, int imageWidth) {
        // With no saved URL and no bookmark, the screenshots go to AddRecipeActivity together with
        // their width; otherwise the bookmark variant is used without a width. Both pass the URL
        // text, and this activity then finishes.
        if (!presenter.hasCurrentUrl() && !presenter.isBookmark()) {
            Logger.debug("onRecipeWithScreenshotsFinished >> " + etWebUrl.getText());
            AddRecipeActivity.startWithMedia(this, imagePaths, imageWidth, etWebUrl.getText().toString());
        } else {
            AddRecipeActivity.startWithMediaBookmark(this, imagePaths, etWebUrl.getText().toString(), true);
            Logger.debug("onRecipeWithScreenshotsFinished >> " + etWebUrl.getText());
        }
        finish();
    }

    public final void loadWebPage(String url) {
        // A non-null URL is not loaded here but only passed to the presenter; null loads the start
        // page directly and then notifies the presenter.
        if (url != null) {
            presenter.navigate(1, url);
        } else {
            wvRecipes.loadUrl(defaultUrl);
            presenter.navigate(3, null);
        }

        try {
            wvRecipes.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url1) {
                    // Returning true for every link stops the WebView from loading pages on its
                    // own: links starting with http go through onUrlLoaded, and any other scheme,
                    // such as mailto, is dropped.
                    if (url1.startsWith("http")) {
                        openUrlFromClient(AddRecipeFromWebActivity.this, view, url1);
                    }
                    return true;
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                }
            });
        } catch (Exception e) {
            // failures while setting up the web client are ignored
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    public final void configureWebSettings() {
        WebSettings webSettings = wvRecipes.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        // Replaces the WebView's default user agent with a fixed string, which every later request
        // carries.
        webSettings.setUserAgentString("wp-android-native");
    }

    /**
     * Switches the toolbar into screenshot mode: reload and create are hidden, and screenshot,
     * save and the spacer are shown.
     */
    @Override
    public void onWebScreenshotsSelected() {
        ivUpdate.setVisibility(View.GONE);
        tvCreate.setVisibility(View.GONE);
        ivScreenshot.setVisibility(View.VISIBLE);
        tvSave.setVisibility(View.VISIBLE);
        vScreenshotSpace.setVisibility(View.VISIBLE);
    }

    public final void onUrlLoaded(WebView view, String url) {

        // Shows and loads the URL, then reports it to the presenter unless it repeats currentUrl
        // or its https form; e.g. moving from an http address to the same address over https
        // reports nothing. With an empty history the URL is always reported.
        if (url != null) {
            if (etWebUrl != null) {
                etWebUrl.setText(url);
            }
            view.loadUrl(url);

            if (presenter.getHistory().size() == 0) {
                presenter.navigate(1, url);
            } else if (currentUrl != null) {
                String oldUrl = currentUrl;
                String urlHttps = oldUrl.replace("http", "https");
                if (!url.equals(oldUrl) && !url.equals(urlHttps)) {
                    presenter.navigate(1, url);
                }
            } else {
                presenter.navigate(1, url);
            }
            // Stored after reporting, so the next call compares against this page.
            currentUrl = url;
        } else {
            presenter.navigate(3, null);
        }
    }

    @Override
    public void initView() {
        defaultUrl = "http://api.recipes.example/static/html/web.extract.sites.html";

        // A URL saved in the presenter takes precedence over the start page; either way the field
        // shows the address being opened.
        if (presenter.hasCurrentUrl()) {
            currentUrl = presenter.getSavedUrl();
            etWebUrl.setText(currentUrl);
            loadWebPage(currentUrl);
        } else {
            etWebUrl.setText(defaultUrl);
            loadWebPage(null);
        }

        // The chrome client is installed only here, so progress updates begin once initView has
        // run.
        setupWebChromeClient();
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void updateCounter(int count) {
        // Shows the count in parentheses, e.g. 3 as "(3)", and hides the label when the count is
        // zero or less.
        if (count > 0) {
            tvCounter.setVisibility(View.VISIBLE);
            tvCounter.setText(String.format("(%d)", count));
        } else {
            tvCounter.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateNavigation(List<String> history, int currentIndex) {
        // Reads the theme's toolbar title color for the enabled icons; the TypedArray is recycled
        // as soon as it has been read.
        TypedArray color = obtainStyledAttributes(new int[]{R.attr.colorToolbarTitle});
        int color1 = color.getColor(0, 0);
        color.recycle();

        // Index 0 stands for the start page, and index k loads history[k-1]. Empty history or
        // index 0 loads the start page. With three entries, index 3 loads the third and disables
        // forward, and index 1 enables both arrows. An index beyond the size changes nothing.
        if (history.size() == 0) {
            etWebUrl.setText(defaultUrl);
            wvRecipes.loadUrl(defaultUrl);
            ivBefore.setClickable(false);
            ivNext.setClickable(false);
            ivBefore.setColorFilter(getResources().getColor(R.color.colorDisabled), PorterDuff.Mode.SRC_IN);
            ivNext.setColorFilter(getResources().getColor(R.color.colorDisabled), PorterDuff.Mode.SRC_IN);
        } else if (currentIndex < history.size() && currentIndex == 0) {
            etWebUrl.setText(defaultUrl);
            wvRecipes.loadUrl(defaultUrl);
            ivBefore.setColorFilter(getResources().getColor(R.color.colorDisabled), PorterDuff.Mode.SRC_IN);
            ivNext.setColorFilter(color1, PorterDuff.Mode.SRC_IN);
            ivBefore.setClickable(false);
            ivNext.setClickable(true);
        } else if (currentIndex < history.size() && currentIndex > 0) {
            etWebUrl.setText(history.get(currentIndex - 1));
            wvRecipes.loadUrl(history.get(currentIndex - 1));
            ivBefore.setColorFilter(color1, PorterDuff.Mode.SRC_IN);
            ivNext.setColorFilter(color1, PorterDuff.Mode.SRC_IN);
            ivBefore.setClickable(true);
            ivNext.setClickable(true);
        } else if (currentIndex == history.size() && currentIndex > 0) {
            etWebUrl.setText(history.get(currentIndex - 1));
            wvRecipes.loadUrl(history.get(currentIndex - 1));
            ivBefore.setColorFilter(color1, PorterDuff.Mode.SRC_IN);
            ivNext.setColorFilter(getResources().getColor(R.color.colorDisabled), PorterDuff.Mode.SRC_IN);
            ivBefore.setClickable(true);
            ivNext.setClickable(false);
        }
    }

    @Override
    public void showFolderDialog(Recipe recipe, List<Folder> folders) {
        List<FolderCheckItem> folderItems = new ArrayList<>();
        FolderWidgetAdapter adapter = new FolderWidgetAdapter(getLayoutInflater(), folderItems, this);
        // A fresh list per dialog, so folders checked in an earlier dialog are not saved with this
        // recipe.
        selectedFolders = new ArrayList<>();
        Dialog importDialog = new Dialog(this);
        importDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        importDialog.setContentView(R.layout.dialog_choose_folder);
        importDialog.show();

        Button importRecipeButton = importDialog.findViewById(R.id.buttonImportRecipe);
        TextView recipeNameTextView = importDialog.findViewById(R.id.iwRecipeName);
        ImageView recipeImageView = importDialog.findViewById(R.id.iwRecipeImage);
        HorizontalListView folderWidgetView = importDialog.findViewById(R.id.folderWidgetView);

        folderWidgetView.setAdapter(adapter);

        recipeNameTextView.setText(recipe.getName());
        ImageLoader.loadRecipeImage(recipe, recipeImageView, 40);

        fillFolderItems(folders, folderItems);
        // Clicks toggle folders, and the import button later saves the recipe with whatever
        // selectedFolders holds at that moment.
        folderWidgetView.setOnItemClickListener((parent, view, position, id) -> onFolderItemClick(folderItems, importDialog, adapter, parent, view, position, id));

        importRecipeButton.setOnClickListener(view -> this.onImportClicked(recipe, importDialog, view));
    }

    @OnClick({R.id.ivToolbarBack, R.id.toolbarNavIconBefore, R.id.toolbarNavIconNext,
            R.id.tvCreateWebRecipe, R.id.tvSaveWebRecipe, R.id.toolbarNavIconUpdate,
            R.id.toolbarNavIconScreenshot, R.id.ivToolbarHome})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbarNavIconBefore:
                wvRecipes.goBack();
                presenter.navigate(2, "GO_FORWARD");
                break;
            case R.id.toolbarNavIconNext:
                wvRecipes.goForward();
                presenter.navigate(2, "GO_BACK");
                break;
            case R.id.ivToolbarBack:
                onBackPressed();
                break;
            case R.id.toolbarNavIconUpdate:
                wvRecipes.reload();
                break;
            case R.id.toolbarNavIconScreenshot:
                presenter.captureScreenshots(wvRecipes);
                break;
            case R.id.tvCreateWebRecipe:
                AddWebRecipeBottomSheet.showSheet(this);
                break;
            case R.id.tvSaveWebRecipe:
                presenter.saveWebRecipe();
                break;
            case R.id.ivToolbarHome:
                // Home goes through loadWebPage(null), which loads the start page and notifies the
                // presenter.
                loadWebPage(null);
                break;

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The presenter is initialized, and the web settings are applied, before handleIntent
        // reads the launch intent.
        presenter.initialize();
        ivBefore.setVisibility(View.VISIBLE);
        ivNext.setVisibility(View.VISIBLE);
        ivUpdate.setVisibility(View.VISIBLE);

        configureWebSettings();
        etWebUrl.setText(defaultUrl);
        // The cursor stays hidden until the user types, which editTextInput reacts to; urlChanged
        // hides it again.
        etWebUrl.setCursorVisible(false);

        presenter.handleIntent(getIntent());
    }

    @Override
    public void onStop() {
        super.onStop();
        // Closes any open progress dialog once the screen is no longer visible.
        dismissProgressDialog();
    }

    @Override
    public void finishWithSuccess() {
        setResult(RESULT_OK);
        finish();
    }

    @OnEditorAction(R.id.etWebUrl)
    public boolean urlChanged() {
        KeyboardUtils.hideKeyboard(etWebUrl);
        // The presenter normalizes the typed text before it becomes currentUrl; returning true
        // consumes the editor action.
        currentUrl = presenter.normalizeUrl(etWebUrl.getText().toString());
        loadWebPage(currentUrl);
        etWebUrl.setCursorVisible(false);
        return true;
    }

    public final void refreshFolderAdapter(List<FolderCheckItem> folderItems,
                                           FolderWidgetAdapter folderWidgetAdapter, int position) {
        // Setting the same element back leaves the list unchanged; the whole list is then handed
        // to the adapter through updateItems.
        folderItems.set(position, folderItems.get(position));
        folderWidgetAdapter.updateItems(folderItems);
    }

    public final void saveRecipe(Recipe recipe, Dialog importDialog, List<Folder> selectedFolders) {
        // Folders are attached before persisting, and the dialog closes right after the presenter
        // call returns.
        recipe.setFolderList(selectedFolders);
        presenter.persistRecipe(recipe);
        importDialog.dismiss();
    }

    /**
     * Static bridges let the anonymous web clients call back into this activity.
     */
    public static void openUrlFromClient(AddRecipeFromWebActivity activity, WebView view, String url) {
        activity.onUrlLoaded(view, url);
    }

    public static void forwardProgress(AddRecipeFromWebActivity activity, int newProgress) {
        activity.updateProgress(newProgress);
    }

    private void onImportClicked(Recipe recipe, Dialog importDialog, View view) {
        // Reads the field at click time, so the folders checked since the dialog opened are the
        // ones saved.
        saveRecipe(recipe, importDialog, selectedFolders);
    }

    @Override
    public void hideImportHint() {
        tvHintImportRecipe.setVisibility(View.GONE);
    }

    @Override
    public void showImportHint() {
        tvHintImportRecipe.setVisibility(View.VISIBLE);
    }

    @OnTextChanged(value = R.id.etWebUrl, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void editTextInput(Editable s) {
        etWebUrl.setCursorVisible(true);
    }

    @Override
    public String getUrl() {
        // Null until a URL has been restored, typed or followed.
        return currentUrl;
    }

    @Override
    public void onImportWebRecipeSelected() {
        // Imports whatever currentUrl holds, which can be null while the start page is shown.
        presenter.importRecipe(currentUrl);
    }

    @Override
    public int obtainLayoutResId() {
        return R.layout.activity_add_recipe_from_web_view;
    }

    @Override
    public void showScreenshotControls() {
        onWebScreenshotsSelected();
    }

    public final void setupWebChromeClient() {
        wvRecipes.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Every progress step goes through forwardProgress to updateProgress.
                forwardProgress(AddRecipeFromWebActivity.this, newProgress);
            }
        });
    }
}
