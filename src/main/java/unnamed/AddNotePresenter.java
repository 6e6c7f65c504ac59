package unnamed;

import javax.inject.Inject;

/**
 * Presenter of the old meal plan note screen. The screen hands the note back through its own
 * callback, so nothing is asked of the presenter beyond the base.
 */
public class AddNotePresenter extends BasePresenter<AddNoteView> {

    @Inject
    public AddNotePresenter() {
    }
}
