package unnamed;

import android.content.Context;

import com.dorrolio.android.R;

/**
 * Texts of the short messages about a recipe.
 */
public final class ToastMessages {
    private ToastMessages() {
    }

    /**
     * The message that the named recipe was copied.
     */
    public static String build(Context context, String recipeName) {
        return context.getString(R.string.recipe_copied_toast, recipeName);
    }
}
