/*
 * Holds the texts, prices, dates and flags of one deal and exposes them through getters whose
 * annotations bind each value to a view id. Prices are formatted only when the getters run, using
 * the price formatter the fragment supplies, and the deal interval is turned into month names when
 * it is set. The formatter field is transient, so after deserialisation it is null until
 * setPriceFormatter is called again.
 */
package com.garnolor.android.hoteldetail.deal;

import android.text.SpannableString;
import android.text.style.StrikethroughSpan;

import com.garnolor.android.common.presentationmodel.PresentationBindings;
import com.garnolor.android.common.presentationmodel.PresentationModel;
import com.garnolor.cn.android.R;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Date;

import unnamed.PriceFormatter;

public class HotelDealDescriptionPresentationModel extends PresentationModel {

    // ++++++++++++++++++++++++++++++++++
    // Private Variables
    // ++++++++++++++++++++++++++++++++++
    private String[] monthNames;

    private String hotelName;
    private int hotelStars;
    private float priceNormal;
    private float priceDiscounted;
    /**
     * Shared by both prices; whichever price setter ran last decides the currency.
     */
    private String currency;
    private String descriptionTitle;
    private String descriptionText;
    private String dealInterval;
    private String dealLocation;
    transient public PriceFormatter priceFormatter;

    private boolean isSecretDeal;
    private boolean isSecretDealPrime;

    private Calendar dealTimerTargetCalendar;
    private static final long serialVersionUID = 4524002937636474589L;
    @PresentationBindings.TextBinding(id = R.id.hotel_name, property = "hotelName")
    public String getHotelName() {
        return hotelName;
    }

    @PresentationBindings.TextBinding(id = R.id.deal_interval, property = "hotelDealInterval")
    public String getDealInterval() {
        return dealInterval;
    }

    @PresentationBindings.TextBinding(id = R.id.deal_location, property = "hotelDealLocation")
    public String getDealLocation() {
        return dealLocation;
    }

    @PresentationBindings.TextBinding(id = R.id.price_discounted, property = "hotelPriceDiscounted")
    public String getPriceDiscounted() {
        // Formatted on every call; priceFormatter must already be set or this throws.
        return priceFormatter.formatPrice(priceDiscounted, currency);
    }

    @PresentationBindings.TextBinding(id = R.id.price_normal, property = "hotelPriceNormal")
    public SpannableString getPriceNormal() {
        String priceNormalText = priceFormatter.formatPrice(priceNormal, currency);
        SpannableString spannable = new SpannableString(priceNormalText);
        // The strike-through covers the whole formatted price, marking it as the old price next to
        // the discounted one.
        spannable
                .setSpan(new StrikethroughSpan(), 0, spannable.length(), 0);
        return spannable;
    }

    @PresentationBindings.IntBinding(id = R.id.hotel_stars, property = "hotelStars")
    public int getHotelStars() {
        return hotelStars;
    }

    @PresentationBindings.TextBinding(id = R.id.deal_description_title, property = "hotelDealDescriptionTitle")
    public String getDescriptionTitle() {
        return descriptionTitle;
    }

    @PresentationBindings.TextBinding(id = R.id.deal_description_text, property = "hotelDealDescriptionText")
    public String getDescriptionText() {
        return descriptionText;
    }

    @PresentationBindings.CalendarBinding(id = R.id.deal_target_time_countdown_text_view, property = "dealTimerTargetCalendar")
    public Calendar getDealTimerTargetCalendar() {
        return dealTimerTargetCalendar;
    }

    @PresentationBindings.BooleanBinding(id = R.id.secret_deal_label_view, property = "secretDealVisibility")
    public boolean isSecretDealLabelVisible() {
        return this.isSecretDeal;
    }

    @PresentationBindings.BooleanBinding(id = R.id.secret_deal_prime_label_view, property = "secretDealPrimeVisibility")
    public boolean isSecretDealPrimeLabelVisible() {
        return this.isSecretDealPrime;
    }

    public final String formatMonth(Date date) {
        if (date == null) {
            return "";
        }

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar.MONTH is zero-based (January is 0), which matches the indexing of
        // DateFormatSymbols.getMonths().
        int month = calendar.get(Calendar.MONTH);
        if (monthNames == null) {
            DateFormatSymbols dateFormatSymbols = new DateFormatSymbols();
            monthNames = dateFormatSymbols.getMonths();
        }
        return monthNames[month];
    }


    // ++++++++++++++++++++++++++++++++++
    // Public Methods
    // ++++++++++++++++++++++++++++++++++
    public void setDealInterval(Date start, Date end) {
        // Example: March to May gives "March - May", and two dates in the same month give "March".
        // A null end gives "March - ", because the empty end month differs from the start month,
        // and two null dates give "".
        String startMonth = formatMonth(start);
        String endMonth = formatMonth(end);
        String suffix = "";

        if (!startMonth.equals(endMonth)) {
            suffix = " - " + endMonth;
        }

        this.dealInterval = new StringBuilder().append(startMonth)
                .append(suffix).toString();
    }

    public void setDealLocation(String dealLocation) {
        this.dealLocation = dealLocation;
    }

    public void setDealTimerTargetCalendar(Date date) {
        // A null date leaves the target at the current time instead of leaving the field null.
        this.dealTimerTargetCalendar = Calendar.getInstance();
        if (date != null) {
            this.dealTimerTargetCalendar.setTime(date);
        }
    }

    public void setDescriptionText(String descriptionText) {
        this.descriptionText = descriptionText;
    }

    public void setDescriptionTitle(String descriptionTitle) {
        this.descriptionTitle = descriptionTitle;
    }

    public void setHotelName(String hotelName) {
        this.hotelName = hotelName;
    }

    public void setHotelStars(int hotelStars) {
        this.hotelStars = hotelStars;
    }

    public void setPriceDiscounted(float priceDiscounted, String currency) {
        this.priceDiscounted = priceDiscounted;
        this.currency = currency;
    }

    public void setPriceFormatter(PriceFormatter priceFormatter) {
        this.priceFormatter = priceFormatter;
    }

    public void setPriceNormal(float priceNormal, String currency) {
        this.priceNormal = priceNormal;
        this.currency = currency;
    }

    public void setSecretDeal(boolean secretDeal) {
        this.isSecretDeal = secretDeal;
    }

    public void setSecretDealPrime(boolean secretDealPrime) {
        this.isSecretDealPrime = secretDealPrime;
    }
}
