package unnamed;

/**
 * The last row of the old meal plan's day: add a recipe or a note.
 */
public class AddMealPlanItem {
}
