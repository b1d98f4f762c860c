package unnamed;

import android.text.TextUtils;
import android.util.Log;

import java.util.regex.Pattern;

/**
 * Log helpers that can mask part of a message with '*' before it is written to the Android log.
 */
public class MaskedLogger {

    /**
     * Only ever matched against one character at a time, so it accepts a single digit, an ASCII
     * letter or '|', or a CJK character from U+4E00 to U+9FA5.
     */
    public static final Pattern CHAR_PATTERN =
            Pattern.compile("[0-9]*[a-z|A-Z]*[\u4e00-\u9fa5]*");

    /**
     * Replaces every second letter, digit or CJK character of the input text with '*'.
     * A single-character input is replaced completely.
     * @param input the text
     * @return the masked text
     */
    public static String mask(String input) {
        // Null and empty input are returned as given, so the result may be null.
        if (TextUtils.isEmpty(input)) {
            return input;
        }

        int len = input.length();
        char mask = '*';

        // A one-character input becomes "*" even when that character would not match the pattern.
        if (1 == len) {
            return String.valueOf(mask);
        }

        StringBuilder stringBuilder = new StringBuilder(len);

        // order counts only matching characters, so punctuation does not shift the masking;
        // "ab-cd" becomes "a*-c*".
        for (int i = 0, order = 1; i < len; ++i) {

            char item = input.charAt(i);

            if (CHAR_PATTERN.matcher(String.valueOf(item)).matches()) {

                if (0 == order % 2) {
                    item = mask;
                }

                ++order;
            }

            stringBuilder.append(item);
        }

        return stringBuilder.toString();
    }

    /**
     * plainPart is appended as given and only maskedPart is masked; returns "" when both are empty.
     */
    public static String concatMasked(String plainPart, String maskedPart) {
        StringBuilder stringBuilder = new StringBuilder(512);

        if (!TextUtils.isEmpty(plainPart)) {
            stringBuilder.append(plainPart);
        }

        if (!TextUtils.isEmpty(maskedPart)) {
            stringBuilder.append(mask(maskedPart));
        }

        return stringBuilder.toString();
    }

    /**
     * If the {@code mask} flag is {@code true}, the text will be masked.
     */
    public static String appendMasked(String text, boolean mask) {
        StringBuilder stringBuilder = new StringBuilder(512);

        if (!TextUtils.isEmpty(text)) {
            String output = mask ? mask(text) : text;
            stringBuilder.append(output);
        }

        return stringBuilder.toString();
    }

    public static void logError(String tag, String input) {
        if (TextUtils.isEmpty(input)) {
            return;
        }

        // With false the message is logged exactly as given; of these helpers, only logErrorDetail
        // masks anything.
        String value = appendMasked(input, false);
        Log.e(tag, value);
    }

    public static void logErrorDetail(String tag, String plainPart, String maskedPart) {
        // Skipped only when both parts are empty; one non-empty part is enough to log.
        if (TextUtils.isEmpty(plainPart) && TextUtils.isEmpty(maskedPart)) {
            return;
        }

        Log.e(tag, concatMasked(plainPart, maskedPart));
    }

    public static void logInfo(String tag, String input) {
        if (TextUtils.isEmpty(input)) {
            return;
        }

        String value = appendMasked(input, false);
        Log.i(tag, value);
    }
}
