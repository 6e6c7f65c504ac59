package unnamed;

import com.dorrolio.android.dorrolio.data.Folder;

/**
 * A folder in the old folder pickers, with whether the user has ticked it.
 */
public class FolderCheckItem {
    private boolean checked;
    private final Folder folder;

    public FolderCheckItem(boolean checked, Folder folder) {
        this.checked = checked;
        this.folder = folder;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public Folder getFolder() {
        return folder;
    }
}
