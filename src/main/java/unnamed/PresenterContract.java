package unnamed;

/**
 * Marker contract that adds nothing beyond MvpView.
 */
public interface PresenterContract extends MvpView {
}
