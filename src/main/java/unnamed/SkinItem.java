package unnamed;

/**
 * A skin of the old skin picker: its name and whether it is the chosen one.
 */
public class SkinItem {
    private boolean selected;
    private final String name;

    public SkinItem(boolean selected, String name) {
        this.selected = selected;
        this.name = name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getName() {
        return name;
    }
}
