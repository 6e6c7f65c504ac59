package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.dorrolio.android.R;

/**
 * Intents the settings screen hands to other apps to tell a friend about the app.
 */
public final class IntentBuilder {
    private IntentBuilder() {
    }

    /**
     * A text message (SMS) carrying the share text and the app's store address.
     */
    public static Intent sendTextIntent(Context context) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
        intent.putExtra("sms_body", shareText(context));
        return intent;
    }

    /**
     * The same text for any app that takes plain text, when no messaging app takes smsto:.
     */
    public static Intent sendTextFallbackIntent(Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, shareText(context));
        return intent;
    }

    /**
     * A mail with this subject and text, for the caller's chooser.
     */
    public static Intent shareIntent(String subject, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("message/rfc822");
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        return intent;
    }

    private static String shareText(Context context) {
        return context.getString(R.string.share_message_text)
                + "https://play.google.com/store/apps/details?id=" + context.getPackageName();
    }
}
