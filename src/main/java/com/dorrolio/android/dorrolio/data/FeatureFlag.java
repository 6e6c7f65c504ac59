/*
 * Plain holder for two version strings and two boolean switches, with getters and setters and no
 * logic.
 */
package com.dorrolio.android.dorrolio.data;

public class FeatureFlag {
    /**
     * Both strings start as empty rather than null, so readers get "" until a setter runs; a
     * setter given null stores null.
     */
    private String recipeSchemaVersion = "";

    private String minVersionAllowed = "";

    /**
     * Both booleans read false until set.
     */
    private boolean askUsersForReview;
    private boolean showFirsTimePurhcaseScreen;


    public String getMinVersionAllowed() {
        return minVersionAllowed;
    }

    public String getRecipeSchemaVersion() {
        return recipeSchemaVersion;
    }

    public boolean isAskUsersForReview() {
        return askUsersForReview;
    }

    public boolean isShowFirsTimePurhcaseScreen() {
        return showFirsTimePurhcaseScreen;
    }

    public void setAskUsersForReview(boolean askUsersForReview) {
        this.askUsersForReview = askUsersForReview;
    }

    public void setMinVersionAllowed(String minVersionAllowed) {
        this.minVersionAllowed = minVersionAllowed;
    }

    public void setRecipeSchemaVersion(String recipeSchemaVersion) {
        this.recipeSchemaVersion = recipeSchemaVersion;
    }

    public void setShowFirsTimePurhcaseScreen(boolean showFirsTimePurhcaseScreen) {
        this.showFirsTimePurhcaseScreen = showFirsTimePurhcaseScreen;
    }
}
