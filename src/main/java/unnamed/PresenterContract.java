package unnamed;

/**
 * Marker contract that adds nothing beyond BaseView.
 */
public interface PresenterContract extends BaseView {
}
