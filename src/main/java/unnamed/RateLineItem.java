/*
 * Immutable view model of one rate line. The constructor formats both dates once for display and
 * stores the prices and texts exactly as given, and the getters hand them out unchanged. Customer
 * and hotel prices are kept as separate fields and are neither combined nor checked here.
 */
package unnamed;

import android.content.Context;
import android.text.format.DateFormat;

import com.garnolor.android.common.soapcore.baseclasses.HRSPrice;

import java.util.Date;

/**
 * One night's rate as the offer details list it: its dates (shown in the device's date format),
 * label, comment, room and breakfast prices and breakfast type, for one room.
 */
public final class RateLineItem {
    private final String from;
    private final String to;
    private final String rateLabel;
    private final String priceComment;
    private final HRSPrice roomPriceCustomer;
    private final HRSPrice breakfastPriceCustomer;
    private final HRSPrice roomPriceHotel;
    private final HRSPrice breakfastPriceHotel;
    private final String breakfastType;

    public RateLineItem(Context context, String from, String to, String rateLabel, String priceComment, HRSPrice roomPriceCustomer,
                        HRSPrice breakfastPriceCustomer, HRSPrice roomPriceHotel, HRSPrice breakfastPriceHotel, String breakfastType) {
        // Dates are converted at construction, so getFrom and getTo return display text, not the
        // raw value. A later change of the device's date format is not picked up by an existing
        // item.
        this.from = formatDate(context, from);
        this.to = formatDate(context, to);
        this.rateLabel = rateLabel;
        this.priceComment = priceComment;
        this.roomPriceCustomer = roomPriceCustomer;
        this.breakfastPriceCustomer = breakfastPriceCustomer;
        this.roomPriceHotel = roomPriceHotel;
        this.breakfastPriceHotel = breakfastPriceHotel;
        this.breakfastType = breakfastType;
    }

    /**
     * An unreadable date is shown as it came.
     */
    private static String formatDate(Context context, String isoDate) {
        Date date = DateUtils2.parseDate(isoDate);
        // Both a parsed date and a context are needed. With a null context even a readable date
        // stays raw. The output follows the device's locale and date setting, for instance the
        // order of day, month and year.
        return date != null && context != null ? DateFormat.getDateFormat(context).format(date) : isoDate;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public String getRateLabel() {
        return rateLabel;
    }

    public String getPriceComment() {
        return priceComment;
    }

    public HRSPrice getRoomPriceCustomer() {
        return roomPriceCustomer;
    }

    public HRSPrice getBreakfastPriceCustomer() {
        return breakfastPriceCustomer;
    }

    public HRSPrice getRoomPriceHotel() {
        return roomPriceHotel;
    }

    public HRSPrice getBreakfastPriceHotel() {
        return breakfastPriceHotel;
    }

    public String getBreakfastType() {
        return breakfastType;
    }

    /**
     * A rate line is the price of one room.
     */
    public int getRoomCount() {
        return 1;
    }
}
