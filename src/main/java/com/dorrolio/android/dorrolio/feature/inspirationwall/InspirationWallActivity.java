/*
 * Runs an in-app browser on a WebView, with an address bar, back, forward, reload and home icons,
 * and a load progress bar, plus a dialog for filing a recipe into folders. Page changes go through
 * openUrl and onUrlNavigated, which report them to the presenter with handleNavigation.
 * updateNavigation takes a url list and a position, loads the chosen page and enables or greys the
 * arrows. currentUrl, homeUrl and the saved scroll offsets are shared by these paths, and
 * selectedFolderToAdd collects folders checked in the open dialog.
 */
package com.dorrolio.android.dorrolio.feature.inspirationwall;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.os.Bundle;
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

import androidx.annotation.ColorInt;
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
import com.dorrolio.android.dorrolio.data.Recipe;
import com.dorrolio.android.dorrolio.ui.view.ActionEditText;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.FolderCheckItem;
import unnamed.FolderWidgetAdapter;
import unnamed.ImageLoader;
import unnamed.InspirationWallPresenter;
import unnamed.InspirationWallView;
import unnamed.KeyboardUtils;
import unnamed.Logger;

public class InspirationWallActivity extends MvpActivity<InspirationWallView, InspirationWallPresenter> implements InspirationWallView {
	@BindView(R.id.toolbarWebView) ConstraintLayout toolbarWebView;
	@BindView(R.id.wvAddRecipe) WebView wvRecipes;
	@BindView(R.id.etWebUrl) ActionEditText etWebUrl;
	@BindView(R.id.toolbarNavIconBefore) AppCompatImageView ivBefore;
	@BindView(R.id.toolbarNavIconNext) AppCompatImageView ivNext;
	@BindView(R.id.toolbarNavIconUpdate) AppCompatImageView ivUpdate;
	@BindView(R.id.pbInToolbarWebView) ProgressBar pbInToolbarWebView;

	/**
	 * Start page: loaded when openUrl gets null or updateNavigation has no history, and compared
	 * in onPageFinished to restore the saved scroll.
	 */
	public String homeUrl = "http://inspiration.example/wall/2";
	/**
	 * Last url typed or followed; it is null until urlChanged, onUrlNavigated or finishWithResult
	 * sets it, so the create-recipe button can pass null.
	 */
	public String currentUrl;
	/**
	 * Folders checked in the open folder dialog; showFolderDialog replaces it with a new list each
	 * time, so choices never carry over.
	 */
	public List<Folder> selectedFolderToAdd = new ArrayList<>();
	public int scrollX = 0;
	public int scrollY = 0;

	@Override
	public int obtainLayoutResId() {
		return R.layout.activity_inspiration_wall;
	}

	@Override
	public void onPause() {
		super.onPause();
		presenter.resetState();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// State is cleared before handleIntent so the incoming intent is handled from a fresh
		// start.
		presenter.resetState();
		ivBefore.setVisibility(View.VISIBLE);
		ivNext.setVisibility(View.VISIBLE);
		ivUpdate.setVisibility(View.VISIBLE);
		configureWebSettings();
		etWebUrl.setText(homeUrl);
		etWebUrl.setCursorVisible(false);
		presenter.handleIntent(getIntent());
	}

	@Override
	public void finishWithResult() {
		setResult(Activity.RESULT_OK);
		currentUrl = presenter.normalizeUrl(homeUrl);
		presenter.resetState();
	}

	@Override
	public void onReset(Boolean isImport) {
		homeUrl = "http://inspiration.example/wall/2";
		etWebUrl.setText(homeUrl);
		// openUrl(null) loads homeUrl and installs a new WebViewClient; the chrome client is then
		// set so progress updates reach the toolbar bar.
		openUrl(null);
		configureChromeClient();
	}

	@OnEditorAction(R.id.etWebUrl)
	public boolean urlChanged() {
		KeyboardUtils.hideKeyboard(etWebUrl);
		String text = etWebUrl.getText().toString();
		// The typed text is normalized by the presenter, stored as currentUrl and handed to
		// openUrl, which for a non-null url only reports it to the presenter and does not load it
		// itself.
		String url = presenter.normalizeUrl(text);
		currentUrl = url;
		openUrl(url);
		etWebUrl.setCursorVisible(false);
		return true;
	}

