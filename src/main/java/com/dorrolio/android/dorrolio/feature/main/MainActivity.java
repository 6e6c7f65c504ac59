/*
 * Runs the app's main screen: it shows the folder grid, handles toolbar, dialog and bottom-sheet
 * callbacks, and opens other screens or passes work to MainPresenter. It also takes content shared
 * from other apps through ACTION_SEND, text or an image. For that it makes this activity
 * transparent, draws a system overlay window through WindowManager (a folder picker, a no-account
 * notice or an extract-error notice) and then finishes itself while the overlay stays on screen.
 * The overlay steps share windowManager, layoutParams, overlayView, sharedText, sharedImageUri,
 * sharedImagePath, pendingRecipe and selectedFolders, and setupOverlayWindow must run before any
 * overlay is added. When the overlay or storage permission is missing, a step asks for it and is
 * re-run from onActivityResult or onRequestPermissionsResult, chosen by request code.
 */
package com.dorrolio.android.dorrolio.feature.main;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.devsmart.android.ui.HorizontalListView;
import com.dorrolio.android.R;
import com.dorrolio.android.dorrolio.core.abstraction.ToolbarActivity;
import com.dorrolio.android.dorrolio.data.Folder;
import com.dorrolio.android.dorrolio.data.Media;
import com.dorrolio.android.dorrolio.data.Recipe;
import com.dorrolio.android.dorrolio.feature.addcustomfolder.CustomFolderActivity;
import com.dorrolio.android.dorrolio.feature.addrecipebytyping.AddRecipeByTypingActivity;
import com.dorrolio.android.dorrolio.feature.addrecipefromphoto.AddRecipeActivity;
import com.dorrolio.android.dorrolio.feature.addrecipefromweb.AddRecipeFromWebActivity;
import com.dorrolio.android.dorrolio.feature.auth.AuthActivity;
import com.dorrolio.android.dorrolio.feature.bookmarks.BookmarksActivity;
import com.dorrolio.android.dorrolio.feature.editfolder.EditFolderActivity;
import com.dorrolio.android.dorrolio.feature.editviewrecipe.view.ViewRecipeActivity;
import com.dorrolio.android.dorrolio.feature.fullversion.FullVersionActivity;
import com.dorrolio.android.dorrolio.feature.grocerylist.GroceryListActivity;
import com.dorrolio.android.dorrolio.feature.mealplan.MealPlanActivity;
import com.dorrolio.android.dorrolio.feature.popup.view.AllRecipesActivity;
import com.dorrolio.android.dorrolio.feature.popup.view.FavoriteActivity;
import com.dorrolio.android.dorrolio.feature.popup.view.ThisWeekActivity;
import com.dorrolio.android.dorrolio.feature.recipeinfolder.RecipeInFolderActivity;
import com.dorrolio.android.dorrolio.feature.registration.RegistrationActivity;
import com.dorrolio.android.dorrolio.feature.search.SearchFragment;
import com.dorrolio.android.dorrolio.feature.settings.SettingsActivity;
import com.dorrolio.android.dorrolio.ui.dialog.bottomsheet.AddFolderBottomSheet;
import com.dorrolio.android.dorrolio.ui.dialog.bottomsheet.AddRecipeBottomSheet;
import com.dorrolio.android.dorrolio.ui.dialog.bottomsheet.RateBottomSheet;
import com.dorrolio.android.dorrolio.ui.dialog.dialogfragment.ActionDialogFragment;
import com.dorrolio.android.dorrolio.ui.dialog.dialogfragment.InfoDialogFragment;
import com.dorrolio.android.dorrolio.ui.view.DorroLioToolbar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import unnamed.ImageUtils;
import unnamed.FolderCheckItem;
import unnamed.FolderWidgetAdapter;
import unnamed.MainView;
import unnamed.PermissionHelper;
import androidx.core.app.ActivityCompat;
import unnamed.PhotoLoader;
import unnamed.RecipePhotoLoader;
import unnamed.SpacingItemDecoration;

/**
 * Serves as the MainView for its presenter and as the listener for the dialogs, sheets and folder
 * adapter named in the implements clause, so their callbacks arrive here and are dispatched by
 * tag.
 */
