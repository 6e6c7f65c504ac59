/*
 * Robolectric tests of the sign-in screen, reached from the settings tab, run against one local
 * stub server that lives for the whole class. Class setup registers an account on that server, so
 * a sign-in with its credentials can succeed and a wrong password is refused by the server itself.
 * Each test first calls openSignIn, which walks the menus and checks the screen. It then types
 * into fields found by their view names, taps the login button and waits for the resulting text.
 * The server is stopped once after the last test.
 */
package com.dorrolio.android.dorrolio.feature.auth.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
 * Sign-in from the app's start: Settings, Account, Log in.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInFragmentTest {

    /**
     * Static so the account posted in startServer is seen by every test, not just the first.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Must come before post, which builds its URL from server.baseUrl().
        server = ScreenDriver.startServer();
        // post asserts a 200, so class setup fails at this point if the server refuses the
        // account.
        post("api/v1/users", "{\"data\":{\"email\":\"cook@example.org\",\"password\":\"secret1\"}}");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Sends the JSON body by POST to a path under the server's base URL and fails unless the reply
     * code is 200.
     */
    private static void post(String path, String json) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        // The body stream is closed before getResponseCode, which completes the request and reads
        // the reply.
        try (OutputStream out = connection.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, connection.getResponseCode());
    }

    private static ScreenDriver openSignIn() {
        ScreenDriver app = ScreenDriver.start();
        app.tab(R.id.settingsDest);
        app.tap(app.activity.getString(R.string.account));
        app.tap(app.activity.getString(R.string.login_settings));
        // The current fragment is the failure message, so a broken walk shows where navigation
        // ended.
        assertTrue(String.valueOf(app.current()), app.current() instanceof SignInFragment);
        return app;
    }

    @Test
    public void signingInSyncsTheAccount() {
        ScreenDriver app = openSignIn();
        app.type("emailEditText", "cook@example.org");
        app.type("passwordEditText", "secret1");
        app.tap("loginButton");

        // The sync-done text appears only after the login has reached the server and the sync that
        // follows it has finished.
        app.waitForText(app.activity.getString(R.string.sync_done_text));
    }

    @Test
    public void anEmptyFieldIsShown() {
        ScreenDriver app = openSignIn();
        app.type("emailEditText", "cook@example.org");
        // The password field is left empty, which should stop the login before any request and
        // show the empty-password error.
        app.tap("loginButton");

        app.waitForText(app.activity.getString(R.string.error_password_empty));
    }

    @Test
    public void aWrongPasswordIsShown() {
        ScreenDriver app = openSignIn();
        app.type("emailEditText", "cook@example.org");
        app.type("passwordEditText", "wrong-one");
        app.tap("loginButton");

        // The server's own error message is shown as received.
        app.waitForText("The e-mail address or the password is wrong.");
        app.tap("OK");
        // Dismissing the error must also clear the wait message and leave the user on the sign-in
        // screen to try again.
        assertFalse(app.texts().contains(app.activity.getString(R.string.login_wait_msg)));
        assertTrue(app.current() instanceof SignInFragment);
    }

    @Test
    public void forgotPasswordOpensTheBrowser() {
        ScreenDriver app = openSignIn();
        app.tap("forgotPasswordTextView");

        // Robolectric starts no browser; it only records the intent, which the test reads back
        // here.
        Intent started = shadowOf(app.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertTrue(started.getDataString(), started.getDataString().contains("forgot_password"));
    }
}
