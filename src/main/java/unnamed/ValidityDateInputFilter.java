/*
 * Limits text typed into a month/year field once it contains a slash: each side of the slash
 * accepts at most two characters, and the month side rejects values above 12. Returning null lets
 * Android keep the edit as typed, a returned sequence replaces the inserted text, and an empty
 * string blocks it.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.text.InputFilter;
import android.text.Spanned;

import kotlin.text.StringsKt;

/**
 * A text input filter for a month/year date that keeps each part at two digits and the month at most 12.
 */
public final class ValidityDateInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

        Intrinsics.checkNotNullParameter(source, "source");
        Intrinsics.checkNotNullParameter(dest, "dest");
        // An empty source is a deletion, which is always allowed.
        if (!(source.length() > 0)) return null; // Ignore backspaces

        int slashIndex = StringsKt.indexOf(dest, '/', 0, false);

        if (slashIndex >= 0) {

            // Edit after the slash: room left in the year is 2 minus the year length that survives
            // the replacement. E.g. dest "12/2", inserting "57" at the end gives yearLength 1,
            // filterLength 1, so "5" is kept.
            if (dstart > slashIndex) {
                String yearPart = dest.subSequence(slashIndex + 1, dest.length()).toString();
                int yearLength = yearPart.length() - (dend - dstart);
                int filterLength = 2 - yearLength;
                return source.subSequence(0, Math.min(source.length(), filterLength));
            }
            // Edits lying wholly at or before the slash; an insertion right before the slash
            // counts as part of the month.
            if (dstart <= slashIndex && dend <= slashIndex) {
                String monthPart = dest.subSequence(0, slashIndex).toString();
                int monthLength = monthPart.length() - (dend - dstart);
                int filterLength = 2 - monthLength;
                String result = source.subSequence(0, Math.min(source.length(), filterLength)).toString();
                if (result.length() > 0) {
                    String startString = monthPart.substring(0, dstart);
                    Intrinsics.checkNotNullExpressionValue(startString, "this as java.lang.String…ing(startIndex, endIndex)");
                    String endSubString = monthPart.substring(dend);
                    Intrinsics.checkNotNullExpressionValue(endSubString, "this as java.lang.String).substring(startIndex)");
                    // Splices the trimmed input into the month text to test the month as it would
                    // read after the edit.
                    Integer parsedMonth = StringsKt.toIntOrNull(startString + result + endSubString);
                    // Non-numeric text parses to 0 and so passes the 12 check.
                    int month = parsedMonth != null ? parsedMonth.intValue() : 0;
                    if (month <= 12) {
                        return result;
                    }
                    // For a two-character insertion that overflows, retries with just its first
                    // character. E.g. empty month, "19" gives 19, but "1" gives 1, so "1" is
                    // returned.
                    if (result.length() > 1) {
                        String startString2 = monthPart.substring(0, dstart);
                        Intrinsics.checkNotNullExpressionValue(startString2, "this as java.lang.String…ing(startIndex, endIndex)");
                        char c = result.charAt(0);
                        String endSubString2 = monthPart.substring(dend);
                        Intrinsics.checkNotNullExpressionValue(endSubString2, "this as java.lang.String).substring(startIndex)");
                        Integer parsedFirstCharMonth = StringsKt.toIntOrNull(startString2 + c + endSubString2);
                        int month2 = parsedFirstCharMonth != null ? parsedFirstCharMonth.intValue() : 0;
                        return month2 <= 12 ? result.subSequence(0, 1) : "";
                    }
                }
                // Reached when there is no room left or a single character would push the month
                // past 12, e.g. typing "5" after "1" gives 15 and is blocked.
                return "";
            }
        }
        // No slash yet, or the edit spans across the slash: the input passes unchanged.
        return null;
    }

}
