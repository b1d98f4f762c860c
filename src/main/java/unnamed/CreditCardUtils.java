/*
 * Parses, formats and validates card expiry strings of the form month/year with a two-digit year.
 * A string is split on "/" into a month token and a year token, and the year is widened to four
 * digits by adding the current century. Validity then depends on the month range, a ceiling on the
 * year and a comparison with the current month. parseExpiryDate relies on isValidExpiry, which
 * chains parseMonth, parseYear, isValidMonth, isValidYear and isExpired. Malformed or missing
 * input gives null or false rather than an exception.
 */
package unnamed;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class CreditCardUtils {

    public static final CreditCardUtils INSTANCE = new CreditCardUtils();

    public final Date parseExpiryDate(String expiry) {
        Date date = null;
        // Only a valid, unexpired expiry reaches the parsing below, so both lookups are non-null
        // there; any other input returns null.
        if (isValidExpiry(expiry)) {
            Integer parseMonth = parseMonth(expiry);
            Intrinsics.checkNotNull(parseMonth);
            int intValue = parseMonth.intValue();
            Integer parseYear = parseYear(expiry);
            Intrinsics.checkNotNull(parseYear);
            int intValue2 = parseYear.intValue();
            Calendar parsedExpirationDate = Calendar.getInstance();
            // Calendar months are zero-based, so month 3 becomes index 2 and the day is fixed to
            // 1. With a current year in the 2000s, "03/27" gives 1 March 2027, and the time-of-day
            // fields keep the current clock time.
            parsedExpirationDate.set(intValue2, intValue - 1, 1);
            date = parsedExpirationDate.getTime();
        }
        return date;
    }

    public final String normalizeExpiry(String expiry) {
        // Exactly two tokens are required: "12/25" passes, while "1225" (one token) or "12/25/1"
        // (three tokens) returns null.
        List expiryTokens = expiry != null ? StringsKt.split(expiry, new String[]{"/"}, false, 0) : null;
        boolean z = true;
        if (expiryTokens == null || expiryTokens.size() != 2) {
            z = false;
        }
        if (!z)
            return null;

        String monthToken = (String) CollectionUtils.first(expiryTokens);
        Integer expiryMonth = null;
        if (monthToken != null) {
            expiryMonth = StringsKt.toIntOrNull(monthToken);
        }
        String yearToken = (String) CollectionUtils.last(expiryTokens);
        Integer expiryYear = null;
        if (yearToken != null) {
            expiryYear = StringsKt.toIntOrNull(yearToken);
        }
        if (expiryMonth == null || expiryYear == null) {
            return null;
        } else {
            SharedInstanceHolder format = SharedInstanceHolder.INSTANCE;
            // Pads each part to two digits, so "3/7" becomes "03/07"; no century is removed, so
            // "3/2025" prints as "03/2025".
            String formatExpiry = String.format("%02d/%02d", Arrays.copyOf(new Object[]{expiryMonth, expiryYear}, 2));
            Intrinsics.checkNotNullExpressionValue(formatExpiry, "format(format, *args)");
            return formatExpiry;
        }
    }

    public final String formatExpiry(Integer month, Integer year) {
        if (month != null && year != null) {
            // Integer division truncates the current year to its century, for example 2024 / 100 *
            // 100 = 2000. Subtracting that turns year 2027 into 27, so month 5 gives "05/27".
            int currentCentury = (Calendar.getInstance().get(1) / 100) * 100;
            SharedInstanceHolder format = SharedInstanceHolder.INSTANCE;
            String formatExpiry =
                    String.format("%02d/%02d", Arrays.copyOf(new Object[]{month, Integer.valueOf(year - currentCentury)}, 2));
            Intrinsics.checkNotNullExpressionValue(formatExpiry, "format(format, *args)");
            return formatExpiry;
        }
        return null;
    }

    public final Integer parseMonth(String expiry) {
        Integer expiryMonth = null;
        if (expiry != null) {
            // Unlike parseYear, this does not require exactly two tokens: "04" alone or "04/25/x"
            // still gives month 4.
            List tokenList = StringsKt.split(expiry, new String[]{"/"}, false, 0);
            if (tokenList != null) {
                String monthToken = (String) CollectionUtils.first(tokenList);
                if (monthToken != null) {
                    expiryMonth = StringsKt.toIntOrNull(monthToken);
                }
            }
        }
        return expiryMonth;
    }

    public final Integer parseYear(String expiry) {
        Integer year = null;
        List parts = expiry != null ? StringsKt.split(expiry, new String[]{"/"}, false, 0) : null;
        boolean z = true;
        if (parts == null || parts.size() != 2) {
            z = false;
        }

        if (!z)
            return null;


        String last = (String) CollectionUtils.last(parts);
        if (last != null) {
            Integer shortYear = StringsKt.toIntOrNull(last);
            if (shortYear != null) {
                int lastTwoYearDigits = shortYear;
                // The two-digit year is added to the current century, so "25" becomes 2025 while
                // the current year is in the 2000s.
                int currentCentury = (Calendar.getInstance().get(1) / 100) * 100;
                year = currentCentury + lastTwoYearDigits;
            }
        }
        return year;
    }

    public final boolean isExpired(int year, int month) {
        int currentYear = Calendar.getInstance().get(1);
        // Calendar months run from 0 to 11, hence the +1 to match the card's 1-based month. The
        // current month still counts as valid, so year 2025 and month 6 checked during June 2025
        // returns false.
        int currentMonth = Calendar.getInstance().get(2) + 1;
        return year < currentYear || (year == currentYear && month < currentMonth);
    }

    public final boolean isValidMonth(Integer month) {
        // Accepts 1 through 12 only; null, 0 and 13 are all rejected.
        return month != null && month.intValue() > 0 && month.intValue() <= 12;
    }

    public final boolean isValidExpiry(String expiry) {
        Integer month = parseMonth(expiry);
        Integer year = parseYear(expiry);
        // Both parts must pass their range checks before isExpired is consulted, which keeps the
        // unboxing below from ever seeing null.
        if (!isValidMonth(month) || !isValidYear(year)) {
            return false;
        } else {
            Integer isExpiredYear = year;
            Intrinsics.checkNotNull(isExpiredYear);
            int isExpiredYearInt = isExpiredYear.intValue();
            Integer isExpiredMonth = month;
            Intrinsics.checkNotNull(isExpiredMonth);
            int isExpiredMonthInt = isExpiredMonth.intValue();
            return !isExpired(isExpiredYearInt, isExpiredMonthInt);
        }
    }

    public final boolean isValidYear(Integer year) {
        // Only an upper bound applies, ten years past the current year: in 2025, 2035 passes and
        // 2036 fails. Past years are left to isExpired.
        int maxAllowedYear = Calendar.getInstance().get(1) + 10;
        return year != null && year <= maxAllowedYear;
    }
}
