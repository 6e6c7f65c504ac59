package unnamed;

import android.content.Context;
import android.util.Patterns;

/**
 * Checks of the recipe links entered or shared into the app.
 */
public abstract class UrlValidator {

    /**
     * Whether the text is a web address.
     */
    public static Boolean validate(String url) {
        return url != null && Patterns.WEB_URL.matcher(url.trim()).matches();
    }

    /**
     * The check for an empty link: there is nothing to open, so it is never valid.
     */
    public static Boolean validateDefault(Context context) {
        return Boolean.FALSE;
    }
}