public class MainActivity extends ToolbarActivity<MainView, MainPresenter> implements MainView,
    ActionDialogFragment.SecondaryActionListener,
    ActionDialogFragment.ActionClickListener,
    InfoDialogFragment.InfoDialogListener,
    AddFolderBottomSheet.AddFolderListener,
    FolderAdapter.ItemClickListener,
    FolderAdapter.FooterClickListener,
    RateBottomSheet.Callback,
    AddRecipeBottomSheet.AddRecipeListener {

  /**
   * Boolean flag indicating whether search is needed or not
   */
  public static boolean searchPending;
  /**
   * Static, so the query outlives any single instance; setSearchQuery and clearSearchQuery write
   * it, and showSearchFragment reads it when it builds a fragment.
   */
  public static String searchQuery = "";
  public final SearchFragment searchFragment = new SearchFragment(searchQuery);

  /**
   * reminderRequested becomes true after the first showReminderDialog call. showReminder is set
   * only from the second call on, and it decides whether the reminder dialog stays open; both are
   * static and live for the whole process.
   */
  public static boolean reminderRequested;
  public static boolean showReminder;

  /**
   * The folder grid view, bound from the layout; setupSubFolderList attaches the adapter and
   * layout manager to it.
   */
  @BindView(R.id.rvFolders) RecyclerView rvFolders;

  /**
   * Null until setupSubFolderList runs in onCreate, which is why onResume checks it before
   * notifying.
   */
  public FolderAdapter adapter;

  @Override
  public int obtainLayoutResId() {
    // Layout resource for this screen, supplied to the ToolbarActivity base through this override.
    return R.layout.activity_main;
  }

  /**
   * Click binding by raw resource id; it starts the presenter's add-recipe flow with this activity
   * as context.
   */
  @OnClick(2131361893)
  public void submit() {
    presenter.showAddRecipe(this);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // setupSubFolderList must run before loadFolders, because updateFolders writes into adapter
    // without a null check and would fail if the presenter answered before the adapter existed.
    super.onCreate(savedInstanceState);
    setupSubFolderList();
    presenter.loadFolders();
    presenter.checkAppVersion();
    presenter.checkReminder();
    refreshPresenter();
    // Both handlers read getIntent(), the intent that launched this instance; intents delivered
    // later go through onNewIntent instead.
    handleDeepLink();
    handleSendIntent();


    getToolbar().setMenuIcon2WithPadding(R.drawable.ic_search,0);
  }

  @Override
  public void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // Only the data Uri of the new intent goes to the presenter; getIntent() still returns the
    // launch intent, so the deep-link and share handlers are not re-run here.
    presenter.handleIntentData(intent.getData());
    refreshPresenter();
  }

  @Override
  public void onResume() {
    super.onResume();
    if (adapter != null) {
      // Redraws the grid on every return to the screen, in case folder data changed while another
      // screen was open.
      adapter.notifyDataSetChanged();
    }
    presenter.checkUserState();
    refreshPresenter();
    refreshToolbarItems();

    presenter.loadCounter();

    // searchPending stays true until clearSearchQuery, so every resume re-opens the search
    // fragment while it is set.
    if (searchPending) {
      showSearchFragment();
    }
  }

  /**
   * Show the SearchFragment
   */
  public void showSearchFragment() {
    // replace swaps out whatever fragment is in R.id.frame for a fresh one built with the current
    // static query.
    getSupportFragmentManager().beginTransaction().replace(R.id.frame, new SearchFragment(searchQuery)).commit();
  }

  @Override public void openGroceryList() {
    GroceryListActivity.startGroceryList(this);
  }

  @Override public void openMealPlan() {
    MealPlanActivity.start(this);
  }

  @Override public void updateFolders(List<Folder> items) {
    // adapter must already exist; onCreate guarantees this by calling setupSubFolderList first.
    adapter.setItems(items);
  }

  @Override public void updateCounter(long counter) {
    getToolbar().setTvCounter(counter);
  }

  @Override public void onPopupClicked(View anchor, int folderId) {
    presenter.onPopupClicked(anchor, folderId);
  }

  @Override public void onMenuIcon2Clicked(View anchor) {
    showSearchFragment();
  }

  @Override public void onNavigationItemClicked() {
    // Settings is opened with request code 104; onActivityResult has no case for 104, so that
    // result reaches only the super implementation.
    SettingsActivity.openSettingsForResult(this, 104);
  }

  @Override public void onSyncItemClicked() {
    presenter.sync();
  }

  @Override public void openThisWeek() {
    ThisWeekActivity.start(this);
  }

  @Override public void openFavorites() {
    FavoriteActivity.start(this);
  }

  @Override public void openAllRecipes() {
    AllRecipesActivity.start(this);
  }

  @Override public void onToolbarRefresh() {
    refreshToolbarItems();
  }

  @Override public void openRateSheet() {
    RateBottomSheet.showDialog(this);
  }

  @Override public void onRateNowClicked() {
    openAppStore();
  }

  public final void refreshToolbarItems() {
    // Toolbar items always come from the presenter; this runs on resume and whenever the presenter
    // calls onToolbarRefresh.
    getToolbar().setItems(presenter.getToolbarItems());
  }

  public final void setupSubFolderList() {
    // The span count is read from an integer resource, so it can differ by configuration, for
    // example between screen sizes.
    GridLayoutManager layoutManager = new GridLayoutManager(this,
        getResources().getInteger(R.integer.spanCountMainRecyclerView));
    adapter = new FolderAdapter();
    adapter.setItemClickListener(this);
    adapter.setFooterClickListener(this);
    rvFolders.setLayoutManager(layoutManager);
    rvFolders.addItemDecoration(new SpacingItemDecoration(this, R.dimen.spaceBetweenFolders));
    rvFolders.setAdapter(adapter);
  }



  public final void handleSendIntent() {
    Intent intent = getIntent();
    String action = intent.getAction();
    String type = intent.getType();

    // Only ACTION_SEND with a MIME type is handled: exactly "text/plain" goes to the text flow and
    // any "image/..." type goes to the image flow, and both only on API 23 or higher, where
    // Settings.canDrawOverlays exists. Other types are ignored.
    if (Intent.ACTION_SEND.equals(action) && type != null) {
      if ("text/plain".equals(type)  && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        handleSharedTextIntent(intent);
      } else if (type.startsWith("image/")  && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        handleSharedImage(intent);
      }
    }
  }


  public final void handleDeepLink() {
    Intent intent = getIntent();
    intent.clone();
    Uri uri = intent.getData();
    if (uri != null && uri.isHierarchical()) {
      String link = getIntent().getDataString();
      presenter.handleDeepLink(link);
    }
  }

  public final void refreshPresenter() {
    presenter.refresh();
  }

  /**
   * SubFolder folder click listener
   */
  @Override public void onItemClick(int position) {
    // The clicked position is mapped back to its Folder through the adapter, and that folder's id
    // opens the recipes inside it.
    RecipeInFolderActivity.start(this, adapter.getItem(position).getId());
  }

  @Override public void onFooterClick() {
    AddFolderBottomSheet.showSheet(this);
  }

  @Override public void openRecipeView(String recipeId) {

    // Opens the recipe by id, passing a fixed key string to the view screen; openRecipe uses a
    // different key with the local recipe id.
    ViewRecipeActivity.start(this, recipeId, "BaseRecipeContract.json");
    }

  @Override public void onInfoDialogAction(String tag) {
    // Only the "MainAccept" tag is acted on; info dialogs with any other tag are left open by this
    // handler.
    if (TextUtils.equals(tag, "MainAccept")) {
      presenter.checkUserState();
      dismissInfoDialog();
    }
  }

  @Override public void onCancelClicked(String tag) {
    // Cancel closes the dialog only for the "logIn" and "Recipe Rights" tags; for other tags
    // nothing happens here.
    if (TextUtils.equals(tag, "logIn") ||
        TextUtils.equals(tag, "Recipe Rights")) {
      dismissActionDialog();
    }
  }

  /**
   * Tags are the strings the dialog was shown with and must match exactly. "Reminder" dismisses
   * before syncing, while "Need sync" syncs before dismissing; "Friend has accepted" only closes
   * the dialog.
   */
  @Override public void onActionClicked(String tag) {
    if (TextUtils.equals(tag, "logIn")) {
      AuthActivity.start(this);
      dismissActionDialog();
    } else if (TextUtils.equals(tag, "Reminder")) {
      dismissActionDialog();
      presenter.sync();
    } else if (TextUtils.equals(tag, "Recipe Rights")) {
      FullVersionActivity.start(this);
      dismissActionDialog();
    } else if (TextUtils.equals(tag, "Friend has accepted")) {
      dismissActionDialog();
    }else if (TextUtils.equals(tag, "Need sync")) {
      presenter.sync();
      dismissActionDialog();
    }
  }

  /**
   * Handles the secondary button: "logIn" goes to registration, "Reminder" postpones through the
   * presenter, and "Recipe Rights" just closes the dialog.
   */
  @Override public void onRegistrationPrompt(String tag) {
    if (TextUtils.equals(tag, "logIn")) {
      RegistrationActivity.start(this);
      dismissActionDialog();
    } else if (TextUtils.equals(tag, "Reminder")) {
      presenter.postponeReminder();
      dismissActionDialog();
    } else if (TextUtils.equals(tag, "Recipe Rights")) {
      dismissActionDialog();
    }
  }

  @Override public void onBookmarksClicked() {
    // The presenter decides whether bookmarks exist; with none, a help dialog appears instead of
    // the bookmarks screen.
    if (presenter.hasNoBookmarks()) {
      showBookmarksMissingDialog();
    } else {
      BookmarksActivity.start(this);
    }
  }

  @Override public void onScreenshotsSelected() {
    CustomFolderActivity.start(this);
  }


  /**
   * Reminder dialog
   */

  @Override
  public void showReminderDialog(){
    // Trace: on the first call reminderRequested is false, so showReminder stays false and the
    // built dialog is dismissed at the end. On the second call reminderRequested is already true,
    // so showReminder becomes true and the dialog stays. Nothing here resets either flag, so every
    // later call also keeps the dialog.
    if (reminderRequested) {
      showReminder = true;
    }
    reminderRequested = true;
    final Dialog dialogReminder = new Dialog(this);
    dialogReminder.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialogReminder.setContentView(R.layout.dialog_reminder);
    dialogReminder.show();

    // findViewById on the Dialog works here because setContentView has already inflated the
    // layout.
    Button buttonSyncNow = (Button) dialogReminder.findViewById(R.id.buttonSyncNow);
    Button buttonLater = (Button) dialogReminder.findViewById(R.id.buttonLater);


    buttonSyncNow.setOnClickListener(v -> syncNowDismiss(dialogReminder,v));

    buttonLater.setOnClickListener(v ->laterDismiss(dialogReminder,v));

    // The first reminder is closed right away; later ones stay visible
    if (!showReminder){
      dialogReminder.dismiss();
    }
  }

  @Override public void openRecipe(Recipe recipe) {
    ViewRecipeActivity.start(this, recipe.getLocalRecipeId(), "BaseRecipeContract.recipeid");
  }

  /**
   * Both reminder buttons close the dialog after telling the presenter: one postpones the
   * reminder, the other starts a sync.
   */
  private void laterDismiss(Dialog dialogReminder, View view){
    presenter.postponeReminder();
    dialogReminder.dismiss();
  }
  private void syncNowDismiss(Dialog dialogReminder, View view){
    presenter.sync();
    dialogReminder.dismiss();
  }



  /**
   * Overlay shown when no recipe could be extracted from the shared text
   */

  @Override
  public void showExtractRecipeError(){
    // Below API 23 this method does nothing. Without overlay permission it opens the system
    // overlay-permission page for this package, and onActivityResult with
    // REQUEST_SHARE_EXTRACT_ERROR calls this method again, which asks once more if permission is
    // still missing.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      if (!Settings.canDrawOverlays(this)) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
            Uri.parse("package:" + getPackageName()));
        startActivityForResult(intent, REQUEST_SHARE_EXTRACT_ERROR);
      } else {
        LayoutInflater inflater = LayoutInflater.from(this);
        // overlayView is a shared field; each overlay overwrites it, so the close handlers always
        // act on the most recently inflated overlay.
        overlayView = inflater.inflate(R.layout.dialog_extract_recipe_error, null);
        try {
          // windowManager and layoutParams come from setupOverlayWindow. If they are still null
          // the NullPointerException is caught, no overlay is shown, and the button wiring below
          // still runs on the detached view.
          windowManager.addView(overlayView, layoutParams);
        } catch (NullPointerException ignored) {
        }
        ImageView close = (ImageView) overlayView.findViewById(R.id.ivClose);
        Button saveBookmark = (Button) overlayView.findViewById(R.id.buttonSaveBookmark);
        close.setOnClickListener(view -> closeExtractErrorDialog(view));
        saveBookmark.setOnClickListener(view -> closeOverlaySavingText(view));
        // The activity finishes while the overlay remains on screen, because the overlay belongs
        // to WindowManager and not to this activity's window.
        finish();
      }
    }
  }

  private void closeExtractErrorDialog(View view) {
    try {
      // removeViewImmediate throws IllegalArgumentException when the view is not attached, for
      // example after a second close; it is caught here so a repeated close has no further effect.
      windowManager.removeViewImmediate(overlayView);
    } catch (IllegalArgumentException e) {

    }
  }

    /**
     * Image sharing check block:
     */

    public final void handleSharedImage(Intent intent) {
      // The shared image arrives as the EXTRA_STREAM Uri. The Uri is kept for the preview in
      // showChooseFolderOverlay, and a copy is written to a file whose absolute path later becomes
      // the cover photo in saveTypedRecipe. The copy is made before any permission check, so the
      // path is ready when the overlay appears.
      Uri imageUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
      if (imageUri != null) {
        sharedImageUri = imageUri;
        sharedImagePath = ImageUtils.copyUriToFile(getBaseContext(), sharedImageUri).getAbsolutePath();
        // There is no API level check here because handleSendIntent only calls this on API 23 or
        // higher.
        if (!Settings.canDrawOverlays(this)) {
          Intent askPermissionIntent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
              Uri.parse("package:" + getPackageName()));
          startActivityForResult(askPermissionIntent, REQUEST_SHARE_IMAGE);
        } else {
          checkPermissionThenShowOverlay();
        }
      }
    }

    public final void checkPermissionThenShowOverlay() {
      // Prepares windowManager and layoutParams first, since both the folder overlay and the
      // no-account overlay add views with them.
      setupOverlayWindow();
      if (presenter.isUserLoggedIn()) {
        // Which permission is checked depends on the API level: 33 and up needs READ_MEDIA_IMAGES,
        // 23 to 28 needs WRITE_EXTERNAL_STORAGE, 29 to 32 needs READ_EXTERNAL_STORAGE, and below
        // 23 needs none. For example, on API 30 the Q branch runs. Any request result ends in
        // onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

          if (!PermissionHelper.hasPermissions(this, Manifest.permission.READ_MEDIA_IMAGES)) {
            requestReadMediaPermission(this);
          } else {
            showChooseFolderOverlay();
          }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
          if (!PermissionHelper.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            requestWriteStoragePermission(this);
          } else {
            showChooseFolderOverlay();
          }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
          if (!PermissionHelper.hasPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            requestReadStoragePermission(this);
          } else {
            showChooseFolderOverlay();
          }
        } else {
          showChooseFolderOverlay();
        }
      } else {
        showNoAccountDialog();
      }
    }

    /**
     * These request codes are the ones onRequestPermissionsResult compares against.
     */
    public final void requestWriteStoragePermission(Activity cxt) {
      // Each request uses a code from the 300 to 302 range, which onRequestPermissionsResult and
      // onActivityResult compare against.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        ActivityCompat.requestPermissions(cxt,new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},PERMISSION_WRITE_EXTERNAL_STORAGE);
      }
    }

    public final void requestReadStoragePermission(Activity cxt) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        ActivityCompat.requestPermissions(cxt,new String[] {Manifest.permission.READ_EXTERNAL_STORAGE},PERMISSION_READ_EXTERNAL_STORAGE);
      }
    }
  /**
   * Read media permission for 13 version
   */
  public final void requestReadMediaPermission(Activity cxt) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      ActivityCompat.requestPermissions(cxt,new String[] {Manifest.permission.READ_MEDIA_IMAGES},PERMISSION_READ_EXTERNAL_MEDIA);
    }
  }



  @Override
  public void showMinVersionDialog(){

    // Made non-cancelable so back presses and outside touches cannot close it; the only exit is
    // the update button, which opens the store page and finishes the activity.
    final Dialog dialogMinVersion = new Dialog(this);
    dialogMinVersion.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialogMinVersion.setContentView(R.layout.dialog_min_version);
    dialogMinVersion.setCancelable(false);
    dialogMinVersion.show();

    Button buttonUpdate = (Button) dialogMinVersion.findViewById(R.id.buttonUpdate);

    buttonUpdate.setOnClickListener(v -> updateAndFinish(v));

  }

  private void updateAndFinish(View v){
    openAppStore();
    finish();
  }

  @Override
  public void showFriendAcceptedDialog(){
    // A simple dialog whose single button closes it through dismissAcceptedDialog.
    final Dialog dialogAccepted = new Dialog(this);
    dialogAccepted.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialogAccepted.setContentView(R.layout.dialog_accepted_invite);
    dialogAccepted.show();

    Button ok = (Button) dialogAccepted.findViewById(R.id.buttonOk);
    ok.setOnClickListener(view -> dismissAcceptedDialog(dialogAccepted,view));


  }

  @Override
  public void openCustomFolder(){
    EditFolderActivity.start(this);
  }

  public static void dismissAcceptedDialog(Dialog dialog,View v){
    dialog.dismiss();
  }

  /**
   * Bookmarks dialog
   */
  public final void showBookmarksMissingDialog() {
    // Offers three choices: cancel, or one of two help videos; every choice dismisses the dialog.
    final Dialog dialogCustom = new Dialog(this);
    dialogCustom.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialogCustom.setContentView(R.layout.dialog_bookmarks_doesnt_exist);
    dialogCustom.show();

    TextView cancel = (TextView) dialogCustom.findViewById(R.id.tvCancel);
    TextView showUse = (TextView) dialogCustom.findViewById(R.id.tvShowHowUseBookmarks);
    TextView showSaving = (TextView) dialogCustom.findViewById(R.id.tvShowHowSaveFromWeb);

    cancel.setOnClickListener(view -> dismissBookmarksDialog(dialogCustom,view));

    showUse.setOnClickListener(view -> openBookmarksHelpVideo(dialogCustom,view));

    showSaving.setOnClickListener(view -> openWebSaveHelpVideo(dialogCustom,view));
  }

  @Override
  public void onImportRecipeSelected() {
    presenter.importRecipe();
  }

  @Override
  public void onGalleryRecipeSelected() {
    AddRecipeFromWebActivity.startWithMainFlag(this, 109, true);
  }

  @Override
  public void onCameraRecipeSelected() {
    AddRecipeActivity.startForResult(this, 105);
  }

  @Override
  public void onTypingRecipeSelected() {
    AddRecipeByTypingActivity.start(this, 107);
  }

  public static void dismissBookmarksDialog(Dialog dialog,View v){
    dialog.dismiss();
  }

  private void openBookmarksHelpVideo(Dialog dialog,View v){
    // The video is opened through ACTION_VIEW in whichever app handles the link, and the dialog
    // closes afterwards.
    openUrl("https://vimeo.com/342527329");
    dialog.dismiss();
  }

  private void openWebSaveHelpVideo(Dialog dialog,View v){
    openUrl("https://vimeo.com/153216216");
    dialog.dismiss();
  }

  /**
   * Dialog showing alert after content is received from other apps when user is not logged in
   */

  public final void showNoAccountDialog() {
    // An IllegalArgumentException from any step inside is swallowed, which leaves no overlay on
    // screen and the activity not finished.
    try {
      // Below API 23 the permission check is skipped and the overlay is added directly. Otherwise
      // a missing permission sends the user to settings, and REQUEST_SHARE_NO_ACCOUNT brings the
      // flow back here.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
            Uri.parse("package:" + getPackageName()));
        startActivityForResult(intent, REQUEST_SHARE_NO_ACCOUNT);
      } else {
        LayoutInflater inflater = LayoutInflater.from(this);
        overlayView = inflater.inflate(R.layout.dialog_no_account, null);
        windowManager.addView(overlayView, layoutParams);
        Button saveBookmark = (Button) overlayView.findViewById(R.id.buttonSaveBookmark);
        saveBookmark.setOnClickListener(view -> saveSharedTextNoAccount(view));
        finish();
      }
    } catch (IllegalArgumentException e) {

    }
  }

  private void saveSharedTextNoAccount(View view) {
    // Saves the shared text as a bookmark, then removes the overlay; there is no catch here if the
    // view is already detached.
    presenter.saveBookmark(sharedText);
    windowManager.removeViewImmediate(overlayView);
  }

  public final void openUrl(String url) {
    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
  }

  /**
   * Text received from other apps, shown in an overlay window:
   */

  public final void handleSharedText() {
    // setupOverlayWindow must run before either branch, because both can end in an overlay; a
    // logged-in user's text goes to the presenter for recipe extraction.
    setupOverlayWindow();
    if (presenter.isUserLoggedIn()) {
      presenter.extractRecipe(sharedText);
    } else {
      showNoAccountDialog();
    }
  }

  public final void handleSharedTextIntent(Intent intent) {
    String sharedText = intent.getStringExtra(Intent.EXTRA_TEXT);
    // A share without EXTRA_TEXT is ignored. The text is stored in the field so that a later call
    // to handleSharedText, after the permission round trip, can still read it.
    if (sharedText != null) {
      this.sharedText = sharedText;
      if (!Settings.canDrawOverlays(this)) {
        Intent askPermissionIntent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
            Uri.parse("package:" + getPackageName()));
        startActivityForResult(askPermissionIntent, REQUEST_SHARE_TEXT);
      } else {
        handleSharedText();
      }
    }
  }

  /**
   * Local constants
   */

  public final int REQUEST_SHARE_TEXT = 1;
  public final int REQUEST_SHARE_IMAGE = 2;
  public final int REQUEST_RECIPE_PICKER = 3;
  public final int REQUEST_SHARE_NO_ACCOUNT = 4;
  public final int REQUEST_SHARE_EXTRACT_ERROR = 5;

  public final int REQUEST_CHOOSE_FOLDER = 6;



  /**
   * Both are null until setupOverlayWindow runs; every overlay step adds its view with this pair.
   */
  public WindowManager.LayoutParams layoutParams;
  public WindowManager windowManager;

  /**
   * The overlay currently being shown, or the last one inflated; every close and save handler
   * removes this view.
   */
  public View overlayView;

  public String sharedText = "";
  public Uri sharedImageUri;

  public String sharedImagePath = "";
  /**
   * Holds the recipe while the overlay-permission page is open, so onActivityResult can pass it
   * back into showChooseFolderDialog.
   */
  public Recipe pendingRecipe;

  /**
   * Replaced with a fresh list each time a picker overlay opens, changed by updateFolderSelection,
   * and handed to the recipe when it is saved.
   */
  public List<Folder> selectedFolders = new ArrayList<>();

  public final void setupOverlayWindow() {
    ConstraintLayout clMain = (ConstraintLayout) findViewById(R.id.clMain);
    // A transparent background makes the activity look invisible behind the overlay during the
    // short time before it finishes.
    clMain.setBackgroundColor(Color.TRANSPARENT);
    windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
    int windowFlag;
    // Apps on API 26 and up must use TYPE_APPLICATION_OVERLAY for overlay windows; older versions
    // use TYPE_SYSTEM_ALERT.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      windowFlag = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
    } else {
      windowFlag = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
    }
    // Starts with wrap-content size, centered and translucent with the area behind blurred; the
    // picker overlays later overwrite width and height with the display size.
    layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
        WindowManager.LayoutParams.WRAP_CONTENT, windowFlag,
        WindowManager.LayoutParams.FLAG_BLUR_BEHIND, PixelFormat.TRANSLUCENT);
    layoutParams.gravity = Gravity.CENTER;
    layoutParams.x = 0;
    layoutParams.y = 0;
  }

  private void closeOverlaySavingText(View view) {
    presenter.saveBookmark(sharedText);
    try {
      windowManager.removeViewImmediate(overlayView);
    } catch (IllegalArgumentException e) {

    }
  }



  /**
   * Recipe view information section
   */
  @Override public void showChooseFolderDialog(Recipe recipe) {
    // pendingRecipe is stored only on the permission path, because that is the only path that
    // needs to replay the call later.
    if (!Settings.canDrawOverlays(this)) {
      pendingRecipe = recipe;
      Intent askPermissionIntent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
          Uri.parse("package:" + getPackageName()));
      startActivityForResult(askPermissionIntent, REQUEST_RECIPE_PICKER);
    } else {
      LayoutInflater inflater = LayoutInflater.from(this);
      overlayView = inflater.inflate(R.layout.dialog_choose_folder, null);
      // Sets the shared layoutParams to the full display size. This changes the params for any
      // later overlay too, until setupOverlayWindow builds new ones.
      Display display = getWindowManager().getDefaultDisplay();
      Point size = new Point();
      display.getSize(size);
      int width = size.x;
      int height = size.y;
      layoutParams.width = width;
      layoutParams.height = height;

      // The same items list backs the adapter; the click handler toggles entries in it and passes
      // it back to the adapter to redraw.
      List<FolderCheckItem> items = new ArrayList<>();
      FolderWidgetAdapter itemsAdapter =
          new FolderWidgetAdapter(getLayoutInflater(), items, this);
      selectedFolders = new ArrayList<>();

      Button importRecipe = (Button) overlayView.findViewById(R.id.buttonImportRecipe);
      TextView recipeName = (TextView) overlayView.findViewById(R.id.iwRecipeName);
      ImageView recipeImage = (ImageView) overlayView.findViewById(R.id.iwRecipeImage);
      HorizontalListView horizontalListView =
          (HorizontalListView) overlayView.findViewById(R.id.folderWidgetView);
      TextView bookmarks = (TextView) overlayView.findViewById(R.id.tvSaveAsBookmarks);
      ImageView close = (ImageView) overlayView.findViewById(R.id.ivClose);
      ConstraintLayout clPicker = (ConstraintLayout) overlayView.findViewById(R.id.background);

      close.setVisibility(View.VISIBLE);

      bookmarks.setVisibility(View.VISIBLE);

      horizontalListView.setAdapter(itemsAdapter);
      recipeName.setText(recipe.getName());
      RecipePhotoLoader.load(recipe, recipeImage, this);
      // Every folder from the presenter starts unchecked, so at first the recipe is saved with an
      // empty folder list.
      addFoldersToList(presenter.getFolders(), items);

      horizontalListView.setOnItemClickListener((parent, view, position, id) -> {
        onChooseFolderItemClicked(items, itemsAdapter, parent, view, position, id);
      });

      importRecipe.setOnClickListener(view -> saveRecipeToFolders(recipe, view));
      bookmarks.setOnClickListener(view -> saveBookmarkAndClose(view));
      clPicker.setOnClickListener(view -> dismissRecipePickerBackground(view));
      close.setOnClickListener(view -> closeRecipePicker(view));

      // The view is added only after all listeners are wired, and the activity then finishes,
      // leaving the overlay in place.
      windowManager.addView(overlayView, layoutParams);
      finish();
    }
  }

  private void closeRecipePicker(View view) {
    // Unlike dismissChooseFolderBackground, this removal catches nothing, so an
    // IllegalArgumentException propagates if the view is already detached.
    windowManager.removeViewImmediate(overlayView);
  }

  private void dismissRecipePickerBackground(View view) {
    windowManager.removeViewImmediate(overlayView);
  }

  private void saveBookmarkAndClose(View view) {
    presenter.saveBookmark(sharedText);
    windowManager.removeViewImmediate(overlayView);
  }

  private void saveRecipeToFolders(Recipe recipe, View view) {
    // The recipe gets exactly the folders checked when import is pressed, or an empty list if none
    // are checked.
    recipe.setFolderList(selectedFolders);
    presenter.saveRecipe(recipe);
    windowManager.removeViewImmediate(overlayView);
  }

  /**
   * Overlay with custom recipe
   */

  private void dismissChooseFolderBackground(View view) {
    try {
      windowManager.removeViewImmediate(overlayView);
    } catch (IllegalArgumentException e) {

    }
  }

  private void closeChooseFolderOverlay(View view) {
    windowManager.removeViewImmediate(overlayView);
  }

  private void saveTypedRecipe(EditText recipeName, View view) {
    // Builds a new recipe from the image overlay: the name is the EditText content as typed, with
    // a random local id, the current time, status 1, no tags and one cover-photo media item
    // pointing at the copied image file.
    Recipe recipe = new Recipe();
    recipe.setName(recipeName.getText().toString());
    recipe.setFolderList(selectedFolders);
    recipe.setDate(new Date(System.currentTimeMillis()));
    recipe.setLocalRecipeId(UUID.randomUUID().toString());
    recipe.setStatus(1);
    recipe.setTagList(Collections.emptyList());
    List<Media> mediaList = new ArrayList<>();

      Media media = new Media();
      media.setLocalPath(sharedImagePath);
      media.setLocalId(UUID.randomUUID().toString());
      media.setRole("coverPhoto");
      mediaList.add(media);
      recipe.setMediaList(mediaList);

    presenter.saveRecipe(recipe);
    windowManager.removeViewImmediate(overlayView);
  }

  /**
   * Widget main items adapter section
   */

  private void onFolderItemClicked(List<FolderCheckItem> items, FolderWidgetAdapter itemsAdapter,
      AdapterView<?> adapterView, View view, int position, long id) {
    // Toggles the tapped folder, updates the selection and label, then redraws the list;
    // onChooseFolderItemClicked repeats these steps for the recipe picker.
    FolderCheckItem item = items.get(position);
    item.setChecked(!item.isChecked());
    updateFolderSelection(item);
    refreshFolderItem(items, itemsAdapter, position);
  }

  /**
   * Widget recipe picker items adapter section
   */

  private void onChooseFolderItemClicked(List<FolderCheckItem> items,
      FolderWidgetAdapter itemsAdapter, AdapterView<?> adapterView, View view, int position,
      long id) {
    FolderCheckItem item = items.get(position);
    item.setChecked(!item.isChecked());
    updateFolderSelection(item);
    refreshFolderItem(items, itemsAdapter, position);
  }

  public final void refreshFolderItem(List<FolderCheckItem> items, FolderWidgetAdapter itemsAdapter,
      int position) {
    items.set(position, items.get(position));
    // Passing the same list back makes the adapter redraw, so the new checked state becomes
    // visible.
    itemsAdapter.setItems(items);
  }

  public final void updateFolderSelection(FolderCheckItem item) {
    updateCategoryText(item);
    // A check adds the folder to selectedFolders, and an uncheck asks the folder to remove itself
    // from that list.
    if (item.isChecked()) {
      selectedFolders.add(item.getFolder());
    } else {
      item.getFolder().removeFolderFromList(selectedFolders);
    }
  }

  /**
   * Keeps the label as a comma-separated list of checked folder names. Example: "Soups,Desserts"
   * plus checking "Salads" gives "Soups,Desserts,Salads". Unchecking "Desserts" then removes that
   * exact name, giving "Soups,Salads".
   */
  public final void updateCategoryText(FolderCheckItem item) {
    // If reading the current label throws NullPointerException, the method continues from an empty
    // label.
    TextView categoryText = (TextView) overlayView.findViewById(R.id.categoryText);
    String folderText = "";
    try {
      folderText = categoryText.getText()
          .toString();
    } catch (NullPointerException e) {

    }
    String nextFolderName = item.getFolder()
        .getFolderName(this);
    if (item.isChecked()) {
      if (!folderText.isEmpty()) {
        folderText = folderText + ",";
      }
      folderText = folderText + nextFolderName;
    } else {
      // Only the first entry equal to the folder name is removed. For example, with two folders
      // both named "Soups" the label "Soups,Soups" becomes "Soups" when one of them is unchecked.
      List<String> names = new ArrayList<>(Arrays.asList(folderText.split(",")));
      names.remove(nextFolderName);
      folderText = TextUtils.join(",", names);
    }
    // Strips a single leading comma, so a label such as ",Soups" is shown as "Soups".
    if (folderText.startsWith(",")) {
      folderText = folderText.replaceFirst(",", "");
    }
    categoryText.setText(folderText);
  }

  public final void addFoldersToList(List<Folder> folderNames, List<FolderCheckItem> items) {
    // Wraps each folder in an unchecked FolderCheckItem, in the order the presenter returned them.
    for (Folder folder : folderNames) {
      items.add(new FolderCheckItem(false, folder));
    }
  }

  public final void openAppStore() {
    final String appPackageName = getPackageName();
    // Tries the market: scheme first; if no app can handle it, ActivityNotFoundException triggers
    // the fallback to the store's web page in a browser.
    try {
      startActivity(
          new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
    } catch (ActivityNotFoundException anfe) {
      startActivity(new Intent(Intent.ACTION_VIEW,
          Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
    }
  }


// Permission request codes
  private int PERMISSION_WRITE_EXTERNAL_STORAGE = 301;
  private int PERMISSION_READ_EXTERNAL_STORAGE = 300;
  private int PERMISSION_READ_EXTERNAL_MEDIA = 302;

  /* Stores the query and marks the search fragment to be shown on resume */
  public void setSearchQuery(String s){
    // Static state, so whichever MainActivity resumes next will open the search fragment with this
    // query.
    searchQuery = s;
    searchPending = true;
  }

  public void clearSearchQuery(){
    searchQuery = "";
    searchPending = false;
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Each overlay-permission code re-runs the step that asked for permission. resultCode is not
    // read; the re-run step checks canDrawOverlays itself and asks again if permission is still
    // missing.
    switch (requestCode) {
      case REQUEST_SHARE_TEXT:
        handleSharedText();
        break;
      case REQUEST_SHARE_IMAGE:
        checkPermissionThenShowOverlay();
        break;
      case REQUEST_CHOOSE_FOLDER:
        showChooseFolderOverlay();
        break;
      case REQUEST_RECIPE_PICKER:
        showChooseFolderDialog(pendingRecipe);
        break;
      case REQUEST_SHARE_NO_ACCOUNT:
        showNoAccountDialog();
        break;
      case REQUEST_SHARE_EXTRACT_ERROR:
        showExtractRecipeError();
        break;
    }

    // The permission codes are also checked here, so a result delivered to this callback with one
    // of them opens the image overlay as well.
    if(requestCode ==  PERMISSION_WRITE_EXTERNAL_STORAGE){
      showChooseFolderOverlay();
    }


    if(requestCode ==  PERMISSION_READ_EXTERNAL_STORAGE){
      showChooseFolderOverlay();
    }

    if(requestCode ==  PERMISSION_READ_EXTERNAL_MEDIA){
      showChooseFolderOverlay();
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // The image overlay is shown whether the permission was granted or denied, because
    // grantResults is not read.
    if (requestCode == PERMISSION_WRITE_EXTERNAL_STORAGE
        || requestCode == PERMISSION_READ_EXTERNAL_STORAGE
        || requestCode == PERMISSION_READ_EXTERNAL_MEDIA) {
      showChooseFolderOverlay();
    }
  }

/**
 * Overlay for saving a shared image as a new recipe
 * */

  public void showChooseFolderOverlay(){

    // Same pattern as the other overlays: without overlay permission the settings page opens, and
    // REQUEST_CHOOSE_FOLDER brings the flow back to this method.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
            Uri.parse("package:" + getPackageName()));
        startActivityForResult(intent, REQUEST_CHOOSE_FOLDER);
    } else {
        LayoutInflater inflater = LayoutInflater.from(this);
        overlayView = inflater.inflate(R.layout.dialog_choose_folder, null);
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;
        layoutParams.width = width;
        layoutParams.height = height;

        List<FolderCheckItem> items = new ArrayList<>();
        FolderWidgetAdapter itemsAdapter =
            new FolderWidgetAdapter(getLayoutInflater(), items, this);
        selectedFolders = new ArrayList<>();

        Button importRecipe = (Button) overlayView.findViewById(R.id.buttonImportRecipe);
        ImageView recipeImage = (ImageView) overlayView.findViewById(R.id.iwRecipeImage);
        HorizontalListView horizontalListView =
            (HorizontalListView) overlayView.findViewById(R.id.folderWidgetView);
        ImageView close = (ImageView) overlayView.findViewById(R.id.ivClose);
        ConstraintLayout clPicker = (ConstraintLayout) overlayView.findViewById(R.id.background);

        close.setVisibility(View.VISIBLE);

        // The shared picker layout is reused for a new recipe: the toolbar gets a "new recipe"
        // title and the name field is made visible for typing.
        DorroLioToolbar toolbar = (DorroLioToolbar) overlayView.findViewById(R.id.toolbar);
        EditText recipeName = (EditText) overlayView.findViewById(R.id.etRecipeName);

        toolbar.setTitle(getString(R.string.new_recipe));
        recipeName.setVisibility(View.VISIBLE);
        horizontalListView.setAdapter(itemsAdapter);

        // The preview loads from the original shared Uri, while the saved recipe points at the
        // copied file from handleSharedImage.
        PhotoLoader.get()
            .load(sharedImageUri)
            .fit()
            .centerCrop()
            .into(recipeImage);

        addFoldersToList(presenter.getFolders(), items);

        horizontalListView.setOnItemClickListener((v, view, position, id) -> {
          onFolderItemClicked(items, itemsAdapter, v, view, position, id);
        });

        // Import builds and saves the typed recipe; tapping the background or the close icon only
        // removes the overlay.
        importRecipe.setOnClickListener(view -> saveTypedRecipe(recipeName, view));
        clPicker.setOnClickListener(view -> dismissChooseFolderBackground(view));
        close.setOnClickListener(view -> closeChooseFolderOverlay(view));

        windowManager.addView(overlayView, layoutParams);
        // Finishes the activity once the overlay is attached, as in the other overlay flows.
        finish();
    }
  }
}
