/*
 * Robolectric tests run the recipe upload worker through a test WorkManager. They check the
 * outcome both on the stub server over plain HTTP and in local storage. Each test signs in,
 * launches the main screen and stores an offline recipe with a photo through
 * RecipeScreens.keepPhotos. It then calls runUpload, which schedules the unique work
 * "RecipeUploadWorker" through the worker's own scheduleJob, marks its constraints met, and waits
 * until it finishes or is queued again after an attempt. get, status and bytes ask the server
 * directly, so the assertions see what the server holds rather than what the app cached.
 */
package com.dorrolio.android.dorrolio.model.job.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.dorrolio.android.R;
import com.dorrolio.android.dorrolio.CreateScreenDriver;
import com.dorrolio.android.dorrolio.core.App;
import com.dorrolio.android.dorrolio.data.Media;
import com.dorrolio.android.dorrolio.data.Recipe;
import com.dorrolio.android.dorrolio.data.User;
import com.dorrolio.android.dorrolio.feature.main.view.MainHostActivity;
import com.dorrolio.android.dorrolio.feature.recipe.view.RecipeScreens;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import stubserver.StubServer;
import unnamed.DataRepository;

@RunWith(RobolectricTestRunner.class)
public class RecipeUploadWorkerTest {

    /**
     * One server for the whole class: recipes and photos from earlier tests stay on it, which is
     * why recipe names carry a random UUID.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = CreateScreenDriver.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void setUpWorkManager() {
        Context context = RuntimeEnvironment.getApplication();
        App app = (App) context;
        // The worker waits on a background thread for the upload's outcome, which comes on the main
        // thread: the app's own configuration (its executors and worker factory) keeps them apart.
        WorkManagerTestInitHelper.initializeTestWorkManager(context, app.getWorkManagerConfiguration());
    }

    @Test
    public void aRecipeSavedOfflineWithAPhotoReachesTheServerWithThatPhoto() throws Exception {
        User user = CreateScreenDriver.signIn();
        CreateScreenDriver.launch();
        DataRepository storage = CreateScreenDriver.storage();
        // The random suffix keeps the contains check on the server's list from matching a recipe
        // left by another test.
        Recipe recipe = offlineRecipe("Soda bread " + UUID.randomUUID());
        RecipeScreens.keepPhotos(storage, recipe, "loaf");
        // The photo's bytes are read from its local file before the upload, to compare with what
        // the server later serves.
        byte[] photo = java.nio.file.Files.readAllBytes(new java.io.File(recipe.getMediaList().get(0).getLocalPath()).toPath());

        assertEquals(WorkInfo.State.SUCCEEDED, runUpload());

        // page_size=50 asks for one page large enough to hold this test's recipe among those other
        // tests left behind.
        String recipes = get("api/v1/users/" + user.getUserId() + "/recipes?page_size=50");
        assertTrue(recipes, recipes.contains(recipe.getName()));
        // (?s) lets .* cross line breaks, and the greedy leading .* makes the capture the last
        // quoted http address containing "media/". If nothing matches, replaceAll returns the body
        // unchanged, which the next check rejects.
        String photoUrl = recipes.replaceAll("(?s).*\"(http[^\"]*media/[^\"]*)\".*", "$1");
        assertTrue(recipes, photoUrl.startsWith("http"));
        // Compared byte for byte, so any re-encoding or truncation of the photo on its way up
        // fails the test.
        assertTrue(java.util.Arrays.equals(photo, bytes(photoUrl)));
    }

    @Test
    public void aServerErrorLeavesTheRecipePendingForTheNextRun() throws Exception {
        CreateScreenDriver.signIn();
        CreateScreenDriver.launch();
        DataRepository storage = CreateScreenDriver.storage();
        Recipe recipe = offlineRecipe("Rye bread " + UUID.randomUUID());
        // The server knows no user 999999: it refuses the upload with 404.
        recipe.setUserId("999999");
        RecipeScreens.keepPhotos(storage, recipe, "rye");

        // ENQUEUED here means the work was put back in the queue after its attempt rather than
        // finishing as failed, so a later run can try again.
        assertEquals(WorkInfo.State.ENQUEUED, runUpload());

        boolean pending = false;
        for (Recipe stored : storage.getPendingRecipes().blockingGet()) {
            // Status 1 is what offlineRecipe sets. The OR over every pending row finds the recipe
            // whatever its position in the list.
            pending |= recipe.getLocalRecipeId().equals(stored.getLocalRecipeId()) && stored.getStatus() == 1;
        }
        assertTrue(pending);
    }

    @Test
    public void aChangeTheServerRefusesStaysPendingForTheNextRun() throws Exception {
        CreateScreenDriver.signIn();
        CreateScreenDriver.launch();
        DataRepository storage = CreateScreenDriver.storage();
        Recipe recipe = offlineRecipe("Barley bread " + UUID.randomUUID());
        RecipeScreens.keepPhotos(storage, recipe, "barley");
        assertEquals(WorkInfo.State.SUCCEEDED, runUpload());

        // The server knows no user 999999: it refuses the change with 404.
        Recipe uploaded = storage.searchByQuery(recipe.getLocalRecipeId()).blockingGet();
        // The uploaded copy is pointed at the unknown user, so the next upload's request for it is
        // refused.
        uploaded.setUserId("999999");
        // Status 2 marks the recipe as changed and due for upload; the final assertion checks that
        // it is still 2 after the refused run.
        uploaded.setStatus(2);
        storage.updateRecipe(uploaded).blockingGet();
        // The run's state is not checked here; only the recipe's stored status matters.
        runUpload();

        assertEquals(2, storage.searchByQuery(recipe.getLocalRecipeId()).blockingGet().getStatus());
    }

    @Test
    public void anUploadedPhotoIsKeptOnceAfterTheNextSync() throws Exception {
        CreateScreenDriver.signIn();
        MainHostActivity activity = CreateScreenDriver.launch();
        DataRepository storage = CreateScreenDriver.storage();
        Recipe recipe = offlineRecipe("Oat bread " + UUID.randomUUID());
        RecipeScreens.keepPhotos(storage, recipe, "oat");
        assertEquals(WorkInfo.State.SUCCEEDED, runUpload());

        // Home's pull to refresh syncs: the server lists the recipe with the photo just uploaded.
        SmartRefreshLayout refresh = activity.getCurrentFragment().requireView().findViewById(R.id.refreshLayout);
        // autoRefresh starts the same refresh a pull-down gesture would.
        refresh.autoRefresh();
        // Advances the main looper by three seconds so that the refresh's posted work and
        // animation get to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Waits for both the refresh to close and the recipe to carry a server id above 0, which
        // shows that the sync has written its result.
        CreateScreenDriver.waitFor(() -> !refresh.getState().isOpening && storage.searchByQuery(recipe.getLocalRecipeId())
                .blockingGet().getRemoteRecipeId() > 0);

        List<Media> photos = storage.searchByQuery(recipe.getLocalRecipeId()).blockingGet().getMediaList();
        // Exactly one: the sync must merge the server's copy of the photo into the local one
        // instead of adding a second entry.
        assertEquals(String.valueOf(photos), 1, photos.size());
    }

    @Test
    public void aPhotoDeletedOnTheDeviceLeavesTheServerWithTheNextUpload() throws Exception {
        CreateScreenDriver.signIn();
        CreateScreenDriver.launch();
        DataRepository storage = CreateScreenDriver.storage();
        Recipe recipe = offlineRecipe("Spelt bread " + UUID.randomUUID());
        RecipeScreens.keepPhotos(storage, recipe, "spelt");
        assertEquals(WorkInfo.State.SUCCEEDED, runUpload());
        Recipe uploaded = storage.searchByQuery(recipe.getLocalRecipeId()).blockingGet();
        Media photo = uploaded.getMediaList().get(0);
        String photoUrl = photo.getRemoteUrl();
        // A 200 before the deletion shows that the later 404 comes from the upload, not from an
        // address that was never served.
        assertEquals(200, status(photoUrl));

        // A photo known only by its address (as a sync brings it) is deleted as the photo screen
        // does: the recipe, changed, keeps the others and the photo is kept marked deleted.
        photo.setLocalPath(null);
        // Status 3 marks the photo as deleted.
        photo.setStatus(3);
        // The recipe's list drops the photo, so the deleted photo is stored only through
        // downloadMedia below.
        uploaded.setMediaList(new java.util.ArrayList<>());
        uploaded.setStatus(2);
        storage.updateRecipe(uploaded).blockingGet();
        storage.downloadMedia(photo).blockingGet();
        assertEquals(WorkInfo.State.SUCCEEDED, runUpload());

        // After the upload the server no longer serves the photo's address.
        assertEquals(404, status(photoUrl));
    }

    /**
     * A recipe never uploaded: it has a fresh local id, status 1, scaling 1.0, and no remote id or
     * user id, so callers set the user where it matters.
     */
    private static Recipe offlineRecipe(String name) {
        Recipe recipe = new Recipe();
        recipe.setLocalRecipeId(UUID.randomUUID().toString());
        recipe.setName(name);
        recipe.setDate(new Date());
        recipe.setScaling(1.0);
        recipe.setStatus(1);
        return recipe;
    }

