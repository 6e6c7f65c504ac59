package unnamed;

/**
 * The old skin picker as its presenter sees it: the shared dialogs only.
 */
public interface SkinsView extends MvpView {
}
