/*
 * End-to-end Robolectric tests of sharing recipes between accounts. The app runs through AppDriver
 * against a stub server, and a second account is created and driven through the server's HTTP API
 * via call. Tests cover sending an invitation and listing pending ones, accepting one and seeing
 * the account listed, removing a shared account, and syncing down the other account's recipe after
 * acceptance. Each test signs up a fresh account with a new e-mail, so tests share no server data.
 * The @Config qualifiers fix the screen size for every test.
 */
package com.dorrolio.android.dorrolio.feature.share.view;

import static com.dorrolio.android.dorrolio.feature.mealplan.view.AppDriver.call;
import static com.dorrolio.android.dorrolio.feature.mealplan.view.AppDriver.newEmail;
import static com.dorrolio.android.dorrolio.feature.mealplan.view.AppDriver.tap;
import static com.dorrolio.android.dorrolio.feature.mealplan.view.AppDriver.waitFor;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dorrolio.android.R;
import com.dorrolio.android.dorrolio.data.Recipe;
import com.dorrolio.android.dorrolio.data.User;
import com.dorrolio.android.dorrolio.feature.main.view.HomeFragment;
import com.dorrolio.android.dorrolio.feature.mealplan.view.AppDriver;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.UUID;

import stubserver.StubServer;
import unnamed.DataRepository;

