/*
 * Robolectric tests call AuthUseCase over real HTTP against a stub server on port 8080, with the
 * use case wired by hand from the generated Dagger factories. Before each test, createAuthUseCase
 * builds the providers in dependency order and keeps the Preferences and DataRepository
 * singletons, so tests can check the saved token and store the user. Every account gets a fresh
 * e-mail because the server lives for the whole class. failureOf runs a blocking call, expects it
 * to throw, and returns the NetworkException found as the exception's cause, whose code, internal
 * code and reason the tests compare.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import com.dorrolio.android.dorrolio.data.Recipe;
import com.dorrolio.android.dorrolio.data.Transaction;
import com.dorrolio.android.dorrolio.data.User;
import com.dorrolio.android.dorrolio.model.remote.rest.data.error.NetworkException;
import com.dorrolio.android.dorrolio.model.remote.rest.data.recipe.RecipeListResponse;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import stubserver.StubServer;

/**
 * AuthUseCase as AppComponentImpl creates it, against the server replacement (stubs/server) on
 * the port the app's server_base_url setting names.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AuthUseCaseTest {

    /**
     * Shared by all tests and started once, so accounts and recipes from one test remain visible
     * to the next.
     */
    private static StubServer server;

    private Preferences preferences;
    private DataRepository dataRepository;
    private AuthUseCase authUseCase;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(8080);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * The chain of AppComponentImpl.initialize, from the Context to AuthUseCaseFactory.
     */
    @Before
    public void createAuthUseCase() {
        Provider context = InstanceFactory.create(RuntimeEnvironment.getApplication());
        // DoubleCheck makes the provider hand out one instance, so the Preferences read back in
        // the tests are the ones the use case writes its token to.
        Provider preferencesProvider = DoubleCheck.provider(PreferencesModuleFactory.create(context));
        // The factory stays unscoped here because AuthUseCaseFactory.create takes both this
        // factory and, below, its single-instance wrapper.
        Provider settingsStoreFactory = SettingsStoreFactory.create(preferencesProvider);
        Provider dataRepositoryProvider = DoubleCheck.provider(DataRepositoryFactory.create(context,
                preferencesProvider, (SettingsStoreFactory) settingsStoreFactory));
        Provider settingsStoreProvider = DoubleCheck.provider(settingsStoreFactory);
        // The use case is taken once from its single-instance provider; each test gets a new one
        // because this method runs before each test.
        authUseCase = (AuthUseCase) DoubleCheck.provider(AuthUseCaseFactory.create(preferencesProvider,
                settingsStoreFactory, context, settingsStoreProvider, dataRepositoryProvider)).get();
        preferences = (Preferences) preferencesProvider.get();
        dataRepository = (DataRepository) dataRepositoryProvider.get();
    }

    private static String newEmail() {
        // A random UUID keeps addresses unique across tests, so registering never meets an account
        // that already exists.
        return "cook-" + UUID.randomUUID() + "@example.com";
    }

    private User signUpAndSignIn(String email) {
        // Registering alone saves no token, so the sign-in after it is what gives later calls
        // their authorization.
        authUseCase.register(email, "secret-1", new Transaction()).blockingGet();
        return authUseCase.login(email, "secret-1").blockingGet();
    }

    private Recipe newRecipe(User user, String name) {
        Recipe recipe = new Recipe();
        recipe.setUserId(user.getUserId());
        recipe.setLocalRecipeId(UUID.randomUUID().toString());
        recipe.setName(name);
        recipe.setDate(new Date());
        return recipe;
    }

    private List<Recipe> allRecipes(User user) {
        List<Recipe> recipes = new ArrayList<>();
        // toList gathers every page the list emits, and the loop flattens them into a single list
        // of recipes.
        for (RecipeListResponse page : authUseCase.getRecipeList(user.getUserId()).toList().blockingGet()) {
            recipes.addAll(page.getRecipeList());
        }
        return recipes;
    }

    private static NetworkException failureOf(Runnable call) {
        try {
            call.run();
        } catch (RuntimeException e) {
            // The cause, not the exception itself, has to be a NetworkException; the message names
            // the actual cause when it is not.
            assertTrue("not a NetworkException: " + e.getCause(), e.getCause() instanceof NetworkException);
            return (NetworkException) e.getCause();
        }
        fail("the call succeeded");
        // Never reached, since fail throws; it is there only because the method must return a
        // value.
        return null;
    }

    @Test
    public void anAccountSignedUpSignsInAndItsTokenGoesWithTheCalls() {
        String email = newEmail();

        User registered = authUseCase.register(email, "secret-1", new Transaction()).blockingGet();
        // Registration saves no token; only the sign-in on the next line does.
        assertNull(preferences.getSavedToken());
        User signedIn = authUseCase.login(email, "secret-1").blockingGet();

        assertNotNull(registered.getUserId());
        assertEquals(registered.getUserId(), signedIn.getUserId());
        assertEquals(email, signedIn.getAuthId());
        assertNotNull(preferences.getSavedToken());
        // A new account has bought nothing.
        assertEquals("[]", authUseCase.getUserRights(signedIn.getUserId()).blockingGet().getUserRights());
    }

    @Test
    public void theSavedTokenOpensOnlyItsOwnAccount() {
        // This account is registered but never signed in, so the token saved afterwards belongs to
        // the second account.
        User other = authUseCase.register(newEmail(), "secret-1", new Transaction()).blockingGet();
        signUpAndSignIn(newEmail());

        // Asking for the first account's rights with the second account's token gets 401 with the
        // internal code "invalid-token".
        NetworkException error = failureOf(() -> authUseCase.getUserRights(other.getUserId()).blockingGet());

        assertEquals("401", error.getErrorCode());
        assertEquals("invalid-token", error.getInternalCode());
    }

    @Test
    public void aWrongPasswordComesBackWithTheServersReason() {
        String email = newEmail();
        authUseCase.register(email, "secret-1", new Transaction()).blockingGet();

        NetworkException error = failureOf(() -> authUseCase.login(email, "wrong").blockingGet());

        assertEquals("401", error.getErrorCode());
        assertEquals("The e-mail address or the password is wrong.", error.getReason());
        // A failed sign-in leaves no token saved.
        assertNull(preferences.getSavedToken());
    }

    @Test
    public void recipesAreCreatedListedByPagesUpdatedAndDeleted() {
        User user = signUpAndSignIn(newEmail());
        List<Recipe> created = new ArrayList<>();
        // Twenty-five recipes, so that the list has to span more than one page.
        for (int i = 0; i < 25; i++) {
            created.add(authUseCase.createRecipe(newRecipe(user, "Soup " + i)).blockingGet());
        }
        assertTrue(created.get(0).getRemoteRecipeId() > 0);

        List<RecipeListResponse> pages = authUseCase.getRecipeList(user.getUserId()).toList().blockingGet();
        // Exactly two pages shows that the paging follows the next page and then stops.
        assertEquals(2, pages.size());
        List<String> names = new ArrayList<>();
        for (Recipe recipe : allRecipes(user)) {
            names.add(recipe.getName());
        }
        assertEquals(25, names.size());
        assertTrue(names.contains("Soup 0") && names.contains("Soup 24"));

        Recipe recipe = created.get(3);
        recipe.setName("Tomato soup");
        Recipe updated = authUseCase.updateRecipe(recipe).blockingGet();
        // The same remote id shows the update changed the existing recipe instead of creating a
        // new one.
        assertEquals(recipe.getRemoteRecipeId(), updated.getRemoteRecipeId());
        assertEquals("Tomato soup", updated.getName());

        // syncRecipe on the sixth recipe returns true and removes it, as the later list shows.
        assertTrue(authUseCase.syncRecipe(created.get(5)).blockingGet());
        List<String> left = new ArrayList<>();
        for (Recipe listed : allRecipes(user)) {
            left.add(listed.getName());
        }
        // 25 created minus the one removed; "Soup 3" is missing because it was renamed, not
        // deleted.
        assertEquals(24, left.size());
        assertTrue(left.contains("Tomato soup"));
        assertFalse(left.contains("Soup 3") || left.contains("Soup 5"));
    }

    @Test
    public void aNewAccountHasNoFoldersYetWhichTheSyncReadsAs404() {
        User user = signUpAndSignIn(newEmail());

        // A new account has no folders, and the server answers that with 404 rather than with an
        // empty list.
        NetworkException error = failureOf(() -> authUseCase.getCategories(user.getUserId()).blockingGet());

        assertEquals("404", error.getErrorCode());
    }

    @Test
    public void anUploadedPhotoIsServedBackWithItsProgressCounted() throws Exception {
        User user = signUpAndSignIn(newEmail());
        File photo = File.createTempFile("photo", ".jpg");
        // 100000 bytes; only the first three are set, the rest stay zero.
        byte[] bytes = new byte[100_000];
        bytes[0] = (byte) 0xFF;
        bytes[1] = (byte) 0xD8;
        bytes[2] = (byte) 0xFF;
        Files.write(photo.toPath(), bytes);
        AtomicLong transferred = new AtomicLong();

        // The progress callback receives byte counts that addAndGet sums, so the total can be
        // compared with the file's length.
        String url = authUseCase.uploadFile(user.getUserId(), photo, transferred::addAndGet).blockingGet();

        assertEquals(photo.length(), transferred.get());
        try (InputStream in = new URL(url).openStream()) {
            // The address returned by the upload serves the same bytes that were sent.
            assertArrayEquals(bytes, in.readAllBytes());
        }
    }

    /**
     * A page with a schema.org Recipe in a JSON-LD script and two ingredients, which the tests
     * below expect to be read into the recipe.
     */
    private static final String PEA_SOUP_PAGE = "<html><head><title>Soup</title>"
            + "<script type=\"application/ld+json\">{\"@context\":\"https://schema.org\",\"@type\":\"Recipe\","
            + "\"name\":\"Pea soup\",\"recipeIngredient\":[\"500 g peas\",\"1 l water\"],"
            + "\"recipeInstructions\":[{\"@type\":\"HowToStep\",\"text\":\"Boil the peas.\"}]}</script>"
            + "</head><body><h1>Pea soup</h1></body></html>";

    @Test
    public void aRecipeIsMadeFromThePageTheAppShowsForTheSignedInUser() {
        User user = signUpAndSignIn(newEmail());
        // Saving the user locally makes it the signed-in user, whose id the new recipe then
        // carries.
        dataRepository.saveUser(user).blockingGet();

        Recipe recipe = authUseCase.createFromHtml("http://127.0.0.1:8080/pea-soup", PEA_SOUP_PAGE).blockingGet();

        assertEquals("Pea soup", recipe.getName());
        assertEquals(2, recipe.getIngredients().size());
        assertEquals(user.getUserId(), recipe.getUserId());
    }

    @Test
    public void aSignedOutUserGetsThePageReadWithoutAnAccount() {
        // No user is stored here, so the page is read without an account and the recipe still gets
        // its name, ingredients and date.
        Recipe recipe = authUseCase.createFromHtml("http://127.0.0.1:8080/pea-soup", PEA_SOUP_PAGE).blockingGet();

        assertEquals("Pea soup", recipe.getName());
        assertEquals(2, recipe.getIngredients().size());
        assertNotNull("the recipe is saved with its date", recipe.getDate());
    }

    @Test
    public void theSubscriptionCheckFindsNoPurchase() {
        NetworkException error = failureOf(() -> authUseCase.getSubscriptions("com.dorrolio.android",
                "purchase-token", "com.dorrolio.android.dorrolio.month_version").blockingGet());

        // The server finds no purchase for these arguments and answers 404.
        assertEquals("404", error.getErrorCode());
    }
}
