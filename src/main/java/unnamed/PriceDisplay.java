/*
 * Every public amount method funnels into getAmount, or straight into pick, so one rule decides
 * net against gross. The many aliases differ only in name and in which flags they fix to false.
 * HRSPrice inputs are wrapped in a Price first, and null prices become 0 or null. pick holds the
 * fallback order shared by all methods. Only the amount chosen depends on the hotel search
 * checker.
 */
package unnamed;

import com.garnolor.android.common.model.Price;
import com.garnolor.android.common.soapcore.baseclasses.HRSPrice;

/**
 * Decides which amount of a price is shown. Prices are shown gross, except for destinations
 * whose net rates the corporate client's hotel search configuration lists: there the net amount
 * is shown (deals always show gross). Where a net or gross amount is missing, the other one (or
 * the plain amount) stands in.
 */
public class PriceDisplay {
    public final CorporateHotelSearchChecker hotelSearchChecker;

    public PriceDisplay(CorporateHotelSearchChecker hotelSearchChecker) {
        this.hotelSearchChecker = hotelSearchChecker;
    }

    /* The display rule */

    public boolean shouldShowNetPrice(boolean isDeal, String iso3Country) {
        // Without a checker, net is never shown, whatever the country.
        return !isDeal && hotelSearchChecker != null && hotelSearchChecker.isCountryAllowed(iso3Country);
    }

    public boolean showsNetPrices(boolean isDeal, String iso3Country) {
        return shouldShowNetPrice(isDeal, iso3Country);
    }

    public boolean shouldShow(boolean isDeal, String iso3Country) {
        return shouldShowNetPrice(isDeal, iso3Country);
    }

    /**
     * The currency code is hidden exactly when the net amount is shown.
     */
    public boolean isCurrencyCodeHidden(boolean isDeal, String iso3Country) {
        return shouldShowNetPrice(isDeal, iso3Country);
    }

    /* Amounts of a Price */

    /**
     * The amount of the price that is shown for the country; with forceGross the gross amount
     * whatever the country. A null price gives 0.
     */
    public double getAmount(Price price, String iso3Country, boolean isDeal, boolean forceGross) {
        if (price == null) {
            return 0.0d;
        }
        // forceGross overrides the country rule, and so does a deal. Example: a net country with
        // net 90 and gross 100 shows 90, but shows 100 with forceGross.
        return pick(price.getAmount(), price.getNetAmount(), price.getGrossAmount(),
                !forceGross && shouldShowNetPrice(isDeal, iso3Country));
    }

    public double getDisplayPrice(Price price, String iso3Country, boolean isDeal) {
        return getAmount(price, iso3Country, isDeal, false);
    }

    public double getDisplayPrice(Price price, String iso3Country) {
        return getAmount(price, iso3Country, false, false);
    }

    public double calculateDisplayPrice(Price price, String iso3Country, boolean isDeal) {
        return getAmount(price, iso3Country, isDeal, false);
    }

    public double getPriceAmount(Price price, String iso3Country, boolean isDeal) {
        return getAmount(price, iso3Country, isDeal, false);
    }

    public double getSurchargeAmount(Price price, String iso3Country, boolean isDeal) {
        return getAmount(price, iso3Country, isDeal, false);
    }

    public double getDisplayAmount(Price price, String iso3Country) {
        return getAmount(price, iso3Country, false, false);
    }

    public double calculatePrice(Price price, String iso3Country) {
        return getAmount(price, iso3Country, false, false);
    }

    public double convert(Price price, String iso3Country) {
        return getAmount(price, iso3Country, false, false);
    }

    public double resolveAmount(Price price, String iso3Country, boolean isDeal, boolean forceGross) {
        return getAmount(price, iso3Country, isDeal, forceGross);
    }

    public double displayAmount(Price price, String iso3Country, boolean isDeal, boolean forceGross) {
        return getAmount(price, iso3Country, isDeal, forceGross);
    }

    /* Amounts of an HRSPrice */

    public double getAmount(HRSPrice price, String iso3Country, boolean isDeal, boolean forceGross) {
        // The HRSPrice is copied into a Price so the same fallbacks apply.
        return price == null ? 0.0d : getAmount(new Price(price), iso3Country, isDeal, forceGross);
    }

    public double getAmount(HRSPrice price, String iso3Country) {
        return getAmount(price, iso3Country, false, false);
    }

    public double convertAmount(HRSPrice price, String iso3Country) {
        return getAmount(price, iso3Country, false, false);
    }

    public double toCustomerAmount(HRSPrice price, String iso3Country) {
        return getAmount(price, iso3Country, false, false);
    }

