package unnamed;

import com.dorrolio.android.R;
import com.dorrolio.android.dorrolio.data.Folder;
import com.dorrolio.android.dorrolio.data.Media;
import com.dorrolio.android.dorrolio.data.Recipe;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

/**
 * Presenter of the discovery tab: a browser over recipe sites (or a web search) with its own page
 * history, which sends the page shown to the server to make a recipe of it and saves that recipe
 * into the folders the user picks.
 */
public class DiscoveryPresenter extends BasePresenter<DiscoveryView> {
    /** The page of recipe sites on the app's server, under the server setting (server_base_url). */
    public static final String DISCOVERY_HOME_PATH = "static/html/web.extract.sites.2022.html";
    public static final String SEARCH_HOME_URL = "https://www.google.com/search?q=recipes";

    @Inject
    public RecipeUploadManager photoViewState;

    public ViewMode viewMode = ViewMode.Discovery;
    /**
     * The pages opened in this mode; historyIndex is the one shown, -1 before the first.
     */
    public final List<String> history = new ArrayList<>();
    public int historyIndex = -1;
    public CompositeDisposable disposables = new CompositeDisposable();

    @Inject
    public DiscoveryPresenter() {
    }

    @Override
    public void attach(MvpView view) {
        super.attach(view);
        // detach disposed the previous container.
        disposables = new CompositeDisposable();
        invalidateUserInfo();
    }

    @Override
    public void detach() {
        super.detach();
        if (!disposables.isDisposed()) {
            disposables.dispose();
        }
    }

    /**
     * The view is new (its web view has no history): it shows the page shown before, or the home
     * page of the mode the first time.
     */
    public void onUpdateViewState() {
        getView().viewModeChanged(viewMode, true);
        getView().setViewModesEnabled(true);
        if (historyIndex < 0) {
            openUrl(homeUrl());
        } else {
            String url = history.get(historyIndex);
            history.clear();
            history.add(url);
            historyIndex = 0;
            getView().loadUrl(url);
            updateNavigation();
        }
    }

    public void onUrlClicked(String url) {
        openUrl(url);
    }

    public void onPageLoaded() {
        updateNavigation();
    }

    public void goBack() {
        if (historyIndex > 0) {
            historyIndex--;
            getView().goBack();
            updateNavigation();
        }
    }

    public void goForward() {
        if (historyIndex < history.size() - 1) {
            historyIndex++;
            getView().goForward();
            updateNavigation();
        }
    }

    public void goHome() {
        openUrl(homeUrl());
    }

    /**
     * Back goes back in the page history; on the first page it leaves it to the view.
     */
    public void onBackPressed() {
        if (historyIndex > 0) {
            goBack();
        } else {
            getView().popBack();
        }
    }

    public void switchToDiscovery() {
        switchTo(ViewMode.Discovery);
    }

    public void switchToSearch() {
        switchTo(ViewMode.Search);
    }

    /**
     * Reads the page shown; its HTML comes back through sendHtml.
     */
    public void save() {
        if (historyIndex < 0) {
            return;
        }
        getView().showProgressDialog();
        getView().evaluateHtml(history.get(historyIndex));
    }

    /**
     * The server makes a recipe of the page; it is shown with the folders to choose from. html is
     * null when the page has no body.
     */
    public void sendHtml(String url, String html) {
        if (html == null) {
            onRecipeFailed(new IllegalStateException("No page source: " + url));
            return;
        }
        disposables.add(remoteSource.createFromHtml(url, html)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onRecipeCreated, this::onRecipeFailed));
    }

    /**
     * Saves the recipe into the folders chosen (none chosen: the default folder) and starts its
     * upload.
     */
    public void updateRecipe(Recipe recipe) {
        for (Media media : recipe.getMediaList()) {
            media.setLocalId(UUID.randomUUID().toString());
        }
        disposables.add(Single.fromCallable(() -> {
                    if (recipe.getFolderList().isEmpty()) {
                        List<Folder> folders = new ArrayList<>();
                        folders.add(localSource.getFolder(FolderUtils.getDefaultFolderId()).blockingGet());
                        recipe.setFolderList(folders);
                    }
                    return recipe;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::saveRecipe, this::onRecipeFailed));
    }

    private void saveRecipe(Recipe recipe) {
        // The collection id is set only for a signed-in user.
        if (userId != null) {
            recipe.setCollectionId(currentUserCollectionId);
        }
        safeShowProgress();
        disposables.add(localSource.saveRecipe(recipe, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onRecipeSaved, this::onRecipeFailed));
    }

    public final void onRecipeCreated(Recipe recipe) {
        // A recipe without a name means the page held none.
        if (recipe.getName() == null || recipe.getName().isEmpty()) {
            onRecipeFailed(new IllegalStateException("No recipe found"));
            return;
        }
        disposables.add(localSource.getDefaults()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(folders -> onFoldersLoaded(recipe, folders), this::onRecipeFailed));
    }

    public final void onFoldersLoaded(Recipe recipe, List<Folder> folders) {
        if (isAttached()) {
            getView().dismissProgressDialog();
            getView().showRecipe(recipe, folders);
        }
    }

    public final void onRecipeSaved(Recipe recipe) {
        photoViewState.scheduleUpload();
        if (isAttached()) {
            getView().dismissProgressDialog();
            getView().shortToast(context.getString(R.string.discovery_recipe_saved));
        }
    }

    public final void onRecipeFailed(Throwable error) {
        Logger.logError(error);
        if (isAttached()) {
            getView().dismissProgressDialog();
            getView().showActionDialog(context.getString(R.string.discovery_no_recipe));
        }
    }

    public final String homeUrl() {
        return viewMode == ViewMode.Search ? SEARCH_HOME_URL : context.getString(R.string.server_base_url) + DISCOVERY_HOME_PATH;
    }

    /**
     * The pages after the one shown are dropped, as in a browser.
     */
    public final void openUrl(String url) {
        while (history.size() > historyIndex + 1) {
            history.remove(history.size() - 1);
        }
        history.add(url);
        historyIndex = history.size() - 1;
        getView().loadUrl(url);
        updateNavigation();
    }

    public final void switchTo(ViewMode mode) {
        viewMode = mode;
        history.clear();
        historyIndex = -1;
        getView().viewModeChanged(mode, true);
        openUrl(homeUrl());
    }

    public final void updateNavigation() {
        if (!isAttached()) {
            return;
        }
        boolean atHome = historyIndex < 0 || homeUrl().equals(history.get(historyIndex));
        getView().backEnabledChanged(historyIndex > 0);
        getView().forwardEnabledChanged(historyIndex < history.size() - 1);
        getView().homeEnabledChanged(!atHome);
        getView().saveColorChanged(!atHome);
    }
}
