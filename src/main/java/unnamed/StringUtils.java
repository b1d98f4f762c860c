/*
 * Stateless static helpers for model code: null-tolerant emptiness and equality checks, default
 * values, trimming with diacritic removal, and three ways to hide sensitive text. Several methods
 * are plain aliases that delegate to another method, so changing the target also changes the
 * alias.
 */
package unnamed;

import java.text.Normalizer;

/**
 * String helpers for the model classes: null-safe checks, and hiding of personal data in logs
 * and toString output.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /**
     * Replaces personal data by a marker that only tells whether a value is present.
     */
    public static String anonymize(String value) {
        // The output depends only on whether the value is null, so none of its content reaches the
        // log.
        return value == null ? "null" : "***";
    }

    /**
     * Keeps the last four characters (e.g. of a card number) and masks the rest.
     */
    public static String mask(String value) {
        if (value == null) {
            return null;
        }
        // Short values stay fully visible: "123" stays "123", while "1234567890" gives
        // "******7890", six stars followed by the last four characters.
        int visible = Math.min(4, value.length());
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < value.length() - visible; i++) {
            builder.append('*');
        }
        return builder.append(value.substring(value.length() - visible)).toString();
    }

    /**
     * Clears a secret value: the stored value is replaced by an empty one.
     */
    public static String wipe(String value) {
        // Null stays null, so callers can still tell an absent value from a wiped one.
        return value == null ? null : "";
    }

    public static boolean hasValue(CharSequence text) {
        // The text is trimmed before its length is checked, so whitespace-only text counts as no
        // value. isBlank is the negation of this.
        return text != null && text.toString().trim().length() > 0;
    }

    public static boolean isNullOrEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isEmpty(CharSequence text) {
        return isNullOrEmpty(text);
    }

    public static boolean isBlank(CharSequence text) {
        return !hasValue(text);
    }

    public static boolean equal(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    /**
     * Trims and removes diacritics, so names can be sent to the booking services.
     */
    public static String normalize(String value) {
        if (value == null) {
            return null;
        }
        // NFD splits each accented letter into a base letter plus a combining mark, and the regex
        // then deletes the marks: "  Café " becomes "Cafe".
        return Normalizer.normalize(value.trim(), Normalizer.Form.NFD).replaceAll("\\p{InCombiningDiacriticalMarks}+", "");
    }

    public static String trim(String value) {
        return value == null ? null : value.trim();
    }

    public static <T> T valueOrDefault(T value, T defaultValue) {
        return value != null ? value : defaultValue;
    }

    public static <T> T orDefault(T value, T defaultValue) {
        return valueOrDefault(value, defaultValue);
    }
}