    /**
     * The gross amount shown for a stay: the whole amount when shown for the date range, else
     * the amount per unit (night) of the given quantity.
     */
    public double calculatePrice(HRSPrice price, String quantity, boolean showAsDateRange) {
        // Always gross with its fallbacks; the country rule is not consulted here.
        double amount = price == null ? 0.0d : pick(price.getAmount(), price.getNetAmount(), price.getGrossAmount(), false);
        int count = parseQuantity(quantity);
        // A quantity of 0 or below counts as one, so there is never a division by zero. Example:
        // 300 for "3" gives 100 per night, or 300 when shown as a date range.
        return showAsDateRange || count <= 1 ? amount : amount / count;
    }

    public double getPricePerNight(HRSPrice price, String quantity, boolean showAsDateRange) {
        return calculatePrice(price, quantity, showAsDateRange);
    }

    /* Prices together with an extra (breakfast) price */

    /**
     * The price together with the extra price (e.g. a room with its breakfast), in the currency
     * of the price; its amount is the one shown for the country. Null when the price is null;
     * a null extra adds nothing.
     */
    public Price calculatePrice(HRSPrice price, HRSPrice extra, String iso3Country, boolean isDeal, boolean forceGross) {
        if (price == null) {
            return null;
        }
        double net = pick(price.getAmount(), price.getNetAmount(), price.getGrossAmount(), true);
        // Net and gross each fall back separately, so a price with only a gross of 100 also has
        // 100 as its net.
        double gross = pick(price.getAmount(), price.getNetAmount(), price.getGrossAmount(), false);
        if (extra != null) {
            net += pick(extra.getAmount(), extra.getNetAmount(), extra.getGrossAmount(), true);
            // Example: price net 90 and gross 100 plus extra net 9 and gross 10 give net 99 and
            // gross 110.
            gross += pick(extra.getAmount(), extra.getNetAmount(), extra.getGrossAmount(), false);
        }
        // In that example a net country shows 99; forceGross or a deal shows 110.
        double amount = !forceGross && shouldShowNetPrice(isDeal, iso3Country) ? net : gross;
        return new Price(amount, net, gross, price.getIsoCurrency());
    }

    public Price resolvePrice(HRSPrice price, HRSPrice extra, String iso3Country, boolean isDeal, boolean forceGross) {
        return calculatePrice(price, extra, iso3Country, isDeal, forceGross);
    }

    public Price roomPriceWithBreakfast(HRSPrice price, HRSPrice breakfast, String iso3Country, boolean isDeal, boolean forceGross) {
        return calculatePrice(price, breakfast, iso3Country, isDeal, forceGross);
    }

    /**
     * The surcharge on the price: the extra price itself (e.g. a breakfast not included in the room
     * price), its amount the one shown for the country; null when there is no extra to pay.
     */
    public Price calculateSurcharge(HRSPrice price, HRSPrice extra, String iso3Country, boolean isDeal) {
        // The price is only checked for null. The amount, net and gross of the result all come
        // from the extra.
        return price == null || extra == null ? null : new Price(getAmount(extra, iso3Country, isDeal, false),
                pick(extra.getAmount(), extra.getNetAmount(), extra.getGrossAmount(), true),
                pick(extra.getAmount(), extra.getNetAmount(), extra.getGrossAmount(), false), extra.getIsoCurrency());
    }

    /** The breakfast that comes on top of the room price (shown as "+ breakfast"): the breakfast price alone. */
    public Price getBreakfastPrice(HRSPrice price, HRSPrice breakfast, String iso3Country) {
        // A null breakfast gives null. The result's amount still follows the country rule, since
        // isDeal and forceGross are false.
        return calculatePrice(breakfast, null, iso3Country, false, false);
    }

    /* Helpers */

    private static double pick(Double amount, Double netAmount, Double grossAmount, boolean net) {
        // The requested amount is tried first, then the plain amount, then the opposite one.
        Double first = net ? netAmount : grossAmount;
        Double second = net ? grossAmount : netAmount;
        // Zero counts as missing. Example: net requested, net 0, amount null, gross 100 gives 100.
        if (first != null && first != 0.0d) {
            return first;
        }
        if (amount != null && amount != 0.0d) {
            return amount;
        }
        // The last candidate is taken even when it is 0; only null becomes 0.
        return second != null ? second : 0.0d;
    }

    private static int parseQuantity(String quantity) {
        if (quantity == null) {
            return 1;
        }
        try {
            // Surrounding spaces are trimmed, so " 3 " parses to 3. Values beyond int range throw
            // NumberFormatException and count as one.
            return Integer.parseInt(quantity.trim());
        } catch (NumberFormatException e) {
            return 1;
        }
    }
}
