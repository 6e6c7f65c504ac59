package unnamed;

/**
 * A settings row with an icon that opens a social page.
 */
public class SocialMenuOption extends SettingsItem {
    private final int iconRes;

    public SocialMenuOption(int id, String title, int iconRes) {
        super(id, title);
        this.iconRes = iconRes;
    }

    public int getIconRes() {
        return iconRes;
    }
}
