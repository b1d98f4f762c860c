/*
 * Turns hotel-rate data into display values: breakfast surcharge labels, cancellation and payment
 * condition lines, a numeric booking category and room occupancy counts. For surcharge text it
 * picks a breakfast price from the offer's prices and passes it, with the received price, to the
 * injected PriceDisplay. The resulting amount is then formatted with the injected PriceFormatter.
 * Condition lines come from string resources: newlines become HTML breaks, and bold spans are
 * recolored green. No method writes to the instance fields, so the methods can be called in any
 * order.
 */
package com.garnolor.android.common.domainutil;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import com.garnolor.cn.android.R;
import com.garnolor.android.common.model.Price;
import com.garnolor.android.common.model.hoteldetail.BPPServiceInformationList;
import com.garnolor.android.common.model.myhrs.Rebate;
import com.garnolor.android.common.model.newhoteldetails.RoomRatesModel;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelRate;
import com.garnolor.android.common.soapcore.baseclasses.HRSPrice;

import java.util.ArrayList;
import java.util.List;

import unnamed.BooleanHelper;
import androidx.core.content.ContextCompat;
import unnamed.DateConverter;
import unnamed.DateUtils2;
import unnamed.Logger;
import unnamed.PriceDisplay;
import unnamed.PriceFormatter;
import unnamed.TextFormatter;

public class RateDisplayHelper {

    public static final String TAG = "b";
    /**
     * Supplies both the surcharge object and its amount in buildBreakfastSurchargeText; the amount
     * is requested with the same cancel-before and currency arguments each time it is needed.
     */
    public final PriceDisplay priceCalculator;
    /**
     * Formats a surcharge amount with its currency and per-person flag into the text that is then
     * wrapped in "(+" and ")".
     */
    public final PriceFormatter formatter;

    /**
     * Plain holder of the flags and rebate that bookingCategory reads; callers fill the public
     * fields directly.
     */
    public static class RateInfo {
        public Boolean cancellable;
        public Boolean guaranteed;
        public Boolean voucherRequired;
        public Boolean prepaid;
        public Boolean breakfastOnly;
        public Boolean breakfastIncluded;
        public Boolean pointsRate;
        public BPPServiceInformationList bppServiceInformation;
        public Rebate rebate;
        public Boolean memberRate;
    }

    public RateDisplayHelper(final PriceDisplay pd, final PriceFormatter pf) {
        priceCalculator = pd;
        formatter = pf;
    }

