/*
 * Formats a millisecond duration as a signed string of units, such as +1d2h3m4s5ms, and prints it
 * to a PrintWriter. printTime and printElapsed go through printPadded, which holds LOCK while
 * formatTime fills the shared static buffer and the result is copied out. formatTime splits the
 * value into days, hours, minutes, seconds and millis. It uses unitLength to measure the width
 * when padding is requested, and appendUnit to write each unit's digits and letter.
 */
package unnamed;

import java.io.PrintWriter;

/**
 * Helper class for formatting time for human readable output.
 */
public final class TimeFormatter {
    public static final Object LOCK = new Object();

    /**
     * The buffer is replaced by a larger one when a caller asks for a minimum length above its
     * size; it is never shrunk.
     */
    public static char[] sFormatStr = new char[24];

    /**
     * Prints the difference between {@code val} and {@code which}, or "--" if {@code val} is 0.
     *
     * @param val   a time in millis
     * @param which the reference time in millis
     * @param pw    the {@link PrintWriter} to write in
     */
    public static void printElapsed(final long val, final long which, final PrintWriter pw) {
        // A zero time prints as -- instead of an offset from which.
        if (val == 0l) {
            pw.print("--");
            return;
        }
        printPadded(val - which, pw, 0);
    }

    public static void printPadded(final long val, final PrintWriter pw, final int padding) {
        // the format buffer is shared, so formatting and printing happen under the lock
        synchronized (LOCK) {
            final int len = formatTime(val, padding);
            pw.print(new String(sFormatStr, 0, len));
        }
    }

    public static int formatTime(long val, final int minLen) {
        if (sFormatStr.length < minLen) {
            sFormatStr = new char[minLen];
        }
        char[] formatStr = sFormatStr;
        // Zero prints just 0, right-aligned in minLen characters, with no sign or unit. With
        // minLen 0 the loop does not run and the 0 goes at index 0.
        if (val == 0l) {
            int pos = 0;
            while (pos < minLen - 1) {
                formatStr[pos] = ' ';
                pos++;
            }
            formatStr[pos] = '0';
            return pos + 1;
        }

        char prefix;
        if (val > 0l) {
            prefix = '+';
        } else {
            prefix = '-';
            val = -val;
        }

        final int millis = (int) (val % 1000l);
        int seconds = (int) Math.floor(val / 1000l);

        int days = 0;
        int hours = 0;
        int mins = 0;

        // Units split only when strictly above the threshold. Exactly 60000 ms stays +60s0ms, and
        // 3600 seconds becomes 60m0s rather than 1h0m0s.
        if (seconds > 86400) {
            days = seconds / 86400;
            seconds -= days * 86400;
        }
        if (seconds > 3600) {
            hours = seconds / 3600;
            seconds -= hours * 3600;
        }
        if (seconds > 60) {
            mins = seconds / 60;
            seconds -= mins * 60;
        }

        int pos = 0;

        // With a minimum length, the width the units will take is measured first, and leading
        // spaces are written until that width reaches minLen.
        if (minLen != 0) {
            int len = unitLength(days, 1, false, 0);
            len += unitLength(hours, 1, len > 0, 2);
            len += unitLength(mins, 1, len > 0, 2);
            len += unitLength(seconds, 1, len > 0, 2);
            // The extra 1 counts the s written after the m of the millis unit.
            len += 1 + unitLength(millis, 2, true, len > 0 ? 3 : 0);
            while (len < minLen) {
                formatStr[pos] = ' ';
                pos++;
                len++;
            }
        }
        formatStr[pos] = prefix;
        pos++;
        final int start = pos;

        // With padding, units after the first printed one use two digits and millis three. For
        // example, 65007 ms gives +1m05s007ms after the leading spaces.
        final boolean needed = minLen != 0;

        pos = appendUnit(formatStr, days, 'd', pos, false, 0);
        pos = appendUnit(formatStr, hours, 'h', pos, pos != start, needed ? 2 : 0);
        pos = appendUnit(formatStr, mins, 'm', pos, pos != start, needed ? 2 : 0);
        pos = appendUnit(formatStr, seconds, 's', pos, pos != start, needed ? 2 : 0);
        pos = appendUnit(formatStr, millis, 'm', pos, true, (needed && pos != start) ? 3 : 0);
        formatStr[pos] = 's';
        return pos + 1;
    }

    /**
     * Writes nothing unless always is set or val is positive. A hundreds digit is written when
     * three digits are forced or val exceeds 99. A tens digit is written when a hundreds digit was
     * written, two digits are forced, or val exceeds 9. Digits become characters by adding 0x30,
     * the code of 0.
     */
    public static int appendUnit(char[] formatStr, int val, char unit, int pos,
                                 boolean always, int zerosNeeded) {
        if (always || val > 0) {
            final int startPos = pos;
            if ((always && zerosNeeded >= 3) || val > 99) {
                final int n = val / 100;
                formatStr[pos] = (char) (n + 0x30);
                pos++;
                val -= n * 100;
            }
            if ((always && zerosNeeded >= 2) || val > 9 || startPos != pos) {
                final int n = val / 10;
                formatStr[pos] = (char) (n + 0x30);
                pos++;
                val -= n * 10;
            }
            formatStr[pos] = (char) (val + 0x30);
            pos++;
            formatStr[pos] = unit;
            pos++;
        }
        return pos;
    }

    /**
     * Applies appendUnit's digit rules to count a unit's characters, where len is the count of
     * letters after the digits. Returns 0 when the unit would be skipped.
     */
    public static int unitLength(final int val, final int len,
                                 final boolean always, final int zerosNeeded) {
        if (val > 99 || (always && zerosNeeded >= 3)) {
            return len + 3;
        }
        if (val > 9 || (always && zerosNeeded >= 2)) {
            return len + 2;
        }
        if (always || val > 0) {
            return len + 1;
        }
        return 0;
    }

    /**
     * Prints the given time in a human readable form.
     *
     * @param val a time in {@code milliseconds} to be printed
     * @param pw  the {@link PrintWriter} to write in
     */
    public static void printTime(final long val, final PrintWriter pw) {
        printPadded(val, pw, 0);
    }
}
