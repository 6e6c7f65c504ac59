package unnamed;

/**
 * A screen that handles the back press itself; true when it did.
 */
public interface ActionDialogListener {
    boolean onBackPressed();
}
