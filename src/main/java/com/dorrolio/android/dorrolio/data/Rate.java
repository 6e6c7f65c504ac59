package com.dorrolio.android.dorrolio.data;

/**
 * State of the application rating by the user.
 */
public class Rate {
    public static final int RECIPES_AMOUNT = 3;
    private static final int INSTALLED_NUM_DAYS = 3;
    private static final int ASKED_NUM_DAYS = 10;
    /** Indication that rate was done by user. */
    private Boolean isRated;

    private String installedAppTime;
    private String lastAskedTime;

    /**
     * Starts unrated, with both times as empty strings rather than null.
     */
    public Rate() {
        this.isRated = false;
        this.installedAppTime = "";
        this.lastAskedTime = "";
    }

    public String getInstalledAppTime() {
        return installedAppTime;
    }

    public String getLastAskedTime() {
        return lastAskedTime;
    }

    /**
     * @return true -- if application is rated by user, false -- another way
     */
    public Boolean isRated() {
        return isRated;
    }

    public void setInstalledAppTime(String installedAppTime) {
        this.installedAppTime = installedAppTime;
    }

    public void setLastAskedTime(String lastAskedTime) {
        this.lastAskedTime = lastAskedTime;
    }

    /**
     * Accepts null, which isRated() then returns as is.
     */
    public void setRated(Boolean rated) {
        isRated = rated;
    }
}
