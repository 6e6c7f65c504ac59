package unnamed;

/**
 * An empty row of the old meal plan, for the list drawn behind the meals.
 */
public class PlaceholderItem2 {
}
