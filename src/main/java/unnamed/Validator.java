/*
 * Static checks for user-entered text: names, email addresses and card numbers. A name passes when
 * CursorUtils finds it non-empty, it is written wholly in one script (Chinese characters, or Latin
 * letters with a few punctuation marks) and it contains no word from a resource blacklist. Card
 * numbers go through the Luhn checksum and email through the platform's email pattern.
 */
package unnamed;

import android.content.Context;
import android.util.Patterns;

import androidx.annotation.NonNull;

import com.garnolor.cn.android.R;

import java.util.regex.Pattern;

public final class Validator {
    public static boolean containsAny(final String text, final String[] words) {
        final int wordCount = words.length;
        int i = 0;
        while (i < wordCount) {
            // Plain case-sensitive substring match, so a blacklisted word also matches inside a
            // longer word.
            if (text.contains(words[i])) {
                return true;
            }
            i++;
        }
        return false;
    }

    @SuppressWarnings("BooleanMethodIsAlwaysInverted")
    public static boolean isChineseText(@NonNull final String text) {
        // Requires one or more characters, all from the range 一 to 龥; the pattern is compiled
        // again on each call.
        final Pattern localPattern = Pattern.compile("^[一-龥]+$");
        return localPattern.matcher(text).matches();
    }

    @SuppressWarnings("BooleanMethodIsAlwaysInverted")
    public static boolean isLatinText(@NonNull final String text) {
        // The * lets an empty string pass, which is why isValidName checks emptiness on its own.
        final Pattern localPattern = Pattern.compile("^[a-zA-Z\\-./\\s]*$");
        return localPattern.matcher(text).matches();
    }

    public static boolean isValidCardNumber(final String number) {
        try {
            final int length = number.length();
            final String[] args = new String[length];
            for (int i = 0; i < number.length(); i++) {
                args[i] = "" + number.charAt(i);
            }

            int sum = 0;

            // Walks pairs from the rightmost digit: the digit at i is added as is and the one to
            // its left is doubled, a two-digit product being replaced by its digit sum, e.g. 8 →
            // 16 → 7. For an odd length the leftmost digit is added alone. "79927398713" sums to
            // 70, so it passes.
            for (int i = length - 1; i >= 0; i -= 2) {
                int subSum;
                if (i > 0) {
                    subSum = Integer.parseInt(args[i - 1]) * 2;
                    if (subSum > 9) {
                        final String str = "" + subSum;
                        final int p1 = Integer.parseInt(str.substring(0, 1));
                        final int p2 = Integer.parseInt(str.substring(1));
                        subSum = p1 + p2;
                    }
                    sum += (Integer.parseInt(args[i]) + subSum);
                } else {
                    sum += Integer.parseInt(args[0]);
                }
            }

            // Empty input fails here; a non-digit makes parseInt throw and a null makes length()
            // throw, and both end in the catch, returning false.
            return length > 0 && sum % 10 == 0;
        } catch (final Exception ignored) {
        }

        return false;
    }

    public static boolean isValidEmail(final String target) {
        return Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    public static boolean isValidName(@NonNull final Context context, @NonNull final String name) {
        final String[] blackListed = context.getResources().getStringArray(R.array.nameWordsBlackList);
        return !CursorUtils.isEmptyText(name) && (isChineseText(name) || isLatinText(name)) && !containsAny(name, blackListed);
    }
}
