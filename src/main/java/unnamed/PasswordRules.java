/*
 * Three independent static checks, one per hint; each takes the raw password and returns true when
 * it passes, so PasswordValidator can combine them.
 */
package unnamed;

import java.util.Locale;

/**
 * The rules a new myHRS password must meet, one per hint below the password field: no spaces or
 * tabs, none of the forbidden names, and a minimum length. A null password meets none of them.
 */
public final class PasswordRules {

    public static final int MINIMUM_LENGTH = 8;

    /** Compared without regard to case, anywhere in the password. */
    public static final String[] FORBIDDEN_NAMES = {"hrs", "password"};

    private PasswordRules() {
    }

    /** No space or tab. */
    public static boolean rule1(String password) {
        // Only the space and tab characters are checked; a newline passes.
        return password != null && password.indexOf(' ') < 0 && password.indexOf('\t') < 0;
    }

    /** None of the forbidden names. */
    public static boolean rule2(String password) {
        if (password == null) {
            return false;
        }
        // Locale.US keeps lower-casing the same on every device. For example, "Hrs12345" becomes
        // "hrs12345", which contains "hrs" and fails.
        String lowerCase = password.toLowerCase(Locale.US);
        for (String name : FORBIDDEN_NAMES) {
            if (lowerCase.contains(name)) {
                return false;
            }
        }
        return true;
    }

    /** At least {@link #MINIMUM_LENGTH} characters. */
    public static boolean rule3(String password) {
        // Length counts UTF-16 chars: "abc12345" has 8 and passes, while "abc1234" fails.
        return password != null && password.length() >= MINIMUM_LENGTH;
    }
}
