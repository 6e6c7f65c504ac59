package unnamed;

/**
 * The meal plan note screen: MvpView and a way back once the note is saved.
 */
public interface MealPlanNoteView extends MvpView {
    void popBack();
}
