/*
 * Checks card details against an expiry of the form month/two-digit-year and an optional
 * security-code rule. The number, type and expiry must be non-empty, and the expiry must parse and
 * not be past the end of its month. The security-code check runs last, regardless of the earlier
 * result, and can only turn the result false.
 */
package unnamed;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.StringTokenizer;

public class CreditCardValidator {
    /**
	 * Returns true if the credit card is valid according to the settings.
	 *
	 * @return true if information valid, otherwise false.
	 */
	public static boolean isValid(final String cardNumber, final String cardType, final String expiryToken, final String securityToken, final boolean rejectDebitCards, final boolean rejectMissingSecurityToken) {
		boolean isValid = !TextUtils.isEmpty(cardNumber) && !TextUtils.isEmpty(cardType) && !TextUtils.isEmpty(expiryToken);
		if (isValid) {
			final StringTokenizer validityTokenizer = new StringTokenizer(expiryToken, "/");
			if (validityTokenizer.countTokens() == 2) {
				try {
					final String month = validityTokenizer.nextToken();
					// The two-digit year is offset from 2000: for "12/25" the year is 2025 and
					// dateStr is "20251201".
					final String year = String.valueOf((2000 + Integer.parseInt(validityTokenizer.nextToken())));
					final String dateStr = year + month + "01";
					// the card stays valid until the end of its expiry month
					final Date expiryDate = DateValue.of(new SimpleDateFormat("yyyyMMdd", Locale.US).parse(dateStr)).atEndOfMonth().toDate();
					if (DateValue.now().toDate().after(expiryDate)) {
						isValid = false;
					}
				} catch (final ParseException | NumberFormatException e) {
					isValid = false;
				}
			} else {
				// An expiry that does not split into exactly two parts at "/", such as "1225",
				// fails.
				isValid = false;
			}
		}

		if (isValid && rejectDebitCards) {
			isValid = false;
		}

		if (rejectMissingSecurityToken) {
			if (CursorUtils.isEmptyText(securityToken)) {
				isValid = false;
			} else {
				// AMEX needs a four-character code and every other type needs three.
				if (securityToken.length() != ("AMEX".equals(cardType) ? 4 : 3)) {
					isValid = false;
				}
			}
		}
		return isValid;
	}
}
