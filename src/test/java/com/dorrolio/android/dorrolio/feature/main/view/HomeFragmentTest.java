/*
 * Drives home and the screens it opens on a Robolectric activity through ScreenDriver, against a
 * stub server that the class shares. Some tests write recipes straight into the app's database
 * with storeRecipes and then switch tabs so home shows them. Others make accounts on the server
 * with the raw HTTP helpers http and upload, and sign in through the settings screens with signIn.
 * Pull-to-refresh tests start a sync with pullToRefresh and check its dialogs and the stored sync
 * time. One test stops the shared server, puts a failing relay in front of a fresh one, and starts
 * the shared server again when it is done.
 */
package com.dorrolio.android.dorrolio.feature.main.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import com.dorrolio.android.dorrolio.feature.recipe.view.preview.RecipePreviewFragment;

import com.sun.net.httpserver.HttpServer;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.dorrolio.android.dorrolio.data.Folder;
import com.dorrolio.android.dorrolio.data.Recipe;
import com.dorrolio.android.dorrolio.feature.purchase.view.PaywallFragment;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

import javax.inject.Provider;

import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

import stubserver.StubServer;
import unnamed.DataRepository;
import unnamed.DataRepositoryFactory;
import unnamed.PreferencesModuleFactory;
import unnamed.SettingsStoreFactory;

