package unnamed;

import com.dorrolio.android.dorrolio.data.Right;
import com.dorrolio.android.dorrolio.data.Variables;

import java.util.List;
import java.util.Locale;

/**
 * Reads the limits of a signed-in user from the rights the server sends. A premium right is one
 * with an end date (a paid period); a right without end date is the user's standing right, which
 * is a lifetime plan when its variables say unlimited. A right limits recipes or media as its
 * right_type names; variables.max is the limit and variables.unlimited lifts it.
 */
public abstract class RightsHelper {

    public static final int FREE_RECIPES = 20;
    public static final int FREE_MEDIA = 3;
    public static final int UNLIMITED_RECIPES = 3000;

    /**
     * The first premium right (premium) or the first standing right (!premium); null when none.
     */
    public static Right findRight(List<Right> rights, boolean premium) {
        for (Right right : rights) {
            boolean hasEndDate = right.getEndDate() != null && !right.getEndDate().isEmpty();
            if (hasEndDate == premium) {
                return right;
            }
        }
        return null;
    }

    public static boolean isLifetime(Right right) {
        return right != null && isUnlimited(right.getVariables());
    }

    public static int recipeLimit(List<Right> rights) {
        return limit(rights, "recipe", FREE_RECIPES, UNLIMITED_RECIPES);
    }

    public static int mediaLimit(List<Right> rights) {
        return limit(rights, "media", FREE_MEDIA, Integer.MAX_VALUE);
    }

    /**
     * The highest limit among the rights of this kind; the free limit when none names it.
     */
    public static int limit(List<Right> rights, String kind, int freeLimit, int unlimited) {
        int result = freeLimit;
        for (Right right : rights) {
            String type = right.getRightType();
            if (type == null || !type.toLowerCase(Locale.US).contains(kind)) {
                continue;
            }
            Variables variables = right.getVariables();
            if (isUnlimited(variables)) {
                return unlimited;
            }
            if (variables != null && variables.getMax() != null) {
                try {
                    result = Math.max(result, Integer.parseInt(variables.getMax().trim()));
                } catch (NumberFormatException ignored) {
                    // a max that is no number leaves the limit as it is
                }
            }
        }
        return result;
    }

    public static boolean isUnlimited(Variables variables) {
        if (variables == null || variables.getUnlimited() == null) {
            return false;
        }
        String value = variables.getUnlimited().trim();
        return value.equalsIgnoreCase("true") || value.equals("1");
    }
}
