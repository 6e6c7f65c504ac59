package com.dorrolio.android.dorrolio.model.remote.rest.data.login;

import com.dorrolio.android.dorrolio.data.User;

/**
 * LoginResponse class provides universal format for reading login responses.
 * User data like: token, userId, authId and special parameters are presented in this model.
 */
public class LoginResponse {

    /**
     * All fields are null until set. LoginDeserializer sets every field before returning, or
     * throws.
     */
    private User user;
    private String accessToken;
    private String accessTokenTimeStamp;

    /**
     * Empty no-arguments constructor.
     */
    public LoginResponse() {}

    /**
     * Setter for access token object.
     * @param accessToken ACCESS TOKEN
     */
    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    /**
     * Setter for access token time stamp.
     * @param accessTokenTimeStamp TIME STAMP
     */
    public void setAccessTokenTimeStamp(String accessTokenTimeStamp) {
        this.accessTokenTimeStamp = accessTokenTimeStamp;
    }

    /**
     * Setter for user object.
     * @param user USER OBJECT
     */
    public void setUser(User user) {
        this.user = user;
    }

    /**
     * Getter for access token value.
     * @return ACCESS TOKEN VALUE
     */
    public String getAccessToken() {
        return accessToken;
    }

    /**
     * Getter for access token time stamp.
     * @return TIME STAMP
     */
    public String getAccessTokenTimeStamp() {
        return accessTokenTimeStamp;
    }

    /**
     * Getter for user object.
     * @return USER OBJECT
     */
    public User getUser() {
        return user;
    }
}
