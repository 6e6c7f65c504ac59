package unnamed;

/**
 * The build version line at the end of the settings list.
 */
public class BuildVersionItem extends SettingsItem {

    public BuildVersionItem(int id, String text) {
        super(id, text);
    }

    public String getText() {
        return getTitle();
    }
}
