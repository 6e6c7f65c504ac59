package unnamed;

/**
 * A section title of the settings list, also the header row of the full version price list.
 */
public class HeaderItem extends SettingsItem {
    private boolean selected;

    public HeaderItem(String title) {
        super(0, title);
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
