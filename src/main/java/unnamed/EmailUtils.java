package unnamed;

import android.content.Context;
import android.content.Intent;

import java.io.File;

/**
 * Sends the app's database to support by mail.
 */
public final class EmailUtils {
    private EmailUtils() {
    }

    /**
     * The app's database file, or null while none has been created.
     */
    public static File getDatabaseFile(Context context) {
        File database = context.getDatabasePath(DatabaseOpenHelper.DATABASE_NAME);
        return database.exists() ? database : null;
    }

    /**
     * A mail to this address; the caller attaches the file as EXTRA_STREAM, which the receiving
     * app may read.
     */
    public static Intent getEmailIntent(String email, String subject, String body) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("message/rfc822");
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }
}
