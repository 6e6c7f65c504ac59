package unnamed;

/**
 * A settings row that opens something while enabled; a disabled one shows a check mark.
 */
public class MenuOption extends SettingsItem {
    private final boolean enabled;

    public MenuOption(int id, String title, boolean enabled) {
        super(id, title);
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
