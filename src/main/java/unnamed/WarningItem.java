package unnamed;

/**
 * A warning line of the settings list.
 */
public class WarningItem extends SettingsItem {

    public WarningItem(String title) {
        super(0, title);
    }
}
