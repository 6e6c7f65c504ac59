package unnamed;

/**
 * The old Favorite popup; everything it shows comes from PopupView.
 */
public interface FavoriteView extends PopupView {
}