	@Override
	public void onResume() {
		super.onResume();
		setAppTheme(getAppThemeInt());
	}

	@OnClick({R.id.toolbarNavIconUpdate, R.id.toolbarNavIconNext, R.id.toolbarNavIconBefore, R.id.ivToolbarHome, R.id.tvCreateWebRecipe})
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.toolbarNavIconUpdate:
				wvRecipes.reload();
				break;
			case R.id.toolbarNavIconNext:
				// Both arrows first move the WebView through its own history and then report the
				// step to the presenter.
				wvRecipes.goForward();
				presenter.handleNavigation(2, "GO_BACK");
				break;
			case R.id.toolbarNavIconBefore:
				wvRecipes.goBack();
				presenter.handleNavigation(2, "GO_FORWARD");
				break;
			case R.id.ivToolbarHome:
				openUrl(null);
				break;
			case R.id.tvCreateWebRecipe:
				presenter.createRecipeFromUrl(currentUrl);
				break;
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		dismissProgressDialog();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (wvRecipes != null) {
			wvRecipes.scrollTo(0, 0);
		}
	}

	@Override
	public String getUrl() {
		return currentUrl;
	}

	@Override
	public void updateNavigation(List<String> urls, int position) {
		@ColorInt int colorToolbarTitle;
		// The theme's toolbar title colour tints an enabled arrow; a disabled arrow gets
		// colorDisabled and is made unclickable.
		TypedArray typedArray = obtainStyledAttributes(new int[]{R.attr.colorToolbarTitle});
		colorToolbarTitle = typedArray.getColor(0, 0);
		typedArray.recycle();
		// With urls [a, b, c]: position 0 shows homeUrl with only next on, 2 loads b with both
		// arrows on, 3 loads c with next off; a position above 3 or below 0 matches no case and
		// leaves page and arrows as they were.
		if (urls.isEmpty()) {
			etWebUrl.setText(homeUrl);
			wvRecipes.loadUrl(homeUrl);
			ivBefore.setClickable(false);
			ivNext.setClickable(false);
			ivBefore.setColorFilter(getResources().getColor(R.color.colorDisabled), PorterDuff.Mode.SRC_IN);
			ivNext.setColorFilter(getResources().getColor(R.color.colorDisabled), PorterDuff.Mode.SRC_IN);
		} else if (position < urls.size() && position == 0) {
			etWebUrl.setText(homeUrl);
			wvRecipes.loadUrl(homeUrl);
			ivBefore.setColorFilter(getResources().getColor(R.color.colorDisabled), PorterDuff.Mode.SRC_IN);
			ivNext.setColorFilter(colorToolbarTitle, PorterDuff.Mode.SRC_IN);
			ivBefore.setClickable(false);
			ivNext.setClickable(true);
		} else if (position < urls.size() && position > 0) {
			etWebUrl.setText(urls.get(position-1));
			wvRecipes.loadUrl(urls.get(position-1));
			ivBefore.setColorFilter(colorToolbarTitle, PorterDuff.Mode.SRC_IN);
			ivNext.setColorFilter(colorToolbarTitle, PorterDuff.Mode.SRC_IN);
			ivBefore.setClickable(true);
			ivNext.setClickable(true);
		} else if (position == urls.size()) {
			etWebUrl.setText(urls.get(position-1));
			wvRecipes.loadUrl(urls.get(position-1));
			ivBefore.setColorFilter(colorToolbarTitle, PorterDuff.Mode.SRC_IN);
			ivNext.setColorFilter(getResources().getColor(R.color.colorDisabled), PorterDuff.Mode.SRC_IN);
			ivBefore.setClickable(true);
			ivNext.setClickable(false);
		}
		// loadUrl only starts the load, so these offsets still belong to the page on screen when
		// position is 1.
		if (position == 1) {
			scrollX = wvRecipes.getScrollX();
			scrollY = wvRecipes.getScrollY();
		}
	}

	@Override
	public void showFolderDialog(final Recipe recipe, List<Folder> folders) {
		List<FolderCheckItem> folderItemList = new ArrayList<>();
		FolderWidgetAdapter folderWidgetAdapter = new FolderWidgetAdapter(getLayoutInflater(), folderItemList, this);
		selectedFolderToAdd = new ArrayList<>();
		Dialog dialog = new Dialog(this, getAppTheme(getAppThemeInt()));
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_choose_folder);
		dialog.show();
		Button buttonImportRecipe = dialog.findViewById(R.id.buttonImportRecipe);
		TextView iwRecipeName = dialog.findViewById(R.id.iwRecipeName);
		ImageView iwRecipeImage = dialog.findViewById(R.id.iwRecipeImage);
		HorizontalListView listView = dialog.findViewById(R.id.folderWidgetView);
		listView.setAdapter(folderWidgetAdapter);

		iwRecipeName.setText(recipe.getName());
		ImageLoader.loadRecipeImage(recipe, iwRecipeImage, 40);
		populateFolderItems(folders, folderItemList);
		listView.setOnItemClickListener((parent, view, position, id) -> onFolderItemClick(folderItemList, dialog, folderWidgetAdapter, parent, view, position, id));
		buttonImportRecipe.setOnClickListener(v -> onImportRecipe(recipe, dialog, v));
	}

	private void onFolderItemClick(List<FolderCheckItem> folderItemList, Dialog dialog, FolderWidgetAdapter folderWidgetAdapter,
	                               AdapterView<?> parent, View view, int position, long id) {
		FolderCheckItem selectedItem = folderItemList.get(position);
		// The flag is flipped before toggleFolder, which reads isChecked to decide between adding
		// and removing.
		selectedItem.setChecked(!selectedItem.isChecked());
		toggleFolder(dialog, selectedItem);
		notifyAdapter(folderItemList, folderWidgetAdapter, position);
	}

	private void onImportRecipe(Recipe recipe, Dialog dialog, View v) {
		// Saves whatever selectedFolderToAdd holds at tap time, which is an empty list if nothing
		// was checked.
		saveRecipeFolders(recipe, dialog, selectedFolderToAdd);
	}

	public final void notifyAdapter(List<FolderCheckItem> folderItemList, FolderWidgetAdapter folderWidgetAdapter, int position) {
		FolderCheckItem selectedItem = folderItemList.get(position);
		// Putting the same item back and resubmitting the whole list makes the adapter redraw with
		// the new checked state.
		folderItemList.set(position, selectedItem);
		folderWidgetAdapter.setItems(folderItemList);
	}

	public final void populateFolderItems(List<Folder> folders, List<FolderCheckItem> folderItemList) {
		for (Folder folder : folders) folderItemList.add(new FolderCheckItem(false, folder));
	}

	public final void saveRecipeFolders(Recipe recipe, Dialog dialog, List<Folder> selectedFolders) {
		// The recipe's folder list is set to the selection, then the presenter saves it and the
		// dialog closes.
		recipe.setFolderList(selectedFolders);
		presenter.saveRecipe(recipe);
		dialog.dismiss();
	}

	/**
	 * categoryText holds the checked folder names joined by commas. Unchecking removes that exact
	 * name, so unchecking B in "A,B" gives "A", and unchecking A gives "B".
	 */
	public final void updateSelectedFolderText(Dialog dialog, FolderCheckItem item) {
		TextView categoryText = dialog.findViewById(R.id.categoryText);
		String currentText = categoryText.getText().toString();
		String folderName = item.getFolder().getFolderName(this);
		if (item.isChecked()) {
			// A comma is added only when text already exists: checking A on empty text gives A,
			// then checking B gives A,B.
			currentText = currentText.isEmpty() ? currentText : currentText + ",";
			currentText += folderName;
		} else {
			List<String> names = new ArrayList<>(Arrays.asList(currentText.split(",")));
			// remove drops only the first equal entry, so unchecking A in A,A leaves A.
			names.remove(folderName);
			currentText = TextUtils.join(",", names);
		}
		// A single leading comma is dropped, so ,B becomes B.
		currentText = currentText.startsWith(",") ? currentText.replaceFirst(",", "") : currentText;
		categoryText.setText(currentText);
	}

	public final void toggleFolder(Dialog dialog, FolderCheckItem item) {
		updateSelectedFolderText(dialog, item);
		if (item.isChecked()) {
			Folder folder = item.getFolder();
			String folderName = folder.getFolderName(this);
			// The display name from getFolderName is written into the folder before it joins the
			// selection that saveRecipe will receive.
			folder.setName(folderName);
			selectedFolderToAdd.add(folder);
		} else {
			item.getFolder().removeFolderFromList(selectedFolderToAdd);
		}
	}

	public final void configureChromeClient() {
		wvRecipes.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				updateProgress(newProgress);
			}
		});
	}

	@OnTextChanged(value = R.id.etWebUrl, callback = OnTextChanged.Callback.TEXT_CHANGED)
	public void editTextInput() {
		etWebUrl.setCursorVisible(true);
	}

	@SuppressLint("SetJavaScriptEnabled")
	public final void configureWebSettings() {
		WebSettings webSettings = wvRecipes.getSettings();
		// JavaScript, DOM storage and script-opened windows are enabled, and a fixed user agent
		// string is sent.
		webSettings.setJavaScriptEnabled(true);
		webSettings.setDomStorageEnabled(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setUserAgentString("wp-android-native");
	}

	public final void updateProgress(int progress) {
		if (pbInToolbarWebView != null) {
			pbInToolbarWebView.setProgress(progress);
			toolbarWebView.setBackground(getDrawable(R.drawable.bg_toolbar_shape));
			pbInToolbarWebView.setVisibility(View.VISIBLE);
			// Below 100 the bar shows on the shaped background; at 100 the plain background
			// returns and the bar hides, so 40 shows a 40 percent bar and 100 hides it.
			if (progress == 100) {
				toolbarWebView.setBackground(getDrawable(R.drawable.bg_toolbar));
				pbInToolbarWebView.setVisibility(View.INVISIBLE);
			}
		}
	}

	public final void openUrl(String url) {
		// A non-null url is only reported to the presenter here; a null url loads homeUrl directly
		// and reports with a null url.
		if (url != null) {
			presenter.handleNavigation(1, url);
		} else {
			wvRecipes.loadUrl(homeUrl);
			presenter.handleNavigation(3, null);
		}
		try {
			// A new WebViewClient replaces the previous one on every call; any exception while
			// setting it is logged and not rethrown.
			wvRecipes.setWebViewClient(new WebViewClient() {
				@Override
				public void onPageStarted(WebView view, String url, Bitmap favicon) {
					super.onPageStarted(view, url, favicon);
				}

				@Override
				public void onPageFinished(WebView view, String url) {
					if (url.equals(homeUrl)) {
						if (wvRecipes != null) {
							wvRecipes.scrollTo(scrollX, scrollY);
						}
					}
				}

				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					if (url.startsWith("http")) {
						onUrlNavigated(view, url);
					}
					// True for every url, so the WebView never follows a link on its own; links
					// starting with http, which covers https, are loaded by onUrlNavigated and all
					// others are dropped.
					return true;
				}
			});
		} catch (Exception e) {
			Logger.log(e);
		}
	}

	public final void onUrlNavigated(WebView view, String url) {
		if (url != null) {
			if (etWebUrl != null) {
				etWebUrl.setText(url);
			}
			view.loadUrl(url);
			// The url is recorded when history is empty or it differs from both currentUrl and
			// currentUrl with https in place of http; a page reached again under https loads but
			// is not recorded twice.
			if (presenter.getHistory().isEmpty()) {
				presenter.handleNavigation(1, url);
			} else {
				if (currentUrl != null) {
					String httpsCurrentUrl = currentUrl.replace("http","https");
					if (!url.equals(currentUrl) && !url.equals(httpsCurrentUrl)) {
						presenter.handleNavigation(1, url);
					}
				} else {
					presenter.handleNavigation(1, url);
				}
			}
			// currentUrl follows every navigation, recorded or not, so the next duplicate check
			// compares against this page.
			currentUrl = url;
		} else {
			presenter.handleNavigation(3, null);
		}
	}
}
