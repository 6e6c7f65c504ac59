package unnamed;

import javax.inject.Inject;

/**
 * Presenter of the preferences screen. Its four switches are the four stored switch flags, in the
 * order the screen lists them: screen lock, recipe order, reminders, landscape mode.
 */
public class PreferencesPresenter extends BasePresenter {

    @Inject
    public PreferencesPresenter() {
    }

    /**
     * The switches read the stored flags themselves, so there is nothing to load first.
     */
    public void onUpdateViewState() {
    }

    public boolean isScreenLockOn() {
        return pref.isSwitch1Enabled();
    }

    public void setScreenLock(boolean enabled) {
        pref.setSwitch1Enabled(enabled);
    }

    public boolean isRecipeOrder() {
        return pref.isSwitch2Enabled();
    }

    public void setRecipeOrder(boolean enabled) {
        pref.setSwitch2Enabled(enabled);
    }

    /**
     * Off until set; the screen shows this flag inverted.
     */
    public boolean isReminders() {
        return pref.isSwitch3Enabled();
    }

    public void setReminders(boolean enabled) {
        pref.setSwitch3Enabled(enabled);
    }

    public boolean isLandscapeMode() {
        return pref.isSwitch4Enabled();
    }

    public void setLandscapeMode(boolean enabled) {
        pref.setSwitch4Enabled(enabled);
    }
}
