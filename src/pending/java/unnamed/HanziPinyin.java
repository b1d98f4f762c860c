/*
 * Looks up the raw pinyin readings of a Chinese character from PinyinResource and formats each one
 * with PinyinFormatter. getPinyinWithFormat simply delegates to getFormattedPinyin.
 */
package unnamed;

import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class HanziPinyin {
    public static String[] getFormattedPinyin(char hanzi, PinyinOutputFormat format)
            throws BadHanyuPinyinOutputFormatCombination {
        String[] rawPinyin = getRawPinyin(hanzi);
        if (rawPinyin != null) {
            // Each reading is replaced in place in the array returned by the lookup, so the caller
            // receives that same array. A null lookup result is returned as null.
            for (int i = 0; i < rawPinyin.length; i++) {
                rawPinyin[i] = PinyinFormatter.format(rawPinyin[i], format);
            }
            return rawPinyin;
        }
        return null;
    }

    public static String[] getRawPinyin(char hanzi) {
        return PinyinResource.getInstance().getPinyin(hanzi);
    }

    public static String[] getPinyinWithFormat(char hanzi, PinyinOutputFormat format)
            throws BadHanyuPinyinOutputFormatCombination {
        return getFormattedPinyin(hanzi, format);
    }
}
