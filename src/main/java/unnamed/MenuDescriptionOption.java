/*
 * A settings row that adds a description line and a navigable flag to the id and title kept by
 * SettingsItem; both are fixed once built.
 */
package unnamed;

/**
 * A settings row with a description line under its title.
 */
public class MenuDescriptionOption extends SettingsItem {
    private final String description;
    /**
     * Read through isNavigable; the class itself never changes it.
     */
    private final boolean navigable;

    public MenuDescriptionOption(int id, String title, String description, boolean navigable) {
        super(id, title);
        this.description = description;
        this.navigable = navigable;
    }

    public String getDescription() {
        return description;
    }

    public boolean isNavigable() {
        return navigable;
    }
}