    /**
     * Returns true as soon as one rate's business-package-prime flag is present and true; a null
     * list, or a null or false flag on every rate, gives false.
     */
    public static boolean hasBusinessPackagePrime(List<HRSHotelRate> rates) {
        if (rates != null) {
            for (HRSHotelRate rate : rates) {
                Boolean isBpp = rate.getBusinessPackagePrime();
                if (isBpp != null && isBpp) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Same scan as hasBusinessPackagePrime but over RateModel entries: true on the first rate
     * reporting business package prime, false for a null or empty list.
     */
    public static boolean hasSpecialRate(List<RoomRatesModel.RateModel> rates) {
        if (rates != null) {
            for (RoomRatesModel.RateModel rate : rates) {
                if (rate.isBusinessPackagePrime()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Adds a green ForegroundColorSpan over the exact range of every bold StyleSpan, changing the
     * passed Spannable in place and returning that same object; input that is not Spannable, such
     * as a plain String, comes back unchanged.
     */
    public final CharSequence highlightBoldText(CharSequence originaltext, Context context) {
        if (originaltext instanceof Spannable) {
            Spannable text = (Spannable) originaltext;
            StyleSpan[] spans = text.getSpans(0, originaltext.length(), StyleSpan.class);
            for (StyleSpan span : spans) {
                if (span.getStyle() == Typeface.BOLD) {
                    int start = text.getSpanStart(span);
                    int end = text.getSpanEnd(span);
                    text.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context,
                            R.color.signal_green)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return originaltext;
    }

    /**
     * Convenience entry that always builds the non-footer form, so a visible surcharge is preceded
     * by the exclusive-breakfast label and a line break.
     */
    public String breakfastSurchargeText(String breakfast, HRSPrice customerPrice,
                                         HRSPrice listedPrice, HRSPrice receivedPrice,
                                         boolean isPerPerson, boolean exclusive511, boolean hideText,
                                         Context context, boolean priceInCurrency, String bppCancelBefore) {

        return buildBreakfastSurchargeText(breakfast, customerPrice, listedPrice, receivedPrice,
                isPerPerson, exclusive511, hideText, false, context,
                priceInCurrency, bppCancelBefore);
    }

    public String buildBreakfastSurchargeText(String breakfast, HRSPrice customerPrice,
                                       HRSPrice listedPrice, HRSPrice receivedPrice,
                                       boolean isPerPerson, boolean exclusive511, boolean hideText,
                                       boolean footerView, Context context, boolean priceInCurrency, String bppCancelBefore) {
        // Stays null when hideText is set and no surcharge is shown, so callers must accept a null
        // result.
        String breakfastSurchargeText = null;

        // Null unless breakfast is exactly "exclusive"; breakfastPrice decides which offer price
        // is used.
        HRSPrice breakfastPrice = breakfastPrice(breakfast, customerPrice,
                listedPrice, exclusive511);

        Price surcharge = priceCalculator.calculateSurcharge(receivedPrice, breakfastPrice, bppCancelBefore, priceInCurrency);

        // A missing surcharge, or an amount under 0.1, is treated as no extra cost and shows only
        // the breakfast label; for example an amount of 0.05 takes the label branch, while 0.10 or
        // more is formatted.
        if (surcharge == null) {
            if (!hideText) {
                breakfastSurchargeText = DateUtils2.getBreakfastLabel(context, breakfast);
            }
        } else {
            // The amount is computed here for the threshold and again below for formatting, both
            // times with the same arguments.
            if (priceCalculator.getSurchargeAmount(surcharge, bppCancelBefore, priceInCurrency) < 0.1) {
                if (!hideText) {
                    breakfastSurchargeText = DateUtils2.getBreakfastLabel(context, breakfast);
                }
            } else {
                String surchargeText = formatter.format(priceCalculator.getSurchargeAmount(surcharge, bppCancelBefore, priceInCurrency), surcharge.getCurrency(), isPerPerson);

                // Footer rows show only the bracketed amount, "(+" then the formatted text then
                // ")"; other views put the exclusive-breakfast string on its own line above it.
                if (footerView) {
                    breakfastSurchargeText = "(+" + surchargeText + ")";
                } else {
                    breakfastSurchargeText = context.getString(R.string.Hotel_Detail_Offer_Breakfast_exclusive) + "\n" + "(+" + surchargeText + ")";
                }
            }
        }
        return breakfastSurchargeText;
    }

    /**
     * Newlines are swapped for <br/> before HTML parsing because HTML rendering would otherwise
     * collapse them into spaces.
     */
    public final CharSequence toHtmlText(String message) {
        String html = message.replace("\n", "<br/>");
        return TextFormatter.fromHtml(html);
    }

    /**
     * Checks run in a fixed order and the first match wins, so a member rate returns 5 even when
     * breakfast is included, and a prepaid rate returns 11 even with a lastMinute rebate. A null
     * rate and a rate matching no check both return 13.
     */
    public int bookingCategory(final RateInfo rate) {
        if (rate == null) {
            return 13;
        }
        if (BooleanHelper.isTrue(rate.memberRate)) {
            return 5;
        }

        // Breakfast included without the breakfast-only flag gives 2; with breakfast-only also set
        // it gives 1.
        if (BooleanHelper.isTrue(rate.breakfastIncluded)
                && !BooleanHelper.isTrue(rate.breakfastOnly)) {
            return 2;
        }
        if (BooleanHelper.isTrue(rate.breakfastIncluded)
                && BooleanHelper.isTrue(rate.breakfastOnly)) {
            return 1;
        }
        if (BooleanHelper.isTrue(rate.prepaid)) {
            return 11;
        }
        // The mobileSpecial and lastMinute rebate types share category 6.
        if (rate.rebate != null && "mobileSpecial".equals(rate.rebate.getRebateType())) {
            return 6;
        }
        if (rate.rebate != null && "lastMinute".equals(rate.rebate.getRebateType())) {
            return 6;
        }
        // Points rates and corporate rebates split on the rebate percent: 20.0 or exactly 15.0
        // gives 7, while 14.9, a null percent or no rebate object gives 8.
        if (BooleanHelper.isTrue(rate.pointsRate) || (rate.rebate != null && "corporate".equals(rate.rebate.getRebateType()))) {
            if (rate.rebate != null && rate.rebate.getRebatePercent() != null && rate.rebate.getRebatePercent() >= 15.0) {
                return 7;
            }
            return 8;
        }
        // Voucher is checked before guarantee, so a rate with both flags returns 9.
        if (BooleanHelper.isTrue(rate.voucherRequired)) {
            return 9;
        }
        if (BooleanHelper.isTrue(rate.guaranteed)) {
            return 10;
        }
        return 13;
    }

    /**
     * Picks one of three texts: no free cancellation, free cancellation without a date, or free
     * cancellation until a formatted date. The date is formatted for the device language before
     * any check runs, even when an early return then discards it.
     */
    @SuppressLint("StringFormatInvalid")
    public CharSequence cancellationCondition(Boolean guaranteed, Boolean cancellable, String bppCancelBefore, Context context) {
        boolean defaultLanguage = DateUtils2.isDefaultLanguage(context);
        String cancellationConditionText = DateUtils2.formatDateString(defaultLanguage, bppCancelBefore);

        // A null cancellable counts the same as false.
        if (cancellable == null || !cancellable) {
            return toHtmlText(context.getString(R.string.Booking_Condition_No_Free_Cancellation));
        }
        // A cancellable rate with no cancel-before value still gets the no-free-cancellation text.
        if (TextUtils.isEmpty(bppCancelBefore)) {
            return toHtmlText(context.getString(R.string.Booking_Condition_No_Free_Cancellation));
        }
        // The dateless free-cancellation text needs both an empty formatted date and guaranteed
        // explicitly false; a null guaranteed skips this branch.
        if (TextUtils.isEmpty(cancellationConditionText) && (guaranteed != null && !guaranteed)) {
            return toHtmlText(context.getString(R.string.Booking_Condition_Free_Cancellation));
        }
        // free cancellation until x
        if (cancellationConditionText != null) {
            // The formatted date is inserted into the resource string, the result is parsed as
            // HTML and its bold spans are colored green; a null formatted date skips this block
            // and ends in the no-free-cancellation text below.
            String cancellationString = context.getString(
                    R.string.Booking_Condition_Free_Cancellation_Until_Time_Linebreak, cancellationConditionText);
            CharSequence condition = toHtmlText(cancellationString);
            condition = highlightBoldText(condition, context);
            return condition;
        }
        // no free cancellation
        return toHtmlText(context.getString(R.string.Booking_Condition_No_Free_Cancellation));
    }

    /**
     * Always returns three lines: the cancellation condition first, then two payment lines chosen
     * by the flags. Best-price last-minute rates get a prepayment or credit-card line followed by
     * the best-price line. Other prepaid rates get prepayment plus a credit-card line, and every
     * remaining rate gets no-prepayment plus pay-at-hotel.
     */
    public List<CharSequence> bookingConditions(final Boolean bestPriceLastMinute,
                                                final Boolean prepaid, final Boolean guaranteed,
                                                final Boolean cancellable, final String bppCancelBefore,
                                                final Boolean cvc, final Context context) {
        List<CharSequence> conditions = new ArrayList<CharSequence>();
        conditions.add(cancellationCondition(guaranteed, cancellable, bppCancelBefore, context));

        if (BooleanHelper.isTrue(bestPriceLastMinute)) {
            if (BooleanHelper.isTrue(prepaid)) {
                conditions.add(context.getString(R.string.Booking_Condition_Prepayment));
            } else {
                // The cvc flag only switches between the two credit-card strings, picking the CVC
                // variant when true.
                conditions.add(context.getString(BooleanHelper.isTrue(cvc) ?
                        R.string.Booking_Condition_With_CC_CVC_needed :
                        R.string.Booking_Condition_With_CC));
            }
            conditions.add(context.getString(R.string.Booking_Condition_Best_Price));
        } else if (BooleanHelper.isTrue(prepaid)) {
            conditions.add(context.getString(R.string.Booking_Condition_Prepayment));
            conditions.add((context.getString(BooleanHelper.isTrue(cvc) ?
                    R.string.Booking_Condition_With_CC_CVC_needed :
                    R.string.Booking_Condition_With_CC)));
        } else {
            conditions.add(context.getString(R.string.Booking_Condition_No_Prepayment));
            conditions.add(context.getString(R.string.Booking_Condition_Payment_At_Hotel));
        }
        return conditions;
    }

    /**
     * Only the exact string "single" gives 1; any other value, including null, gives 2.
     */
    public int occupancyOf(String occupancy) {
        return "single".equals(occupancy) ? 1 : 2;
    }

    /**
     * Returns occupancy for the room type. If the room type is double, it is always 2, else
     * it is derived from the occupancy field.
     */
    public int roomOccupancy(String occupancy, String roomType) {
        // For example, roomType "double" with occupancy "single" still gives 2.
        return "double".equals(roomType) ? 2 : occupancyOf(occupancy);
    }

    /**
     * For exclusive breakfast, returns the customer price when exclusive511 is set and the listed
     * price otherwise; any other breakfast value is logged and yields null, which
     * buildBreakfastSurchargeText passes on to calculateSurcharge.
     */
    public HRSPrice breakfastPrice(final String breakfast, final HRSPrice customerPrice,
                                   final HRSPrice listedPrice, final boolean exclusive511) {
        if (!isExclusive(breakfast)) {
            Logger.log(TAG, "breakfast must be exclusive to get a breakfast price");
            return null;
        }
        return exclusive511 ? customerPrice : listedPrice;
    }

    public boolean isExclusive(String breakfast) {
        return "exclusive".equals(breakfast);
    }
}
