package unnamed;

/**
 * A row of the old settings lists; SettingsAdapter picks the row's view type by its subtype.
 */
public abstract class SettingsItem {
    private final int id;
    private final String title;

    public SettingsItem(int id, String title) {
        this.id = id;
        this.title = title;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
