/*
 * Input filter that keeps an edit only if the text it would produce parses as an int no greater
 * than maxValue.
 */
package unnamed;

import android.text.InputFilter;
import android.text.Spanned;

public class MaxValueInputFilter implements InputFilter {
    public int maxValue;

    public MaxValueInputFilter(int maxValue) {
        this.maxValue = maxValue;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        try {
            StringBuilder sb = new StringBuilder(dest);
            // For example, dest "12" plus a typed "5" gives "125". Empty text or an out-of-range
            // number fails parsing, so that edit is dropped too.
            sb.replace(dstart, dend, source.subSequence(start, end).toString());
            if (Integer.parseInt(sb.toString()) <= this.maxValue) {
                return null;
            }
        } catch (NumberFormatException e) {
            // not a number: the edit is rejected below
        }
        return "";
    }
}
