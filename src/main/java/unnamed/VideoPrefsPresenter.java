package unnamed;

import com.dorrolio.android.R;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Presenter of the old tutorial videos / settings switches screen. Row ids are the ones
 * VideoPrefsActivity maps: videos 1 to 11, switches 1 to 4.
 */
public class VideoPrefsPresenter extends BasePresenter<VideoPrefsView> {

    @Inject
    public SettingsPreferences settingsPreferences;

    @Inject
    public VideoPrefsPresenter() {
    }

    public void loadVideoItems() {
        String[] titles = context.getResources().getStringArray(R.array.video_tutorial_titles);
        List<SettingsItem> items = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            items.add(new MenuOption(i + 1, titles[i], true));
        }
        VideoPrefsView view = (VideoPrefsView) getView();
        if (view != null) {
            view.showVideoItems(items);
        }
    }

    /**
     * The switches show the stored values: upload over mobile data, over Wi-Fi, show videos and
     * landscape mode.
     */
    public void loadSettingItems() {
        String[] titles = context.getResources().getStringArray(R.array.video_pref_titles);
        boolean[] checked = {settingsPreferences.isViaData(), settingsPreferences.isViaWifi(),
                settingsPreferences.isShowVideo(), settingsPreferences.isVideoLandscapeMode()};
        List<SettingsItem> items = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            items.add(new PrefItem(i + 1, titles[i], checked[i]));
        }
        VideoPrefsView view = (VideoPrefsView) getView();
        if (view != null) {
            view.showSettingItems(items);
        }
    }
}
