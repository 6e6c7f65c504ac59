package unnamed;

/**
 * A bold settings row that opens a social page.
 */
public class SocialEntry extends SettingsItem {

    public SocialEntry(int id, String title) {
        super(id, title);
    }
}
