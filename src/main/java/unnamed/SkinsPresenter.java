package unnamed;

import javax.inject.Inject;

/**
 * Presenter of the old skin picker. The screen stores the skin itself, so nothing is asked of it
 * beyond what BasePresenter does.
 */
public class SkinsPresenter extends BasePresenter<SkinsView> {

    @Inject
    public SkinsPresenter() {
    }
}
