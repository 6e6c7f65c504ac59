package unnamed;

import android.text.TextUtils;

import java.util.List;

/**
 * The recipe's tags as the tag editor shows them: one text, separated by commas.
 */
public final class TagUtils {
    private TagUtils() {
    }

    public static String join(List<String> tags) {
        return tags == null ? "" : TextUtils.join(", ", tags);
    }
}