/**
 * Sharing recipes with other accounts, from the settings tab of the app's start, against the
 * server replacement; the other account is made and driven through the server's HTTP API.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class ShareAccountListFragmentTest {

    /**
     * Started once through AppDriver before the tests and stopped after them.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppDriver.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Another account, made through the server's HTTP API; answers its user id. */
    private static String otherAccount(String email) throws Exception {
        // Registers the account, then requests a token; the user id comes from the token reply's
        // meta.user_id. The e-mail is pasted into the JSON as is, so it must need no escaping.
        call("POST", "api/v1/users", "{\"data\":{\"email\":\"" + email + "\",\"password\":\"secret-2\"}}");
        return call("POST", "api/v1/tokens", "{\"data\":{\"email\":\"" + email + "\",\"password\":\"secret-2\"}}")
                .getAsJsonObject("meta").get("user_id").getAsString();
    }

    /**
     * Reaches the list by tapping the share entry's text on the settings tab, then waits until the
     * list fragment is current.
     */
    private static ShareAccountListFragment openSharedAccounts(AppDriver app) throws InterruptedException {
        app.tab(R.id.settingsDest);
        app.tapText(app.activity.getString(R.string.share_collection_str));
        waitFor(() -> app.current() instanceof ShareAccountListFragment);
        return (ShareAccountListFragment) app.current();
    }

    @Test
    public void anInvitationSentByEmailIsPendingForTheOtherAccount() throws Exception {
        AppDriver app = new AppDriver();
        app.signUpAndSignIn(newEmail());
        String friend = newEmail();
        String friendId = otherAccount(friend);

        ShareAccountListFragment list = openSharedAccounts(app);
        tap(list.binding.shareAccountsButton);
        waitFor(() -> app.current() instanceof SendInvitationFragment);
        SendInvitationFragment invitation = (SendInvitationFragment) app.current();
        // The friend's address is typed into the invitation form and sent with the main button.
        invitation.binding.emailInput.setText(friend);
        tap(invitation.binding.mainActionButton);

        // Polls the server until the friend's invitations name the friend. A checked exception
        // from call is rethrown as AssertionError because the lambda cannot throw it.
        waitFor(() -> {
            try {
                return call("GET", "api/v1/users/" + friendId + "/group_invites", null).toString().contains(friend);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void theListShowsTheInvitationsPending() throws Exception {
        AppDriver app = new AppDriver();
        User user = app.signUpAndSignIn(newEmail());
        String friend = newEmail();
        otherAccount(friend);
        // The invitation goes from the signed-in user to the friend, so the list is expected to
        // show it as pending.
        call("POST", "api/v1/users/" + user.getUserId() + "/group_invites", "{\"data\":{\"to_email\":\"" + friend + "\"}}");

        openSharedAccounts(app);

        waitFor(() -> app.texts().contains(friend));
    }

    @Test
    public void anInvitationReceivedIsAcceptedAndTheAccountListed() throws Exception {
        AppDriver app = new AppDriver();
        String email = newEmail();
        User user = app.signUpAndSignIn(email);
        String friend = newEmail();
        String friendId = otherAccount(friend);
        // This time the friend invites the user; the check below expects the invitation to be
        // accepted once the list has shown the friend.
        call("POST", "api/v1/users/" + friendId + "/group_invites", "{\"data\":{\"to_email\":\"" + email + "\"}}");

        openSharedAccounts(app);

        waitFor(() -> app.texts().contains(friend));
        // The server's collections for the user must name the friend after the list has shown
        // them.
        String collections = call("GET", "api/v1/users/" + user.getUserId() + "/collections", null).toString();
        assertTrue(collections, collections.contains(friend));
    }

    @Test
    public void aSharedAccountIsRemoved() throws Exception {
        AppDriver app = new AppDriver();
        String email = newEmail();
        User user = app.signUpAndSignIn(email);
        String friend = newEmail();
        String friendId = otherAccount(friend);
        call("POST", "api/v1/users/" + friendId + "/group_invites", "{\"data\":{\"to_email\":\"" + email + "\"}}");
        ShareAccountListFragment list = openSharedAccounts(app);
        waitFor(() -> app.texts().contains(friend));

        // Tapping the toolbar action comes before the delete icon is sought in the rows.
        tap(list.binding.toolbar.actionTextView);
        ShareAccountAdapter.ViewHolder row = null;
        // Scans the bound rows for the friend's e-mail; the last match wins, and row stays null if
        // no row matches.
        for (int i = 0; i < list.adapter.getItemCount(); i++) {
            ShareAccountAdapter.ViewHolder holder = (ShareAccountAdapter.ViewHolder) list.binding.recyclerView.findViewHolderForAdapterPosition(i);
            if (friend.equals(holder.binding.emailTextView.getText().toString())) {
                row = holder;
            }
        }
        tap(row.binding.deleteImageView);
        // Confirms removal through the dialog text.
        app.tapText(app.activity.getString(R.string.remove_from_favorites));

        // Passes only when the server has dropped the friend from the user's collections; the next
        // wait then checks that the list dropped them too.
        waitFor(() -> {
            try {
                return !call("GET", "api/v1/users/" + user.getUserId() + "/collections", null).toString().contains(friend);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        waitFor(() -> !app.texts().contains(friend));
    }

    @Test
    public void afterAcceptingTheSharedCollectionsRecipesComeDownInTheSync() throws Exception {
        AppDriver app = new AppDriver();
        String email = newEmail();
        app.signUpAndSignIn(email);
        DataRepository storage = app.dataRepository();
        String friend = newEmail();
        String friendId = otherAccount(friend);
        call("POST", "api/v1/users/" + friendId + "/group_invites", "{\"data\":{\"to_email\":\"" + email + "\"}}");
        openSharedAccounts(app);
        waitFor(() -> app.texts().contains(friend));
        // Tied to the friend's unique e-mail, so the name cannot match a recipe from another test.
        String name = "Soup of " + friend;
        // The recipe is created on the friend's account only after acceptance, so it can reach the
        // user only through the shared collection.
        call("POST", "api/v1/users/" + friendId + "/recipes",
                "{\"data\":{\"uuid\":\"" + UUID.randomUUID() + "\",\"name\":\"" + name + "\"}}");

        app.tab(R.id.homeDest);
        waitFor(() -> app.current() instanceof HomeFragment);
        SmartRefreshLayout refresh = ((HomeFragment) app.current()).requireView().findViewById(R.id.refreshLayout);
        // Starting a refresh on home's refresh layout starts the sync; the main looper then runs 3
        // seconds of scheduled work.
        refresh.autoRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        // Passes once a recipe with that name is in the device's local store.
        waitFor(() -> {
            for (Recipe recipe : storage.getAllRecipes().blockingGet()) {
                if (name.equals(recipe.getName())) {
                    return true;
                }
            }
            return false;
        });
    }
}
