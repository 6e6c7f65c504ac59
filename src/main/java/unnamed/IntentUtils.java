package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Intents the screens hand to other apps: a web page in the browser and a mail to an address.
 */
public final class IntentUtils {
    private IntentUtils() {
    }

    public static Intent getBrowserIntent(String url) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    }

    public static Intent getLabeledEmailIntents(Context context, String email, String subject, String body) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        return intent;
    }
}
