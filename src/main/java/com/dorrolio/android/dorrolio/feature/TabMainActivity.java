/*
 * Hosts the app's two main screens as tabs, each tab running its own activity through an Intent.
 * onCreate reads a private preferences file and applies the stored theme before the layout is
 * inflated. It then builds and styles the tabs, and opens the full-version screen once, on the
 * first launch. Because onRestart recreates the activity, every return to it reruns that sequence
 * and rereads the theme.
 */
package com.dorrolio.android.dorrolio.feature;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.dorrolio.android.R;
import com.dorrolio.android.dorrolio.feature.fullversion.FullVersionActivity;
import com.dorrolio.android.dorrolio.feature.inspirationwall.InspirationWallActivity;
import com.dorrolio.android.dorrolio.feature.main.MainActivity;

import unnamed.FontUtils;

public class TabMainActivity extends TabActivity {
    public TabHost tabHost;
    public TabHost.TabSpec tabSpec;
    public SharedPreferences preferences = null;

    public static void start(Context context) {
        Intent starter = new Intent(context, TabMainActivity.class);
        // CLEAR_TOP means that if an instance is already in the task, the activities above it are
        // closed instead of a second copy being stacked.
        starter.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(starter);
    }

    /**
     * *********************************************************************************************
     * Load all necessary data
     * ***********************************************************************************************
     */

    public final void addTabs() {
        // The first tab added becomes the default current tab of the TabHost.
        addTab("MyRecipesActivity", getResources().getString(R.string.home_title), MainActivity.class);
        addTab("InspirationWallActivity", getResources().getString(R.string.inspiration_wall_title), InspirationWallActivity.class);
    }

    /**
     * The shared tabSpec field is overwritten on every call and only ever holds the last tab's
     * spec.
     */
    public final void addTab(String labelId, String title, Class<?> targetActivity) {
        tabSpec = tabHost.newTabSpec(labelId);
        tabSpec.setIndicator(title);
        Intent intent = new Intent(this, targetActivity);
        tabSpec.setContent(intent);
        tabHost.addTab(tabSpec);
    }

    public final void loadPreferences() {
        preferences = getSharedPreferences("dorrolio.preference", Context.MODE_PRIVATE);
    }

    public final void setupLayout() {
        // A missing key defaults to 0, the Classic style.
        int APP_THEME = preferences.getInt("APP_THEME", 0);
        applyTheme(APP_THEME);
        setContentView(R.layout.tab_main_layout);
    }

    /**
     * Maps a stored theme index to a style: 0 Classic through 7 Gentleman, so a stored 3 gives
     * Vintage. Any value outside 0–7 leaves the manifest theme in place, because the switch does
     * nothing for it.
     */
    public void applyTheme(int APP_THEME) {
        switch (APP_THEME) {
            case 0:
                setTheme(R.style.Classic);
                break;
            case 1:
                setTheme(R.style.Warm);
                break;
            case 2:
                setTheme(R.style.Cool);
                break;
            case 3:
                setTheme(R.style.Vintage);
                break;
            case 4:
                setTheme(R.style.Country);
                break;
            case 5:
                setTheme(R.style.Rose);
                break;
            case 6:
                setTheme(R.style.Steel);
                break;
            case 7:
                setTheme(R.style.Gentleman);
                break;
            default:
                break;
        }
    }

    /**
     * Restyles every tab indicator. This must run after addTabs, since it iterates over the tab
     * widget's current children.
     */
    public final void styleTabTitles() {
        Typeface custom_font = FontUtils.getFont(this, R.font.serifa_65_bold);
        ViewGroup box = tabHost.getTabWidget();
        int count = tabHost.getTabWidget().getChildCount();
        // The text colour is resolved from the current theme's colorText attribute, so it follows
        // the theme applied in setupLayout. If the attribute is absent, it falls back to 0, which
        // is fully transparent.
        TypedArray arr = obtainStyledAttributes(new int[]{R.attr.colorText});
        int textColor = arr.getColor(0, 0);
        arr.recycle();
        for (int i = 0; i < count; i++) {
            // Assumes each indicator view has a TextView with the platform title id, as the
            // default indicator built from a string does; the cast fails otherwise.
            TextView tv = (TextView) box.getChildAt(i).findViewById(android.R.id.title);
            tv.setAllCaps(false);
            tv.setTypeface(custom_font);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.tabTitleTextSize));
            tv.setTextColor(textColor);
        }
    }

    public final void showFullVersionOnFirstLaunch() {
        // The default is true, so a fresh install with no key counts as a first launch.
        boolean isFirstLaunch = preferences.getBoolean("IS_FIRST_LAUNCH", true);
        if (isFirstLaunch) {
            // The flag is cleared before the screen starts, so later launches and recreations skip
            // it. apply writes asynchronously.
            preferences.edit().putBoolean("IS_FIRST_LAUNCH", false).apply();
            FullVersionActivity.start(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters: setupLayout reads preferences, and setTheme must come before
        // setContentView and before super.onCreate so the views inflate with the chosen style.
        loadPreferences();
        setupLayout();
        super.onCreate(savedInstanceState);
        // getTabHost needs the content view set by setupLayout, which must contain the tab host.
        tabHost = getTabHost();
        addTabs();
        styleTabTitles();
        showFullVersionOnFirstLaunch();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Recreating reruns onCreate, so a theme index changed while this screen was stopped takes
        // effect, and the tabs are rebuilt.
        recreate();
    }

}
