package unnamed;

/**
 * The old meal plan note screen: what every screen offers its presenter.
 */
public interface AddNoteView extends MvpView {
}
