package unnamed;

import com.dorrolio.android.dorrolio.data.Ingredient;

/**
 * An item row of the old grocery list.
 */
public class IngredientItem {
    private final Ingredient ingredient;

    public IngredientItem(Ingredient ingredient) {
        this.ingredient = ingredient;
    }

    public Ingredient getIngredient() {
        return ingredient;
    }
}
