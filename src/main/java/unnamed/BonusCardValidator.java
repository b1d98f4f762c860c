/*
 * Stateless check of a card number against a programme choice; nothing is stored.
 */
package unnamed;

import android.text.TextUtils;

/**
 * Checks the number of a loyalty programme card before it is saved: a programme must be chosen
 * and the number must be made of letters and digits only (spaces between groups allowed).
 */
public final class BonusCardValidator {

    private BonusCardValidator() {
    }

    public static boolean isValid(String cardNumber, String cardType) {
        if (TextUtils.isEmpty(cardType) || cardNumber == null) {
            return false;
        }
        // Only the space character is removed, so tabs or dashes remain and fail the pattern. "AB
        // 12 34" becomes "AB1234" and passes; "   " becomes empty and fails; ASCII only, so "ä"
        // fails.
        String compact = cardNumber.replace(" ", "");
        return !compact.isEmpty() && compact.matches("[A-Za-z0-9]+");
    }
}
