package unnamed;

import android.util.Patterns;

import com.dorrolio.android.R;

/**
 * Checks the sign-in and sign-up fields before anything is sent to the server.
 */
public final class Validator {

    private Validator() {
    }

    public static boolean isValid(String email, String password) {
        return getErrorResId(email, password, null) == 0;
    }

    public static boolean isValid(String email, String password, String confirmation) {
        return getErrorMessage(email, password, confirmation) == 0;
    }

    /**
     * The message of the first field that fails, or 0 when all pass. A null confirmation is not
     * checked.
     */
    public static int getErrorResId(String email, String password, String confirmation) {
        if (email == null || email.isEmpty()) {
            return R.string.error_email_empty;
        }
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            return R.string.error_email_invalid;
        }
        if (password == null || password.isEmpty()) {
            return R.string.error_password_empty;
        }
        if (confirmation != null && !confirmation.equals(password)) {
            return R.string.error_passwords_differ;
        }
        return 0;
    }

    public static int getErrorMessage(String email, String password, String confirmation) {
        return getErrorResId(email, password, confirmation);
    }
}
