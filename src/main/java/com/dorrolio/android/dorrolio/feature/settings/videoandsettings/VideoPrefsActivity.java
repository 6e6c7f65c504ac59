/*
 * Shows either a list of video entries or a list of toggle settings in one RecyclerView, chosen by
 * an int extra that start puts on the intent. onCreate wires a SettingsAdapter with this activity
 * as both its click and toggle listener, then asks the presenter to load one of the two lists. The
 * presenter answers through showVideoItems or showSettingItems, and both hand the list to the
 * adapter. A row click maps an item id to a view intent for a fixed address, and a toggle maps an
 * item id to a setter on the injected SettingsPreferences.
 */
package com.dorrolio.android.dorrolio.feature.settings.videoandsettings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dorrolio.android.R;
import com.dorrolio.android.dorrolio.core.abstraction.ToolbarActivity;
import com.dorrolio.android.dorrolio.feature.settings.SettingsAdapter;

import java.util.List;

import javax.inject.Inject;

import unnamed.IntentHelper;
import unnamed.SettingsItem;
import unnamed.SettingsItemDecoration;
import unnamed.SettingsPreferences;
import unnamed.VideoPrefsPresenter;
import unnamed.VideoPrefsView;

public class VideoPrefsActivity extends ToolbarActivity<VideoPrefsView, VideoPrefsPresenter>
        implements VideoPrefsView, SettingsAdapter.OnItemClickListener,
        SettingsAdapter.OnPrefChangeListener {

    /**
     * Store that onPrefChanged writes each toggle into; it must be injected before any toggle
     * fires.
     */
    @Inject
    SettingsPreferences preferences;
    /**
     * onCreate uses this right after super.onCreate returns, so the view binding must already be
     * done by then.
     */
    @BindView(R.id.rvSettings)
    RecyclerView rvSettings;
    /**
     * Created in onCreate; showVideoItems and showSettingItems replace its rows, so presenter
     * results must not arrive before onCreate has built it.
     */
    public SettingsAdapter settingsAdapter;


    /**
     * Stores activityid under "activityid.bundle"; 10 opens the settings list, and any other
     * value, such as 0, opens the video list.
     */
    public static void start(Context context, int activityid) {
        Intent starter = new Intent(context, VideoPrefsActivity.class);
        // The 1 only sizes the bundle for its single key.
        Bundle args = new Bundle(1);
        args.putInt("activityid.bundle", activityid);
        starter.putExtras(args);
        context.startActivity(starter);
    }


    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        rvSettings.setLayoutManager(new LinearLayoutManager(this));
        rvSettings.setHasFixedSize(true);
        settingsAdapter = new SettingsAdapter();
        settingsAdapter.setItemClickListener(this);
        settingsAdapter.setPrefChangeListener(this);
        rvSettings.setAdapter(settingsAdapter);
        rvSettings.addItemDecoration(new SettingsItemDecoration(this));

        // Default when no extras arrive: 0 falls into the else branch and loads the video list.
        int activityid = 0;

        // getExtras() returns null for an intent without extras, and the catch turns that into the
        // default 0 instead of a crash; a missing key also reads as 0.
        try {
            activityid = getIntent().getExtras().getInt("activityid.bundle");
        } catch (NullPointerException e) {
        }
        //0=videos 10=settings
           if (activityid == 10) {
               // 10 is the only value that selects the settings rows and the settings title.
               presenter.loadSettingItems();
               getToolbar().setTitle(getResources().getString(R.string.settings));

           } else {
               presenter.loadVideoItems();
               getToolbar().setTitle(getResources().getString(R.string.watch_tutorial));
           }
    }

    @Override
    public void onItemClick(int id) {
        // Ids come from the rows the presenter supplied; ids 1 to 11 each open a fixed address
        // through a view intent, and any other id does nothing.
        switch (id) {
            case 1:
                startVideo(IntentHelper.createViewIntent("http://www.videos.example/static/images/video/recipe_OE_share_comressed.mp4"));
                break;
            case 2:
                startVideo(IntentHelper.createViewIntent("http://www.videos.example/static/images/video/sub_categories_by_tags_compressed.mp4"));
                break;
            case 3:
                startVideo(IntentHelper.createViewIntent("http://www.videos.example/static/images/video/Photo_From_Albums_compressed.mp4"));
                break;
            case 4:
                startVideo(IntentHelper.createViewIntent("http://www.videos.example/static/images/video/save_from_web_compressed.mp4"));
                break;
            case 5:
                startVideo(IntentHelper.createViewIntent("http://www.videos.example/static/images/video/save_from_web_compressed.mp4"));
                break;
            case 6:
                startVideo(IntentHelper.createViewIntent("http://www.videos.example/static/images/video/recipe_source_compressed.mp4"));
                break;
            case 7:
                startVideo(IntentHelper.createViewIntent("http://www.videos.example/static/images/video/save_web_non_supported_compressed.mp4"));
                break;
            case 8:
                startVideo(IntentHelper.createViewIntent("http://www.videos.example/static/images/video/iPhone_folder_change_compressed.mp4"));
                break;
            case 9:
                startVideo(IntentHelper.createViewIntent("https://vimeo.com/232302656"));
                break;
            case 10:
                startVideo(IntentHelper.createViewIntent("https://vimeo.com/232300159"));
                break;
            case 11:
                startVideo(IntentHelper.createViewIntent("https://vimeo.com/232309151"));
                break;

        }
    }

    /**
     * Every video row goes through this one call to launch its view intent.
     */
    public final void startVideo(final Intent intent) {
        startActivity(intent);
    }

    @Override
    public void onPrefChanged(final int id, final boolean isChecked) {
        // Ids 1 to 4 are the toggle rows; each stores isChecked in the matching preference, and
        // other ids are ignored.
        switch (id) {
            case 1:
                preferences.setViaData(isChecked);
                break;
            case 2:
                preferences.setViaWifi(isChecked);
                break;
            case 3:
                preferences.setShowVideo(isChecked);
                break;
            case 4:
                preferences.setVideoLandscapeMode(isChecked);
                // Runs after the store, so setLandscapeMode sees the new value if it reads the
                // preference.
                setLandscapeMode();
                break;
        }
    }

    @Override
    public void showVideoItems(List<SettingsItem> settingsItems) {
        // Replaces the adapter's rows with the video entries.
        settingsAdapter.setItems(settingsItems);
    }

    @Override
    public void showSettingItems(List<SettingsItem> settingsItems) {
        // Same path as showVideoItems; the two differ only in which presenter load leads to them.
        settingsAdapter.setItems(settingsItems);
    }

    @Override
    public int obtainLayoutResId() {
        // This layout must contain rvSettings, which the binding treats as required.
        return R.layout.activity_how_to_video;
    }
}
