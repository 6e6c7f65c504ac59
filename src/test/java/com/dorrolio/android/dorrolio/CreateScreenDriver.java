/*
 * Test helpers for screen tests that reach past the UI: they build the app's storage and sign-in
 * objects straight from the generated factories, serve a recipe page from a local HTTP server, and
 * tap list rows and folder rows by what they show or carry. Each helper is static and drives the
 * main looper through ScreenDriver's idle and waitFor, so a tap's posted work has run before the
 * helper returns. Reads of storage go through storage(), which builds its own repository over the
 * app's database and preferences.
 */
package com.dorrolio.android.dorrolio;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrolio.android.dorrolio.data.Folder;
import com.dorrolio.android.dorrolio.data.Transaction;
import com.dorrolio.android.dorrolio.data.User;
import com.dorrolio.android.dorrolio.feature.folder.view.FolderSelectDialogFragment;
import com.dorrolio.android.dorrolio.feature.folder.view.FolderSelectViewItemsAdapter;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import unnamed.AuthUseCase;
import unnamed.AuthUseCaseFactory;
import unnamed.DataRepository;
import unnamed.DataRepositoryFactory;
import unnamed.PreferencesModuleFactory;
import unnamed.SettingsStoreFactory;

/**
 * What the create-recipe and discovery tests share beyond ScreenDriver: the app's storage, signing in,
 * a recipe page to import, list rows and folders to tap.
 */
public final class CreateScreenDriver extends ScreenDriver {

    /**
     * Private, so the class is used only through its static helpers; the null fills ScreenDriver's
     * activity field.
     */
    private CreateScreenDriver() {
        super(null);
    }

    /**
     * The fragment shown under the tag, waited for.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T shownFragment(FragmentManager manager, String tag) throws InterruptedException {
        // Waits for both the fragment and its view, so callers can read its widgets at once; after
        // waitFor's 400 rounds the test fails with the shown texts.
        waitFor(() -> manager.findFragmentByTag(tag) != null && manager.findFragmentByTag(tag).getView() != null);
        return (T) manager.findFragmentByTag(tag);
    }

    /**
     * The app's own storage, read as the graph builds it (the same database and preferences).
     */
    public static DataRepository storage() {
        // Each call builds a fresh graph from the factories, over the same application context.
        Provider context = InstanceFactory.create(RuntimeEnvironment.getApplication());
        // DoubleCheck makes this provider hand out one preferences instance for everything built
        // below.
        Provider preferences = DoubleCheck.provider(PreferencesModuleFactory.create(context));
        return (DataRepository) DataRepositoryFactory.create(context, preferences,
                SettingsStoreFactory.create(preferences)).get();
    }

    /**
     * A new account signed up and signed in the way SignIn does: the token is kept and the user
     * stored as the current one.
     */
    public static User signIn() {
        Provider context = InstanceFactory.create(RuntimeEnvironment.getApplication());
        Provider preferences = DoubleCheck.provider(PreferencesModuleFactory.create(context));
        Provider settingsStoreFactory = SettingsStoreFactory.create(preferences);
        // Wrapped in DoubleCheck so the use case and the saveUser call below share one repository
        // instance.
        Provider dataRepositoryProvider = DoubleCheck.provider(DataRepositoryFactory.create(context,
                preferences, (SettingsStoreFactory) settingsStoreFactory));
        AuthUseCase authUseCase = (AuthUseCase) DoubleCheck.provider(AuthUseCaseFactory.create(preferences,
                settingsStoreFactory, context, DoubleCheck.provider(settingsStoreFactory), dataRepositoryProvider)).get();
        // A fresh e-mail each call, so registering never meets an account left by an earlier run.
        String email = newEmail();
        // blockingGet waits for registration to finish, since the login below needs the account to
        // exist.
        authUseCase.register(email, "secret-1", new Transaction()).blockingGet();
        User user = authUseCase.login(email, "secret-1").blockingGet();
        ((DataRepository) dataRepositoryProvider.get()).saveUser(user).blockingGet();
        return user;
    }

