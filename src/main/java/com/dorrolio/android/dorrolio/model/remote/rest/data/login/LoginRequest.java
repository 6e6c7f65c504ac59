/*
 * Holds the e-mail and password given at construction. There are no setters, so a request can't
 * change once it is made.
 */
package com.dorrolio.android.dorrolio.model.remote.rest.data.login;

/**
 * Outgoing sign-in body, written by LoginSerializer as {"meta":{},"data":{"email","password"}}.
 */
public class LoginRequest {

    private String email;
    private String password;

    public LoginRequest(String email, String password) {
        this.email = email;
        this.password = password;
    }

    public String getEmail() {
        return email;
    }

    public String getPassword() {
        return password;
    }
}
