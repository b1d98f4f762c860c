/*
 * Turns a list of deals into rows and texts for the deals list. Row 0 is a header that counts the
 * deals, and row n shows the deal at index n-1; deal() does this mapping for every per-position
 * getter. setDeals copies the list it is given, and setLoggedIn records the login state that
 * getSecretDealType reads. Taps from the rows go on unchanged to the Model given at construction.
 * Dates are judged against the device's current day through Calendar and DateUtils.
 */
package com.garnolor.android.hrsdeals;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateUtils;

import com.garnolor.android.common.model.Deal;
import com.garnolor.cn.android.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import unnamed.PriceFormatter;

/**
 * The rows of the deals list: a header row (position 0) and one row a deal (positions from 1),
 * with the texts the rows show. Taps go to the model (the deals screen).
 */
public class DealsPresentationModel {

    /**
     * Secret deals ask to log in; prime ones are shown in the prime colours.
     */
    public enum SecretDealType {
        SECRET_DEAL_NO_LOGIN,
        SECRET_DEAL_LOGIN,
        SECRET_DEAL_PRIME_NO_LOGIN,
        SECRET_DEAL_PRIME_LOGIN,
        NONE
    }

    /**
     * Carries out what the rows ask for.
     */
    public interface Model {
        void openDealDetail(Deal deal);

        void shareDeal(Deal deal);

        void showSecretDealInfoDialog(boolean prime);
    }

    private final Context context;
    private final Model model;
    private final PriceFormatter priceFormatter = new PriceFormatter();
    /**
     * The adapter's own copy of the deals, so later changes to the caller's list do not shift the
     * rows. It is never null.
     */
    private final List<Deal> deals = new ArrayList<>();
    private boolean loggedIn;

    public DealsPresentationModel(Context context, Model model) {
        this.context = context;
        this.model = model;
    }

    /**
     * Replaces all deals. A null list leaves the list empty, so only the header row remains.
     */
    public void setDeals(List<Deal> deals) {
        this.deals.clear();
        if (deals != null) {
            this.deals.addAll(deals);
        }
    }

    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    /**
     * Maps a row position to its deal by skipping the header, so position 1 gives index 0.
     * Position 0, or a position past the last deal, throws IndexOutOfBoundsException, so only deal
     * rows may call the per-position getters.
     */
    private Deal deal(int position) {
        return deals.get(position - 1);
    }

    public int getItemCount() {
        // One more than the number of deals, for the header, so with no deals the count is 1.
        return deals.size() + 1;
    }

    /** 0 for the header row, 1 for deal rows. */
    public int getItemViewType(int position) {
        return position == 0 ? 0 : 1;
    }

    public String getHeaderText2() {
        // The count is passed twice: once to pick the plural form and once as the format argument.
        // For example, 3 deals picks the plural form and fills in 3.
        return context.getResources().getQuantityString(R.plurals.deals_list_header, deals.size(), deals.size());
    }

    public void openDealDetail2(int position) {
        model.openDealDetail(deal(position));
    }

    public void shareDeal2(int position) {
        model.shareDeal(deal(position));
    }

    public void showSecretDealInfoDialog2(boolean prime) {
        model.showSecretDealInfoDialog(prime);
    }

    public String getDealImageUrl(int position) {
        return deal(position).getMobilePicture();
    }

    public String getDiscountText(int position) {
        return context.getString(R.string.deal_teaser_discount, deal(position).getDiscount());
    }

    /** The city, and the district after it when the deal names one. */
    public String getDealSubtitle(int position) {
        Deal deal = deal(position);
        // A city of Berlin with a district of Mitte gives "Berlin - Mitte". A null or empty
        // district gives only the city.
        return TextUtils.isEmpty(deal.getDistrict()) ? deal.getCity() : deal.getCity() + " - " + deal.getDistrict();
    }

    public String getRoomTypeText(int position) {
        return deal(position).getRoomType();
    }

    public String getOriginalPriceText(int position) {
        // Both prices of a row are formatted in the deal's own currency with the same formatter.
        return priceFormatter.format(deal(position).getPriceNormal(), deal(position).getCurrency());
    }

    public String getPriceText(int position) {
        return priceFormatter.format(deal(position).getPriceDeal(), deal(position).getCurrency());
    }

    /** The stay period of the deal, its end day included (formatDateRange takes an end at midnight as exclusive). */
    public String getDateRange(int position) {
        Deal deal = deal(position);
        if (deal.getPeriodBegin() == null || deal.getPeriodEnd() == null) {
            // If either date is missing, the row gets an empty text.
            return "";
        }
        // Adding one millisecond moves an end at midnight on the 5th just past that midnight, so
        // the range reads up to the 5th instead of the 4th.
        return DateUtils.formatDateRange(context, deal.getPeriodBegin().getTime(), deal.getPeriodEnd().getTime() + 1, DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_MONTH);
    }

    /** The stars of the deal's hotel, which the category view of the row shows. */
    public int getDealId(int position) {
        return deal(position).getStars();
    }

    public String getDealName(int position) {
        return deal(position).getHotelName();
    }

    /** Sold out, or its booking time is over. */
    public boolean isExpired(int position) {
        Deal deal = deal(position);
        // The end is compared with today's 00:00, so a deal whose booking ends today is not
        // expired yet, while one that ended yesterday is. A missing end counts as not expired
        // unless the deal is sold out.
        return deal.isSoldout() || (deal.getEnd() != null && deal.getEnd().before(startOfToday()));
    }

    /** The deal came out today (the row shows it as new). */
    public boolean isToday(int position) {
        return isToday(deal(position).getStartDate());
    }

    /** The stay period starts today, so it can only be booked for the rest of the day. */
    public boolean isStartingToday(int position) {
        return isToday(deal(position).getPeriodBegin());
    }

    /** The hours and minutes left of today. */
    public String getTimeLeftText() {
        Calendar midnight = Calendar.getInstance();
        midnight.setTime(startOfToday());
        midnight.add(Calendar.DAY_OF_MONTH, 1);
        // This is the milliseconds to the next midnight, in whole seconds. At 22:30 that is 5400
        // s, which formatElapsedTime shows as 1:30:00.
        return DateUtils.formatElapsedTime((midnight.getTimeInMillis() - System.currentTimeMillis()) / 1000);
    }

    public SecretDealType getSecretDealType(int position) {
        // Only the two secret deal types map to a value other than NONE, and the login state picks
        // the login or no-login variant.
        Deal.DealType dealType = deal(position).getDealType();
        if (dealType == Deal.DealType.SECRET_DEAL) {
            return loggedIn ? SecretDealType.SECRET_DEAL_LOGIN : SecretDealType.SECRET_DEAL_NO_LOGIN;
        } else if (dealType == Deal.DealType.SECRET_DEAL_PRIME) {
            return loggedIn ? SecretDealType.SECRET_DEAL_PRIME_LOGIN : SecretDealType.SECRET_DEAL_PRIME_NO_LOGIN;
        }
        return SecretDealType.NONE;
    }

    private static boolean isToday(Date date) {
        // A null date counts as not today.
        return date != null && DateUtils.isToday(date.getTime());
    }

    /**
     * Today's date at 00:00:00.000 in the device's time zone.
     */
    private static Date startOfToday() {
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        return today.getTime();
    }
}