    /**
     * A page on 127.0.0.1 at /recipe holding a schema.org Recipe in JSON-LD.
     */
    public static HttpServer serveRecipePage(String name, String ingredient, String step) throws IOException {
        // Port 0 lets the system pick a free port, which pageUrl reads back; the caller owns the
        // started server and stops it.
        HttpServer page = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        byte[] html = ("<html><head><script type=\"application/ld+json\">{\"@type\":\"Recipe\",\"name\":\"" + name + "\","
                + "\"recipeIngredient\":[\"" + ingredient + "\"],\"recipeInstructions\":[\"" + step + "\"]}</script></head>"
                + "<body>" + name + "</body></html>").getBytes(StandardCharsets.UTF_8);
        page.createContext("/recipe", exchange -> {
            exchange.getResponseHeaders().add("Content-Type", "text/html");
            // The length is known up front, so the body is sent with a fixed Content-Length,
            // written only after the headers.
            exchange.sendResponseHeaders(200, html.length);
            exchange.getResponseBody().write(html);
            exchange.close();
        });
        page.start();
        return page;
    }

    /**
     * Lays the list out on a phone-sized screen and taps the row showing the text.
     */
    public static void tapRow(RecyclerView list, String text) throws InterruptedException {
        List<String> seen = new ArrayList<>();
        // Up to 200 rounds of 25 ms, about five seconds, for the adapter to bind the row.
        for (int round = 0; round < 200; round++) {
            // Exact width and bounded height, then layout, make the list create and bind its
            // visible children.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 1080, list.getMeasuredHeight());
            // Cleared each round, so the failure message lists only the texts of the last layout.
            seen.clear();
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                List<String> texts = shownTexts(row);
                seen.addAll(texts);
                if (texts.contains(text)) {
                    row.performClick();
                    idle();
                    return;
                }
            }
            Thread.sleep(25);
            // Runs what the main thread queued meanwhile, such as an adapter update from
            // background work.
            idle();
        }
        throw new AssertionError("no row shows " + text + ": " + seen + " rows " + list.getChildCount() + " items " + (list.getAdapter() == null ? -1 : list.getAdapter().getItemCount()) + " shown " + list.isShown() + " h " + list.getMeasuredHeight());
    }

    /**
     * The ids of the stored folders shown under the name.
     */
    public static List<Integer> folderIds(Context context, String name) {
        List<Integer> ids = new ArrayList<>();
        // Only the folders getDefaults returns are searched; a name shared by several gives all
        // their ids, and no match gives an empty list.
        for (Folder folder : storage().getDefaults().blockingGet()) {
            if (name.equals(folder.getFolderName(context))) {
                ids.add(folder.getId());
            }
        }
        return ids;
    }

    public static List<Integer> folderIds(Context context, List<Folder> folders) {
        List<Integer> ids = new ArrayList<>();
        for (Folder folder : folders) {
            // Ids come back in the list's order.
            ids.add(folder.getId());
        }
        return ids;
    }

    /**
     * The folder rows show icons only: the row is found by the name its item carries.
     */
    public static void tapFolder(FolderSelectDialogFragment folders, String name) throws InterruptedException {
        RecyclerView list = folders.binding.itemsRecyclerView;
        // The adapter's current list is matched instead of shown text, since the rows carry no
        // text; index i is also the adapter position.
        List<FolderSelectViewItemsAdapter.ViewItem> items = folders.adapter.getCurrentList();
        for (int i = 0; i < items.size(); i++) {
            if (name.equals(items.get(i).getName())) {
                list.scrollToPosition(i);
                // After scrolling, a fixed 1080 by 1920 layout binds the row at position i so its
                // holder can be found and clicked.
                list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                list.layout(0, 0, 1080, 1920);
                list.findViewHolderForAdapterPosition(i).itemView.performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no folder " + name);
    }

    public static String pageUrl(HttpServer page) {
        return "http://127.0.0.1:" + page.getAddress().getPort() + "/recipe";
    }
}
