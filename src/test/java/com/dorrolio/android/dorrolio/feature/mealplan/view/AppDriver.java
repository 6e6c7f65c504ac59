package com.dorrolio.android.dorrolio.feature.mealplan.view;

import com.dorrolio.android.dorrolio.ScreenDriver;
import com.dorrolio.android.dorrolio.data.Transaction;
import com.dorrolio.android.dorrolio.data.User;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import unnamed.AuthUseCase;
import unnamed.DataRepository;

/**
 * Drives the app from its launcher intent as a user does (ScreenDriver), for the meal plan and sharing tests.
 */
public final class AppDriver extends ScreenDriver {

    public AppDriver() {
        super(launch());
    }

    /** Taps the shown view (in the activity or an open dialog) whose text is the given one, once it shows. */
    public void tapText(String text) {
        waitForText(text);
        tap(text);
    }

    /** The app's own AuthUseCase and DataRepository, as injected into the shown screen's presenter. */
    public AuthUseCase authUseCase() {
        return authUseCase(activity);
    }

    public DataRepository dataRepository() {
        return repository(activity);
    }

    /** Signs up a new account on the server and signs in with it the way SignIn stores the user. */
    public User signUpAndSignIn(String email) {
        AuthUseCase auth = authUseCase();
        auth.register(email, "secret-1", new Transaction()).blockingGet();
        User user = auth.login(email, "secret-1").blockingGet();
        user.setAuthId(email);
        dataRepository().saveUser(user).blockingGet();
        return user;
    }

    /** Calls the server's HTTP API as another client would. */
    public static JsonObject call(String method, String path, String body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:8080/" + path).openConnection();
        connection.setRequestMethod(method);
        if (body != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
        String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        return JsonParser.parseString(text).getAsJsonObject();
    }
}