/**
 * Home from the app's start: its folders, side menu, create-recipe button and folder creation.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    /**
     * Reassigned in the relay test's cleanup, so stopServer stops whichever server is current at
     * the end.
     */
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
        // The two arrays pair by index: the i-th menu option must open the i-th screen, and back
        // must return home before the next option is tried.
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

        // Photo and web are only checked to be offered; typing is the one followed through to its
        // screen.
        assertTrue(app.texts().contains(app.activity.getString(R.string.create_recipe_from_photo)));
        assertTrue(app.texts().contains(app.activity.getString(R.string.create_recipe_from_web)));
        app.tap(app.activity.getString(R.string.create_recipe_by_typing));
        assertTrue(String.valueOf(app.current()), app.current() instanceof RecipeCreateTypeFragment);
    }

    @Test
    public void aFolderOpensItsRecipesAndARecipeFromThere() {
        ScreenDriver app = ScreenDriver.start();
        // One recipe is stored in folder 3. The trip to settings and back to home comes after that
        // write, so home is shown again with the stored data in place.
        Folder folder = storeRecipes(1, 3);
        app.tab(R.id.settingsDest);
        app.tab(R.id.homeDest);
        app.tap(folder.getFolderName(app.activity));

        assertTrue(String.valueOf(app.current()), app.current() instanceof FolderFragment);
        app.waitForText("Recipe 0");
        app.tap("Recipe 0");
        app.waitFor(() -> app.current() instanceof RecipePreviewFragment);
        // The preview may fill its name field later, so the wait keeps re-reading the text instead
        // of reading it once.
        EditText name = app.current().requireView().findViewById(R.id.nameEditText);
        app.waitFor(() -> "Recipe 0".contentEquals(name.getText()));
    }

    @Test
    public void aFoldersSharedRecipesWithoutSharedAccountsExplainSharing() throws Exception {
        ScreenDriver app = ScreenDriver.start();
        // A new account with no shared accounts; the shared tab is found by its label followed by
        // its count, here " (0)".
        signIn(app, "alone@example.org");
        app.tap(app.activity.getString(R.string.soups));
        app.waitFor(() -> app.current() instanceof FolderFragment);
        app.tap(app.activity.getString(R.string.recipe_type_shared) + " (0)");

        app.waitForText(app.activity.getString(R.string.title_folder_missing_content_shared));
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

        // Save turns on as an icon is picked once a name is typed (or as the keyboard closes, which
        // Robolectric has not)
        FolderCreateFragment create = (FolderCreateFragment) app.current();
        RecyclerView icons = create.binding.recyclerView;
        // At least one icon must exist, since the first is clicked below.
        assertTrue(icons.getAdapter().getItemCount() > 0);
        app.type("nameEditText", "Picnic");
        icons.findViewHolderForAdapterPosition(0).itemView.performClick();
        app.settle();
        app.tap(app.activity.getString(R.string.save));
        app.waitFor(() -> app.current() instanceof HomeFragment);

        RecyclerView home = app.current().requireView().findViewById(R.id.recyclerView);
        List<String> shown = app.rowTexts(home, R.id.titleTextView);
        // The new folder must be among home's row titles once save returns there.
        assertTrue(shown.toString(), shown.contains("Picnic"));
    }

    @Test
    public void aSyncAfterSigningInOnASecondDeviceBringsDownTheRecipeWithItsPhotoAndFolder() throws Exception {
        // The first device: signs up and in, keeps its folders with Picnic shown, uploads a photo
        // (upload token, then multipart) and the recipe in that folder, the way the app uploads.
        String email = "second-device@example.org";
        // The login answer gives the user id at meta.user_id and the bearer token at
        // data.token.access_token; both are used for every later call made as the first device.
        http("POST", "api/v1/users", null, "{\"data\":{\"email\":\"" + email + "\",\"password\":\"secret1\"}}");
        JsonObject login = JsonParser.parseString(http("POST", "api/v1/tokens", null,
                "{\"meta\":{},\"data\":{\"email\":\"" + email + "\",\"password\":\"secret1\"}}")).getAsJsonObject();
        String userId = login.getAsJsonObject("meta").get("user_id").getAsString();
        String token = login.getAsJsonObject("data").getAsJsonObject("token").get("access_token").getAsString();
        String user = "api/v1/users/" + userId;
        // Stores the account's folder list, two categories with their order and visibility,
        // through the same PUT the app uses.
        http("PUT", user + "/folders", token, "{\"meta\":{\"user_id\":\"" + userId + "\",\"comment\":\"\"},\"data\":{"
                + "\"clientmeta\":{\"updated\":\"2024-01-01T00:00:00Z\",\"clientApp\":\"AndroidClientApp\"},\"categories\":["
                + "{\"visible\":true,\"order\":0,\"id\":1},{\"visible\":true,\"order\":1,\"id\":57}],\"schema\":\"OE.1.0.0\"}}");
        // The upload URL comes from the upload token answer, and the photo's stored URL from the
        // multipart upload's answer, both read at data.url.
        String uploadUrl = JsonParser.parseString(http("GET", user + "/uploadtoken", token, null)).getAsJsonObject()
                .getAsJsonObject("data").get("url").getAsString();
        byte[] photo = jpeg();
        String photoUrl = JsonParser.parseString(upload(uploadUrl, token, photo)).getAsJsonObject()
                .getAsJsonObject("data").get("url").getAsString();
        // The recipe names that photo URL as its cover media and lists the second of the folders
        // stored above, so the second device must bring down both.
        http("POST", user + "/recipes", token, "{\"meta\":{\"user_id\":\"" + userId + "\"},\"data\":{"
                + "\"uuid\":\"second-device-scones\",\"name\":\"Cheese scones\","
                + "\"clientmeta\":{\"updated\":\"2024-01-02T10:00:00Z\",\"clientApp\":\"AndroidClientApp\"},"
                + "\"folders\":[{\"id\":57,\"visible\":true,\"order\":1}],"
                + "\"medias\":[{\"role\":\"coverPhoto\",\"mime\":\"image/jpeg\",\"url\":\"" + photoUrl + "\"}],"
                + "\"ingredients\":[{\"ordinal\":0,\"name\":\"cheddar\"}],\"steps\":[{\"ordinal\":0,\"text\":\"Bake.\"}],"
                + "\"favorite\":0,\"cook_soon\":0,\"schema\":\"OE.1.0.0\"}}");

        // This device: signs in on the sign-in screen, which syncs the account.
        ScreenDriver app = ScreenDriver.start();
        // Signing in on this device runs the sync; the done text means it has finished.
        app.tab(R.id.settingsDest);
        app.tap(app.activity.getString(R.string.account));
        app.tap(app.activity.getString(R.string.login_settings));
        app.type("emailEditText", email);
        app.type("passwordEditText", "secret1");
        app.tap("loginButton");
        app.waitForText(app.activity.getString(R.string.sync_done_text));
        app.tap(app.activity.getString(R.string.done));

        // Builds the app's repository from the same generated factories as storeRecipes, to read
        // what the sync stored.
        Provider context = InstanceFactory.create(RuntimeEnvironment.getApplication());
        Provider preferences = DoubleCheck.provider(PreferencesModuleFactory.create(context));
        DataRepository repository = DataRepositoryFactory.create(context, preferences,
                SettingsStoreFactory.create(preferences)).get();
        Recipe stored = null;
        // Keeps the last recipe with that name; if it is still null afterwards, the sync brought
        // none down.
        for (Recipe recipe : (List<Recipe>) repository.getRecipes().blockingGet()) {
            stored = "Cheese scones".equals(recipe.getName()) ? recipe : stored;
        }
        assertTrue(app.texts().toString(), stored != null);
        // The downloaded recipe must carry exactly one media whose remote URL is the uploaded
        // photo's.
        assertEquals(1, stored.getMediaList().size());
        assertEquals(photoUrl, stored.getMediaList().get(0).getRemoteUrl());
        app.tab(R.id.homeDest);
        app.waitFor(() -> app.current() instanceof HomeFragment);
        // Opening Picnic from home and finding the recipe there shows that its folder came down
        // with it.
        app.tap("Picnic");
        app.waitForText("Cheese scones");
    }

    /** Stores recipes in the app's own database, as a recipe screen does, all in one folder. */
    private static Folder storeRecipes(int count, int folderId) {
        // The context provider wraps the running application, and DoubleCheck keeps one
        // preferences instance for both the repository and the settings store built on it.
        Provider context = InstanceFactory.create(RuntimeEnvironment.getApplication());
        Provider preferences = DoubleCheck.provider(PreferencesModuleFactory.create(context));
        DataRepository repository = DataRepositoryFactory.create(context, preferences,
                SettingsStoreFactory.create(preferences)).get();
        // The folder is read by id first so every recipe can list it; the same Folder is returned
        // so callers can tap its name.
        Folder folder = repository.getFolder(folderId).blockingGet();
        for (int i = 0; i < count; i++) {
            Recipe recipe = new Recipe();
            // Ids r-0, r-1 and so on and names Recipe 0, Recipe 1 and so on follow the loop index,
            // and dates of 1000 ms plus i keep them distinct; a count of 3 gives three recipes in
            // the folder.
            recipe.setLocalRecipeId("r-" + i);
            recipe.setName("Recipe " + i);
            recipe.setDate(new Date(1000L + i));
            recipe.setStatus(1);
            recipe.setFolderList(new ArrayList<>(Collections.singletonList(folder)));
            // blockingGet finishes each save before the next, so every recipe is stored when the
            // method returns.
            repository.saveRecipe(recipe, null).blockingGet();
        }
        return folder;
    }

    @Test
    public void homeShowsEachFolderWithItsRecipeCount() {
        ScreenDriver app = ScreenDriver.start();
        // Three recipes in folder 3 must show up on home as a badge reading 3.
        storeRecipes(3, 3);
        app.tab(R.id.settingsDest);
        app.tab(R.id.homeDest);

        RecyclerView home = app.current().requireView().findViewById(R.id.recyclerView);
        List<String> badges = app.rowTexts(home, R.id.badgeTextView);
        assertTrue(badges.toString(), badges.contains("3"));
    }

    @Test
    public void atTheFreeLimitTheCreateButtonLeadsToThePaywall() {
        ScreenDriver app = ScreenDriver.start();
        // Twenty stored recipes are enough, in this test's expectation, for the create button to
        // show the upgrade message.
        storeRecipes(20, 3);
        app.tap("mainActionButton");

        app.waitForText(app.activity.getString(R.string.upgrade_schema));
        app.tap(app.activity.getString(R.string.tell_me_more));
        assertTrue(String.valueOf(app.current()), app.current() instanceof PaywallFragment);
    }

    /**
     * Paths are appended to the server's base URL without a leading slash. The token is sent as a
     * bearer header only when given, and a JSON body only when given, encoded as UTF-8.
     */
    private static String http(String method, String path, String token, String json) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        connection.setRequestMethod(method);
        if (token != null) {
            connection.setRequestProperty("Authorization", "Bearer " + token);
        }
        if (json != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
        }
        // Any answer but 200 fails the test here, before the body is read; the body comes back as
        // UTF-8 text.
        assertEquals(200, connection.getResponseCode());
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * Writes a single-part multipart body by hand with the boundary photo: the opening --photo
     * line and part headers, a blank line, the file bytes, then the closing --photo-- line.
     */
    private static String upload(String url, String token, byte[] file) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Authorization", "Bearer " + token);
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=photo");
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(("--photo\r\nContent-Disposition: form-data; name=\"file\"; filename=\"photo.jpg\"\r\n"
                    + "Content-Type: image/*\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
            out.write(file);
            out.write("\r\n--photo--\r\n".getBytes(StandardCharsets.ISO_8859_1));
        }
        assertEquals(200, connection.getResponseCode());
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * An 8 by 8 bitmap compressed as JPEG at quality 90 gives real image bytes to upload.
     */
    private static byte[] jpeg() {
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    private static void pullToRefresh(ScreenDriver app) {
        SmartRefreshLayout refresh = app.current().requireView().findViewById(R.id.refreshLayout);
        // autoRefresh starts the refresh without a touch; three seconds of looper time let its
        // animation and callbacks run before settling.
        refresh.autoRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        app.settle();
    }

    @Test
    public void pullingToRefreshWithoutAnAccountAsksToLogIn() {
        ScreenDriver app = ScreenDriver.start();
        pullToRefresh(app);

        app.waitForText(app.activity.getString(R.string.sync_not_logged_in_title));
    }

    /** Makes an account on the server and signs in to it through the settings' account screen; answers its user id. */
    private static String signIn(ScreenDriver app, String email) throws Exception {
        // The account is made through the API first, with the same password the UI types below;
        // its user id is read from meta.user_id.
        String account = "{\"data\":{\"email\":\"" + email + "\",\"password\":\"secret1\"}}";
        String userId = JsonParser.parseString(http("POST", "api/v1/users", null, account))
                .getAsJsonObject().getAsJsonObject("meta").get("user_id").getAsString();
        app.tab(R.id.settingsDest);
        app.tap(app.activity.getString(R.string.account));
        app.tap(app.activity.getString(R.string.login_settings));
        app.type("emailEditText", email);
        app.type("passwordEditText", "secret1");
        app.tap("loginButton");
        // The done text shows once the sign-in's sync ends; done closes it, and home must be
        // current again before the id is returned.
        app.waitForText(app.activity.getString(R.string.sync_done_text));
        app.tap(app.activity.getString(R.string.done));
        app.tab(R.id.homeDest);
        app.waitFor(() -> app.current() instanceof HomeFragment);
        return userId;
    }

    @Test
    public void pullingToRefreshSignedInSyncsWithTheServer() throws Exception {
        ScreenDriver app = ScreenDriver.start();
        signIn(app, "home@example.org");
        // the sync stores its time as its last step
        SharedPreferences prefs = app.activity.getSharedPreferences("dorrolio.preference", Context.MODE_PRIVATE);
        // Removing the stored time first means the wait below can pass only once this pull's sync
        // has finished, not the one run at sign-in.
        prefs.edit().remove("LAST_SYNC_TIME").commit();

        pullToRefresh(app);

        SmartRefreshLayout refresh = app.current().requireView().findViewById(R.id.refreshLayout);
        // The layout must have closed and the sync time must be back before the screen is checked
        // for an error.
        app.waitFor(() -> !refresh.getState().isOpening);
        app.waitFor(() -> prefs.getString("LAST_SYNC_TIME", null) != null);
        app.settle();
        assertFalse(app.texts().toString(), app.texts().contains(app.activity.getString(R.string.error)));
        // nobody was invited, so no invitation was accepted
        assertFalse(app.texts().toString(), app.texts().contains(app.activity.getString(R.string.invite_accepted_text)));
    }

    @Test
    public void aSyncThatFailedRunsAgainOnTheNextPull() throws Exception {
        // the server sits behind a relay that, once told, refuses every step of the sync after
        // the account's check (its transactions)
        server.stop();
        // A fresh stub server sits behind a relay on local port 8080; the shared one is stopped
        // first and started again in finally.
        StubServer real = StubServer.start(0);
        AtomicBoolean failing = new AtomicBoolean();
        AtomicInteger refused = new AtomicInteger();
        HttpServer relay = HttpServer.create(new InetSocketAddress("127.0.0.1", 8080), 0);
        relay.createContext("/", exchange -> {
            String path = exchange.getRequestURI().toString();
            // While failing is set, every path except transactions gets a 500 with the message
            // down and is counted, so the count shows how many sync requests reached the relay.
            if (failing.get() && !path.contains("/transactions")) {
                refused.incrementAndGet();
                byte[] error = "{\"error\":{\"internal_code\":\"internal-error\",\"code\":500,\"message\":\"down\"}}".getBytes();
                exchange.getResponseHeaders().add("Content-Type", "application/json");
                exchange.sendResponseHeaders(500, error.length);
                exchange.getResponseBody().write(error);
                exchange.close();
                return;
            }
            // Otherwise the request is replayed on the real server: the leading slash is dropped
            // because the base URL ends the path, and the method, every header and any body are
            // copied.
            HttpURLConnection connection = (HttpURLConnection) new URL(real.baseUrl() + path.substring(1)).openConnection();
            connection.setRequestMethod(exchange.getRequestMethod());
            exchange.getRequestHeaders().forEach((name, values) -> values.forEach(value -> connection.addRequestProperty(name, value)));
            byte[] body = exchange.getRequestBody().readAllBytes();
            if (body.length > 0) {
                connection.setDoOutput(true);
                connection.getOutputStream().write(body);
            }
            int code = connection.getResponseCode();
            // Error answers are read from the error stream, which can be null; a null stream is
            // forwarded as an empty body.
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            byte[] answer = in == null ? new byte[0] : in.readAllBytes();
            exchange.getResponseHeaders().add("Content-Type", String.valueOf(connection.getContentType()));
            // A length of -1 tells HttpServer that no body follows, used when the answer is empty;
            // String.valueOf turns a missing content type into the text null rather than passing
            // null.
            exchange.sendResponseHeaders(code, answer.length == 0 ? -1 : answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        relay.start();
        try {
            ScreenDriver app = ScreenDriver.start();
            // Sign-in runs while the relay still forwards everything, so the account exists before
            // failures start.
            signIn(app, "again@example.org");
            failing.set(true);
            pullToRefresh(app);
            SmartRefreshLayout refresh = app.current().requireView().findViewById(R.id.refreshLayout);
            // Waits until at least one request was refused and the layout has closed, then for the
            // error dialog carrying the relay's message, which is dismissed.
            app.waitFor(() -> refused.get() > 0 && !refresh.getState().isOpening);
            app.waitForText("down");
            app.tap(app.activity.getString(R.string.ok));
            // The count after the first pull; the second pull must raise it, which proves the sync
            // ran again.
            int asked = refused.get();
            // the layout takes a new pull only once the last one has closed, as a finger finds it
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            app.waitFor(() -> refresh.getState() == RefreshState.None);

            pullToRefresh(app);
            app.waitFor(() -> refused.get() > asked);
        } finally {
            relay.stop(0);
            real.stop();
            // The static field points at a new shared server, so stopServer and later tests still
            // have one.
            server = ScreenDriver.startServer();
        }
    }

    @Test
    public void theSyncAfterTheInvitedAccountAcceptedSaysSo() throws Exception {
        ScreenDriver app = ScreenDriver.start();
        // The inviter signs in through the UI. The invited account is made only through the API,
        // and the invite is sent from the inviter's user id.
        String userId = signIn(app, "inviter@example.org");
        String friend = "{\"data\":{\"email\":\"invited@example.org\",\"password\":\"secret2\"}}";
        String friendId = JsonParser.parseString(http("POST", "api/v1/users", null, friend))
                .getAsJsonObject().getAsJsonObject("meta").get("user_id").getAsString();
        http("POST", "api/v1/users/" + userId + "/group_invites", null, "{\"data\":{\"to_email\":\"invited@example.org\"}}");
        // the invited account accepts, as its app does when it lists its collections
        http("GET", "api/v1/users/" + friendId + "/collections?create_missing=true&detailed=true", null, null);

        pullToRefresh(app);

        // The next pull's sync must report the acceptance in a dialog, and buttonOk must close it.
        app.waitForText(app.activity.getString(R.string.invite_accepted_text));
        app.tap("buttonOk");
        assertFalse(app.texts().contains(app.activity.getString(R.string.invite_accepted_text)));
    }

    @Test
    public void withTenRecipesNotUploadedTheSyncReminderShowsAndLaterPutsItOff() {
        ScreenDriver app = ScreenDriver.start();
        // Ten recipes stored locally in folder 3; this test never sends them to a server.
        Folder folder = storeRecipes(10, 3);
        String reminder = app.activity.getString(R.string.reminder_text);
        // the reminder shows as home comes back, and stays until a button is pressed
        app.tab(R.id.settingsDest);
        app.tab(R.id.homeDest);
        app.waitForText(reminder);

        // Later closes the reminder; opening a folder and coming back to home must not bring it
        // back.
        app.tap(app.activity.getString(R.string.reminder_later));
        app.tap(folder.getFolderName(app.activity));
        app.activity.onBackPressed();
        app.settle();
        assertTrue(String.valueOf(app.current()), app.current() instanceof HomeFragment);
        assertFalse(app.texts().toString(), app.texts().contains(reminder));
    }
}