    /** Schedules the upload as a saved recipe does, lets its constraints be met, and runs it. */
    private static WorkInfo.State runUpload() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Scheduling goes through the worker's own entry point, so the unique name and constraints
        // are the ones the app uses.
        RecipeUploadWorker.Companion.scheduleJob(context);
        List<WorkInfo> infos = WorkManager.getInstance(context).getWorkInfosForUniqueWork("RecipeUploadWorker").get();
        WorkManagerTestInitHelper.getTestDriver(context).setAllConstraintsMet(infos.get(0).getId());
        // Before its first run the work is also ENQUEUED, but with zero run attempts, so the
        // attempt count tells "not yet run" from "put back after a try".
        CreateScreenDriver.waitFor(() -> info(context).getState().isFinished()
                || info(context).getState() == WorkInfo.State.ENQUEUED && info(context).getRunAttemptCount() > 0);
        return info(context).getState();
    }

    private static WorkInfo info(Context context) {
        try {
            return WorkManager.getInstance(context).getWorkInfosForUniqueWork("RecipeUploadWorker").get().get(0);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The path is appended to the base address as it stands, so callers pass it without a leading
     * slash.
     */
    private static String get(String path) throws Exception {
        return new String(bytes(server.baseUrl() + path), StandardCharsets.UTF_8);
    }

    private static int status(String url) throws Exception {
        // Only the status line is read; the body is left unread.
        return ((HttpURLConnection) new URL(url).openConnection()).getResponseCode();
    }

    private static byte[] bytes(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // For codes of 400 and above getInputStream throws, so the body is taken from the error
        // stream instead.
        try (InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toByteArray();
        }
    }
}
