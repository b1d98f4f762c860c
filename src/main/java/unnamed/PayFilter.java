/*
 * A result-list filter built from two immutable flags. isActive() tells whether it narrows the
 * list at all, and equals and hashCode compare the flags, so two filters with the same choice
 * count as the same.
 */
package unnamed;

import com.garnolor.android.common.searchresult.SearchResultHotelModel;

/**
 * Keeps the hotels that offer the chosen ways to pay: at the property, now, or either when both
 * are chosen. Neither chosen lets every hotel pass.
 */
public final class PayFilter implements HotelFilter {
    public final boolean payAtHotel;
    public final boolean payNow;

    public PayFilter(boolean payAtHotel, boolean payNow) {
        this.payAtHotel = payAtHotel;
        this.payNow = payNow;
    }

    @Override
    public boolean isActive() {
        return payAtHotel || payNow;
    }

    @Override
    public boolean matches(SearchResultHotelModel searchResultHotelModel) {
        // Example: with only payAtHotel set and a hotel that has just a pay-now offer, the filter
        // is active, the first branch fails on the hotel and the second on the flag, so the hotel
        // is dropped.
        return !isActive() || (payAtHotel && searchResultHotelModel.getHasPayAtPropertyOffer())
                || (payNow && searchResultHotelModel.getHasPayNowOffer());
    }

    @Override
    public boolean equals(Object object) {
        return this == object || object instanceof PayFilter && payAtHotel == ((PayFilter) object).payAtHotel
                && payNow == ((PayFilter) object).payNow;
    }

    @Override
    public int hashCode() {
        return 31 * Boolean.hashCode(payAtHotel) + Boolean.hashCode(payNow);
    }
}
