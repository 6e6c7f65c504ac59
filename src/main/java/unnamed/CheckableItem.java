package unnamed;

/**
 * A row of the full version price list that can be selected.
 */
public class CheckableItem {
    private boolean selected;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
