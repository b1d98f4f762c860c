/*
 * Static mappings and builders for displaying offers. Two switches turn a numeric booking category
 * code into a label string resource and a background drawable. formatConditions joins condition
 * lines into one styled text. The price methods put a formatted amount into a string resource
 * through the StringResolver. A returned id of 0 means "no resource", and callers must check for
 * it before using the id.
 */
package unnamed;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;

import com.garnolor.cn.android.R;

import java.util.List;

/**
 * Texts and labels of the hotel offers: the rate label of a booking category (the codes of
 * RateDisplayHelper.bookingCategory), the booking conditions and the per-night prices.
 */
public final class TextFormatter2 {

    private TextFormatter2() {
    }

    /**
     * The label text of a booking category; 0 (no label) for 13, -1 and unknown codes.
     */
    public static int getRateLabelResource(int code) {
        // Codes 3, 4 and 5 also get no label text here, while 5 does get a background below.
        switch (code) {
            case 1:
                return R.string.rate_label_company_contract;
            case 2:
                return R.string.rate_label_company_rate;
            case 6:
                return R.string.rate_label_mobile_special;
            case 7:
                return R.string.rate_label_company_discount;
            case 8:
                return R.string.rate_label_preferred_hotel;
            case 9:
                return R.string.rate_label_hot_tariff;
            case 10:
                return R.string.rate_label_exclusive_price_main;
            case 11:
                return R.string.rate_label_hrs_deal;
            default:
                return 0;
        }
    }

    /**
     * The label background of a booking category, in the colours of PriceLabelView; 0 (no label)
     * for 13, -1 and unknown codes.
     */
    public static int getRateLabelDrawable(int code) {
        // Several codes share one background: 1, 2, 7, 8 and 10 all use the blue one.
        switch (code) {
            case 1:
            case 2:
            case 7:
            case 8:
            case 10:
                return R.drawable.bg_rate_label_blue;
            case 5:
                return R.drawable.bg_rate_label_bpp;
            case 6:
                return R.drawable.bg_rate_label_orange;
            case 9:
                return R.drawable.bg_rate_label_red;
            case 11:
                return R.drawable.bg_rate_label_green;
            default:
                return 0;
        }
    }

    /**
     * The conditions one per line; for a flex rate the first line (the cancellation condition) is
     * set in bold. A null list gives an empty text.
     */
    public static CharSequence formatConditions(List<CharSequence> lines, boolean flex, StringResolver viewHost) {
        SpannableStringBuilder b = new SpannableStringBuilder();
        if (lines == null) {
            return b;
        }
        for (CharSequence line : lines) {
            // A newline goes before every line except the first, so the text never ends with a
            // newline.
            if (b.length() > 0) {
                b.append('\n');
            }
            int start = b.length();
            b.append(line);
            // The span runs from 0 to the current end, which at this point is exactly the first
            // line. If the first line is empty, the text stays empty, so the next line also starts
            // at 0, is set bold, and gets no newline before it.
            if (flex && start == 0) {
                b.setSpan(new StyleSpan(Typeface.BOLD), 0, b.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return b;
    }

    /**
     * The formatted amount put into the string resource, e.g. "%1$s per night".
     */
    public static String formatPricePerNight(int resId, double amount, String currency, StringResolver viewHost, PriceFormatter formatter) {
        // The amount and currency are formatted first, then passed as the resource's only format
        // argument. formatPriceText is an alias of this method.
        return viewHost.getString(resId, formatter.format(amount, currency));
    }

    public static String formatPriceText(int resId, double amount, String currency, StringResolver viewHost, PriceFormatter formatter) {
        return formatPricePerNight(resId, amount, currency, viewHost, formatter);
    }
}
