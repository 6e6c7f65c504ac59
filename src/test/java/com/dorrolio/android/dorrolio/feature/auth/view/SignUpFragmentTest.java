/*
 * Robolectric tests of the sign-up screen, reached from the settings tab, against one local stub
 * server shared by the class. Class setup registers one account so that signing up again with the
 * same e-mail gets the server's refusal. Each test opens the screen through openSignUp, fills all
 * three fields and taps sign-up through fill, then waits for a text. Here post returns the reply
 * code rather than asserting it. This lets the success test confirm afterwards, by asking the
 * token endpoint, that the new account really exists on the server.
 */
package com.dorrolio.android.dorrolio.feature.auth.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dorrolio.android.R;
import com.dorrolio.android.dorrolio.ScreenDriver;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import stubserver.StubServer;

/**
 * Sign-up from the app's start: Settings, Account, Create account.
 */
@RunWith(RobolectricTestRunner.class)
public class SignUpFragmentTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ScreenDriver.startServer();
        // This taken account is what aServerErrorIsShown signs up with again.
        assertEquals(200, post("api/v1/users", "{\"data\":{\"email\":\"taken@example.org\",\"password\":\"secret1\"}}"));
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Returns the HTTP status so callers choose what to assert; nothing here checks it.
     */
    private static int post(String path, String json) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        return connection.getResponseCode();
    }

    /**
     * Walks Settings, Account, Create account from the app's start and fails, naming the current
     * fragment, unless the sign-up screen is showing.
     */
    private static ScreenDriver openSignUp() {
        ScreenDriver app = ScreenDriver.start();
        app.tab(R.id.settingsDest);
        app.tap(app.activity.getString(R.string.account));
        app.tap(app.activity.getString(R.string.create_account));
        assertTrue(String.valueOf(app.current()), app.current() instanceof SignUpFragment);
        return app;
    }

    /**
     * Types e-mail, password and confirmation in that order, then taps sign-up; expects the
     * sign-up screen to be open already.
     */
    private static void fill(ScreenDriver app, String email, String password, String confirmation) {
        app.type("emailEditText", email);
        app.type("passwordEditText", password);
        app.type("confirmPasswordEditText", confirmation);
        app.tap("signUpButton");
    }

    @Test
    public void signingUpMakesTheAccountSignsInAndSyncs() throws Exception {
        ScreenDriver app = openSignUp();
        fill(app, "new@example.org", "secret2", "secret2");

        // The sync-done text shows that sign-up was followed by sign-in and a finished sync.
        app.waitForText(app.activity.getString(R.string.sync_done_text));
        // A 200 from the token endpoint with the new credentials proves the server stored the
        // account with that password.
        assertEquals(200, post("api/v1/tokens", "{\"data\":{\"email\":\"new@example.org\",\"password\":\"secret2\"}}"));
    }

    @Test
    public void passwordsThatDifferAreShown() {
        ScreenDriver app = openSignUp();
        // The confirmation differs from the password, so the screen should report the mismatch
        // itself.
        fill(app, "other@example.org", "secret2", "secret3");

        app.waitForText(app.activity.getString(R.string.error_passwords_differ));
    }

    @Test
    public void aServerErrorIsShown() {
        ScreenDriver app = openSignUp();
        // The e-mail is the one registered in startServer, so the server refuses it; the screen
        // must show that message and stay open.
        fill(app, "taken@example.org", "secret2", "secret2");

        app.waitForText("An account with this e-mail address already exists.");
        assertTrue(app.current() instanceof SignUpFragment);
    }

    @Test
    public void termsOpenTheBrowser() {
        ScreenDriver app = openSignUp();
        app.tap("termsTextView");

        // Robolectric only records the intent; its action and data string show a browser was asked
        // to open the terms page.
        Intent started = shadowOf(app.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertTrue(started.getDataString(), started.getDataString().contains("terms"));
    }
}
