package unnamed;

/**
 * The preferences screen; it reads and writes its switches through the presenter.
 */
public interface PreferencesView extends MvpView {
}
