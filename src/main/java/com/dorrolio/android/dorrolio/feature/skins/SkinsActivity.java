/*
 * Lets the user pick one of eight named skins from a list, applies the chosen theme and saves its
 * index. Each entry is a SkinItem flag in skinItems, which the adapter shares, and selectedSkin
 * holds the index of the one flagged entry. Creation builds the adapter, then fills the list, then
 * marks the saved index. A tap re-themes the screen, saves the index and rebuilds the adapter.
 */
package com.dorrolio.android.dorrolio.feature.skins;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dorrolio.android.R;
import com.dorrolio.android.dorrolio.core.abstraction.ToolbarActivity;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import unnamed.SettingsPreferences;
import unnamed.SkinItem;
import unnamed.SkinsAdapter;
import unnamed.SkinsPresenter;
import unnamed.SkinsView;

public class SkinsActivity extends ToolbarActivity<SkinsView, SkinsPresenter> implements SkinsView {

    @Inject
    SettingsPreferences themePrefs;

    @BindView(R.id.rvSkins)
    RecyclerView rvSkins;

    @BindView(R.id.llBackground)
    LinearLayout llBackground;

    @BindView(R.id.tvChooseText)
    TextView tvChooseText;

    /**
     * Rebuilt on every skin change, so it should not be cached elsewhere.
     */
    public SkinsAdapter skinsAdapter;

    /**
     * Index into skinItems of the one selected entry; selectSkin relies on it to clear the old
     * flag.
     */
    public int selectedSkin = 0;

    /**
     * The same list instance is handed to each adapter, so items added after setupRecycler still
     * appear once the adapter refreshes.
     */
    public List<SkinItem> skinItems = new ArrayList<>();

    public static void start(Activity caller) {
        Intent activity = new Intent(caller, SkinsActivity.class);
        activity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        caller.startActivity(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter must exist before restoreSelection calls skinsAdapter.refresh(); it picks up
        // the list filled on the next line through the shared reference.
        setupRecycler();
        populateSkins();
        // The saved value is used directly as a list index, so it must lie between 0 and 7 or
        // get() throws.
        restoreSelection(themePrefs.getSavedTheme());
    }

    @Override
    public int obtainLayoutResId() {
        return R.layout.activity_skins;
    }

    /**
     * The position is not used; both colors are read from whatever theme is active when this runs.
     */
    public final void applyThemeColors(int position) {
        applyTitleColor();
        applyBackgroundColor();
    }

    public final void applyTitleColor() {
        int[] attrs = new int[] { R.attr.colorToolbarTitle};
        TypedArray typedArray = obtainStyledAttributes(attrs);
        // Falls back to 0 (fully transparent) when the theme lacks the attribute.
        int color = typedArray.getColor(0, 0);
        typedArray.recycle();
        tvChooseText.setTextColor(color);
        getToolbar().setTitleTextColor(color);
    }

    public final void applyBackgroundColor() {
        int[] attrs = new int[] { R.attr.colorBackground};
        TypedArray typedArray = obtainStyledAttributes(attrs);

        try {
            int color = typedArray.getColor(0, 0);
            llBackground.setBackgroundColor(color);
        } catch (Resources.NotFoundException ex) {
            try {
                Drawable drawable = typedArray.getDrawable(0);
                llBackground.setBackground(drawable);
            } catch (Resources.NotFoundException ex2) {
                llBackground.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            }
        }

        typedArray.recycle();
    }

    public final void populateSkins() {
        List<String> skins = new ArrayList<>();
        skins.add(getString(R.string.classic_theme));
        skins.add(getString(R.string.warm_theme));
        skins.add(getString(R.string.cool_theme));
        skins.add(getString(R.string.vintage_theme));
        skins.add(getString(R.string.country_theme));
        skins.add(getString(R.string.rose_theme));
        skins.add(getString(R.string.bbq_theme));
        skins.add(getString(R.string.gentleman_theme));

        for (String skin : skins) {
            skinItems.add(new SkinItem(false, skin));
        }
    }

    public final void setupRecycler() {
        rvSkins.setLayoutManager(new LinearLayoutManager(this));
        skinsAdapter = new SkinsAdapter(skinItems, this);
        skinsAdapter.setOnItemClickListener(this::selectSkin);
        rvSkins.setAdapter(skinsAdapter);
    }

    private void selectSkin(int position) {
        // Tapping the already selected skin does nothing.
        if (!skinItems.get(position).isSelected()) {
            skinItems.get(selectedSkin).setSelected(false);
            skinItems.get(position).setSelected(true);
            selectedSkin = position;
            // The theme is set before the colors are read, so applyThemeColors sees the new
            // theme's attributes.
            setAppTheme(selectedSkin);
            applyThemeColors(selectedSkin);
            themePrefs.saveTheme(selectedSkin);
            // A fresh adapter makes every row rebind and pick up the new theme.
            setupRecycler();
        }
    }

    public void restoreSelection(int position) {
        selectedSkin = position;
        skinItems.get(position).setSelected(true);
        skinsAdapter.refresh();
    }
}
