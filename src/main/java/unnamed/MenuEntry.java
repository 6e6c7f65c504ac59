package unnamed;

/**
 * A bold settings row; a navigable one opens something, the other shows a check mark.
 */
public class MenuEntry extends SettingsItem {
    private final boolean navigable;

    public MenuEntry(int id, String title, boolean navigable) {
        super(id, title);
        this.navigable = navigable;
    }

    public boolean isNavigable() {
        return navigable;
    }
}
