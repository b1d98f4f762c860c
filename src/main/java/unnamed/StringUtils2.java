/*
 * Java-callable wrappers over Kotlin's string extension functions. Each method passes text,
 * pattern and ignoreCase to the matching StringsKt function and returns its result unchanged.
 */
package unnamed;

import kotlin.text.StringsKt;

/**
 * The Kotlin string functions as the decompiled Java calls them. The (mask, marker) pair of the
 * five-argument forms is Kotlin's default-argument call; the ignoreCase passed is then the default
 * (false), so the mask needs no reading here.
 */
public final class StringUtils2 {

    private StringUtils2() {
    }

    public static boolean isBlank(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    public static boolean equals(String a, String b, boolean ignoreCase) {
        // Null-tolerant: two nulls are equal, and a null is never equal to a non-null string. With
        // ignoreCase true, "ABC" equals "abc".
        return StringsKt.equals(a, b, ignoreCase);
    }

    public static boolean textEquals(String a, String b, boolean ignoreCase) {
        return StringsKt.equals(a, b, ignoreCase);
    }

    public static int compareIgnoreCase(String a, String b, boolean ignoreCase) {
        // Case is ignored only when ignoreCase is true. With false, "a" sorts after "B" and the
        // result is positive.
        return StringsKt.compareTo(a, b, ignoreCase);
    }

    public static String replace(String text, String oldValue, String newValue, boolean ignoreCase, int mask, Object marker) {
        // Every occurrence is replaced, not only the first.
        return StringsKt.replace(text, oldValue, newValue, ignoreCase);
    }

    public static boolean startsWith(String text, String prefix, boolean ignoreCase, int mask, Object marker) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }

    public static boolean endsWith(String text, String suffix, boolean ignoreCase, int mask, Object marker) {
        return StringsKt.endsWith(text, suffix, ignoreCase);
    }
}
