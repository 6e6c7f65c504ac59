package unnamed;

/**
 * A settings row with a switch.
 */
public class PrefItem extends SettingsItem {
    private final boolean checked;

    public PrefItem(int id, String title, boolean checked) {
        super(id, title);
        this.checked = checked;
    }

    public boolean isChecked() {
        return checked;
    }
}
