/*
 * Robolectric tests write through DataRepositoryImpl and read the data back through the repository
 * and also straight through RecipeDao and RecipeQueries. Those reads use the repository's own
 * SQLiteDatabase and JsonParser. createRepository builds the repository before each test from the
 * generated factories. The helpers build recipes attached to folders fetched from the repository,
 * build photo media, and run folder and text queries with the arguments the DAO expects. The tests
 * cover recipes with folders and media, deletion, first-run values, grocery lists, meal plans,
 * user rights from a login answer, purchases made signed out, and sign-out.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import com.dorrolio.android.dorrolio.data.Folder;
import com.dorrolio.android.dorrolio.data.GroceryList;
import com.dorrolio.android.dorrolio.data.Ingredient;
import com.dorrolio.android.dorrolio.data.Media;
import com.dorrolio.android.dorrolio.data.MealPlan;
import com.dorrolio.android.dorrolio.data.MealPlanList;
import com.dorrolio.android.dorrolio.data.Recipe;
import com.dorrolio.android.dorrolio.data.Right;
import com.dorrolio.android.dorrolio.data.Transaction;
import com.dorrolio.android.dorrolio.data.User;
import com.dorrolio.android.dorrolio.model.parser.JsonParser;
import com.dorrolio.android.dorrolio.model.remote.rest.data.login.LoginDeserializer;
import com.dorrolio.android.dorrolio.model.remote.rest.data.login.LoginResponse;
import com.google.gson.GsonBuilder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

/**
 * The local data as AppComponentImpl builds it: AppPreferences, the JsonParser with its
 * Preferences and the repository over a new SQLite database, read back through the DAO classes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DataRepositoryImplTest {

    private DataRepositoryImpl repository;
    private SQLiteDatabase db;
    private JsonParser parser;

    @Before
    public void createRepository() {
        Provider context = InstanceFactory.create(RuntimeEnvironment.getApplication());
        // DoubleCheck gives a single Preferences, shared by the repository and its settings store.
        Provider preferences = DoubleCheck.provider(PreferencesModuleFactory.create(context));
        // The factory's get builds the repository directly; it is called once, so each test owns
        // one repository.
        repository = (DataRepositoryImpl) DataRepositoryFactory.create(context, preferences,
                SettingsStoreFactory.create(preferences)).get();
        // The database and parser are taken from the repository so that the DAO reads below see
        // exactly what it wrote.
        db = repository.db();
        parser = repository.parser;
    }

    /**
     * Each folder id is resolved through getFolder, so the ids passed here are those of folders
     * already in the database, such as the defaults.
     */
    private Recipe recipe(String id, String name, long date, int... folderIds) {
        Recipe recipe = new Recipe();
        recipe.setLocalRecipeId(id);
        recipe.setName(name);
        recipe.setDate(new Date(date));
        List<Folder> folders = new ArrayList<>();
        for (int folderId : folderIds) {
            folders.add(repository.getFolder(folderId).blockingGet());
        }
        recipe.setFolderList(folders);
        return recipe;
    }

    private Media media(String id, String path) {
        Media media = new Media();
        media.setLocalId(id);
        media.setLocalPath(path);
        // Every test media gets the role "snapPhoto".
        media.setRole("snapPhoto");
        return media;
    }

    private List<Recipe> inFolder(int folderId) {
        // The folder's recipes are read through RecipeDao on the repository's database and parser,
        // not through a repository method.
        return (List<Recipe>) RecipeDao.getRecipesInFolder(db, parser, folderId, -1L, true, false).blockingGet();
    }

    private List<Recipe> search(String text) {
        // The text is wrapped in % for a substring LIKE match. The argument array must follow the
        // placeholders of searchQuery: the pattern five times, then "-1".
        String like = "%" + text + "%";
        return (List<Recipe>) RecipeDao.queryRecipes(db, RecipeQueries.searchQuery(text, false), parser,
                new String[]{like, like, like, like, like, "-1"}).blockingGet();
    }

    private static List<String> ids(List<Recipe> recipes) {
        List<String> ids = new ArrayList<>();
        for (Recipe recipe : recipes) {
            ids.add(recipe.getLocalRecipeId());
        }
        return ids;
    }

    @Test
    public void aRecipeSavedWithTwoFoldersComesBackInEachFolderAndFromSearch() {
        // The recipe is in folders 1 and 2. Its date, 2000, is later than the cake's 1000.
        Recipe soup = recipe("r-soup", "Tomato soup", 2000L, 1, 2);
        soup.setMediaList(new ArrayList<>(Arrays.asList(media("m-1", "/a.jpg"), media("m-2", "/b.jpg"))));
        repository.saveRecipe(soup, null).blockingGet();
        repository.saveRecipe(recipe("r-cake", "Cake", 1000L, 3), null).blockingGet();

        List<Recipe> first = inFolder(1);
        assertEquals(Arrays.asList("r-soup"), ids(first));
        assertEquals(Arrays.asList("r-soup"), ids(inFolder(2)));
        assertEquals(Arrays.asList("r-cake"), ids(inFolder(3)));
        // Each media once, although the recipe is joined with two folder rows.
        assertEquals(2, first.get(0).getMediaList().size());

        // "soup" matches only "Tomato soup", and the hit keeps both its media and both its
        // folders.
        List<Recipe> found = search("soup");
        assertEquals(Arrays.asList("r-soup"), ids(found));
        assertEquals(2, found.get(0).getMediaList().size());
        assertEquals(2, found.get(0).getFolderList().size());
    }

    @Test
    public void aDeletedRecipeLeavesEveryList() {
        Recipe soup = recipe("r-soup", "Soup", 2000L, 1);
        soup.setMediaList(new ArrayList<>(Arrays.asList(media("m-1", "/a.jpg"))));
        repository.saveRecipe(soup, null).blockingGet();
        repository.saveRecipe(recipe("r-stew", "Stew", 1000L, 1), null).blockingGet();

        repository.removeRecipe("r-soup").blockingGet();

        // After the removal the other recipe is the only one left, in each list, query and count
        // checked here.
        assertEquals(Arrays.asList("r-stew"), ids(repository.getAllRecipes().blockingGet()));
        assertEquals(Arrays.asList("r-stew"), ids(inFolder(1)));
        assertTrue(search("soup").isEmpty());
        assertEquals(Arrays.asList("r-stew"), ids(repository.getPendingRecipes().blockingGet()));
        assertEquals(1L, (long) repository.getRecipesCount().blockingGet());
        // Folder 1 held both recipes, so its counter drops to 1.
        assertEquals(1, repository.getFolder(1).blockingGet().getCounter());
        // Counted straight from the Media table, so the removed recipe's photo row must be gone
        // too.
        assertEquals(0L, db.compileStatement("SELECT COUNT(*) FROM Media").simpleQueryForLong());
    }

    @Test
    public void theDefaultFoldersExistOnANewDatabase() {
        List<Folder> folders = repository.getDefaults().blockingGet();

        // A new database holds exactly the folders that FolderUtils.buildFolders defines.
        assertEquals(FolderUtils.buildFolders().size(), folders.size());
        assertNotNull(repository.getFolder(FolderUtils.getDefaultFolderId()).blockingGet());
        assertTrue(repository.getStats().blockingGet());
        assertFalse(repository.getRate().blockingGet().isRated());
        // The install time is recorded as the current date the first time the rate record is read.
        assertEquals(CalendarFactory.currentDate(), repository.getRate().blockingGet().getInstalledAppTime());
    }

    @Test
    public void aGroceryListWrittenIsReadBackWhole() {
        Ingredient flour = new Ingredient();
        flour.setId("i-1");
        flour.setName("flour");
        flour.setAmount("200");
        GroceryList list = new GroceryList();
        list.setUuid("g-1");
        list.setUserId("17");
        list.setLastUpdateTime("2024-01-02T03:04:05Z");
        list.setIngredients(new ArrayList<>(Arrays.asList(flour)));
        // The recipe is never saved on its own; it comes back only as part of the grocery list.
        list.setRecipes(new ArrayList<>(Arrays.asList(recipe("r-bread", "Bread", 1000L))));

        repository.saveGroceryList(list).blockingGet();
        GroceryList read = repository.getHistory().blockingGet();

        assertEquals("g-1", read.getUuid());
        assertEquals("17", read.getUserId());
        assertEquals("2024-01-02T03:04:05Z", read.getLastUpdateTime());
        assertEquals(1, read.getIngredients().size());
        assertEquals("flour", read.getIngredients().get(0).getName());
        assertEquals("200", read.getIngredients().get(0).getAmount());
        assertEquals(Arrays.asList("r-bread"), ids(read.getRecipes()));
    }

    @Test
    public void aMealPlanWrittenIsReadBackWhole() {
        Recipe bread = recipe("r-bread", "Bread", 1000L);
        repository.saveRecipe(bread, null).blockingGet();
        // The year, month and day passed here are the same values used later to look the plan up
        // by date.
        MealPlan breakfast = new MealPlan(bread, 1, CalendarFactory.formatDate(2024, 0, 15));
        breakfast.setId("p-1");
        MealPlan note = new MealPlan();
        note.setId("p-2");
        // The second entry is a note with only a title, meal type and date, and is not tied to any
        // recipe.
        note.setFromRecipe("");
        note.setDishTitle("Leftovers");
        note.setMealType(3);
        note.setScheduledDate(CalendarFactory.formatDate(2024, 0, 16));
        MealPlanList plan = new MealPlanList();
        plan.setUuid("mp-1");
        plan.setUserId("17");
        plan.setLastUpdateTime("2024-01-02T03:04:05Z");
        plan.setMealPlan(new ArrayList<>(Arrays.asList(breakfast, note)));

        repository.saveMealPlan(plan).blockingGet();
        MealPlanList read = repository.getSyncState().blockingGet();

        assertEquals("mp-1", read.getUuid());
        assertEquals("17", read.getUserId());
        assertEquals("2024-01-02T03:04:05Z", read.getLastUpdateTime());
        assertEquals(2, read.getMealPlan().size());
        MealPlan first = read.getMealPlan().get(0);
        assertEquals("p-1", first.getId());
        // The title is never set on the first entry; it comes from the recipe given to its
        // constructor.
        assertEquals("Bread", first.getDishTitle());
        assertEquals(1, first.getMealType());
        assertEquals("r-bread", first.getRecipe().getLocalRecipeId());
        // Each date gets exactly its own entry: the recipe on the first date and the note on the
        // second.
        assertEquals(1, read.getMealPlanByDate(2024, 0, 15).size());
        assertEquals("Leftovers", read.getMealPlanByDate(2024, 0, 16).get(0).getDishTitle());
    }

    @Test
    public void theRightsOfAUserSignedInAreReadable() {
        // The login answer carries one right with an end date to the microsecond and a variables
        // object.
        LoginResponse login = new GsonBuilder()
                .registerTypeAdapter(LoginResponse.class, new LoginDeserializer()).create()
                .fromJson("{\"meta\":{\"user_id\":17,\"auth_id\":\"cook@example.com\"},"
                        + "\"data\":{\"token\":{\"access_token\":\"t\",\"access_token_timestamp\":\"x\"},"
                        + "\"user\":{\"rights\":[{\"right_type\":\"recipes\",\"end_date\":\"2030-01-01T12:00:00.000000Z\","
                        + "\"variables\":{\"max\":\"500\"}}],\"last_name\":\"Doe\"}}}", LoginResponse.class);

        repository.saveUser(login.getUser()).blockingGet();
        User user = repository.getAllTags().blockingGet();

        assertTrue(repository.isUserLoggedIn().blockingGet());
        assertEquals(1, user.getRights().size());
        Right right = user.getRights().get(0);
        assertEquals("recipes", right.getRightType());
        // parseDate turns the stored end date back into its date part, "2030-01-01".
        assertEquals("2030-01-01", parser.parseDate(right.getEndDate()));
    }

    @Test
    public void aPurchaseMadeSignedOutIsKeptUntilTheSubscriptionIsCancelled() {
        // getTrash is true on a new database and false once a user and a recipe are saved, as the
        // sign-out test shows.
        assertTrue(repository.getTrash().blockingGet());
        // With nothing bought, refresh gives a transaction whose package id is null.
        assertEquals(null, repository.refresh().blockingGet().getPackageId());
        Transaction transaction = new Transaction();
        transaction.setPackageId("extra_monthly_package_2020");
        // The end date must come back equal to the millisecond after it is stored.
        transaction.setEndDate(new Date(1893456000000L));

        repository.addTransaction(transaction).blockingGet();
        Transaction stored = repository.refresh().blockingGet();
        assertEquals("extra_monthly_package_2020", stored.getPackageId());
        assertEquals(new Date(1893456000000L), stored.getEndDate());

        // Cancelling the subscription drops the stored purchase, so the package id reads as null
        // again.
        repository.onSubscriptionCancelled().blockingGet();
        assertEquals(null, repository.refresh().blockingGet().getPackageId());
    }

    @Test
    public void signingOutEmptiesTheListsAndKeepsTheDefaultFolders() {
        User user = new User();
        user.setUserId("17");
        repository.saveUser(user).blockingGet();
        // This recipe is saved with the user id "17", unlike the others, which pass null.
        repository.saveRecipe(recipe("r-soup", "Soup", 1000L, 1), "17").blockingGet();
        assertFalse(repository.getTrash().blockingGet());

        repository.clearData().blockingGet();

        assertFalse(repository.isUserLoggedIn().blockingGet());
        assertTrue(repository.getAllRecipes().blockingGet().isEmpty());
        // Sign-out empties the recipes but leaves the full set of default folders in place.
        assertEquals(FolderUtils.buildFolders().size(), repository.getDefaults().blockingGet().size());
    }
}
