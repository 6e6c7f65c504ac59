package unnamed;

import java.util.List;

/**
 * The old tutorial videos / settings switches screen.
 */
public interface VideoPrefsView extends MvpView {
    void showVideoItems(List<SettingsItem> settingsItems);

    void showSettingItems(List<SettingsItem> settingsItems);
}
