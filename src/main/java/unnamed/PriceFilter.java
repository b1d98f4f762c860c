/*
 * Filters hotel search results by an average gross room price range, where a bound of 0 or less
 * means no limit on that side. matches requires both the single-room and double-room averages to
 * pass both checks, and isActive reports whether any bound is set. A missing price never fails
 * either check.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

import com.garnolor.android.common.model.Price;
import com.garnolor.android.common.searchresult.SearchResultHotelModel;

public final class PriceFilter implements HotelFilter {

  public final double minPrice;

  public final double maxPrice;

  @Override
  public boolean isActive() {
    // The no-argument constructor gives 0 and 0, so that filter is inactive.
    return (this.maxPrice > 0.0D) || (this.minPrice > 0.0D);
  }

  @Override
  public boolean matches(SearchResultHotelModel searchResultHotelModel) {
    Intrinsics.checkNotNullParameter(searchResultHotelModel, "searchResultHotelModel");
    return matchesMaxPrice(searchResultHotelModel) && matchesMinPrice(searchResultHotelModel);
  }

  public final boolean matchesMaxPrice(SearchResultHotelModel searchResultHotelModel) {
    if (this.maxPrice > 0.0D) {
      Price singleRoomPrice = searchResultHotelModel.getAvgSingleRoomPrice();
      // A missing price counts as -1, which never exceeds a positive maximum.
      double doubleRoomAmount = -1.0D;

      // Example: with max 100, a single-room average of 120 rejects the hotel before the
      // double-room price is read.
      if ((singleRoomPrice != null ? singleRoomPrice.getGrossAmount() : -1.0D) > this.maxPrice) {
        return false;
      }

      Price doubleRoomPrice = searchResultHotelModel.getAvgDoubleRoomPrice();
      if (doubleRoomPrice != null) doubleRoomAmount = doubleRoomPrice.getGrossAmount();

      if (doubleRoomAmount > this.maxPrice) {
        return false;
      }
    }
    return true;
  }

  // A missing or zero price never falls below the minimum
  public final boolean matchesMinPrice(SearchResultHotelModel searchResultHotelModel) {
    if (this.minPrice > 0.0D) {
      Price singleRoomPrice = searchResultHotelModel.getAvgSingleRoomPrice();
      Double amount = null;
      if (singleRoomPrice != null) amount = singleRoomPrice.getGrossAmount();

      // Missing or zero prices become Double.MAX_VALUE; with min 50, a single price of 40 rejects,
      // while a missing single and a double of 60 pass.
      if ((amount != null && !Intrinsics.areEqual(amount, 0.0D) ? amount.doubleValue() : Double.MAX_VALUE) < this.minPrice) {
        return false;
      }
      Price doubleRoomPrice = searchResultHotelModel.getAvgDoubleRoomPrice();
      amount = null;
      if (doubleRoomPrice != null) amount = doubleRoomPrice.getGrossAmount();

      if ((amount != null && !Intrinsics.areEqual(amount, 0.0D) ? amount.doubleValue() : Double.MAX_VALUE) < this.minPrice) {
        return false;
      }
    }
    return true;
  }

  public PriceFilter(double minPriceInCurrentCurrency, double maxPriceInCurrentCurrency) {
    this.minPrice = minPriceInCurrentCurrency;
    this.maxPrice = maxPriceInCurrentCurrency;
  }

  /**
   * Bit 1 of mask resets the minimum to 0 and bit 2 resets the maximum, so mask 3 ignores both
   * arguments.
   */
  public PriceFilter(double minPriceInCurrentCurrency, double maxPriceInCurrentCurrency, int mask, DefaultConstructorMarker marker) {
    this((mask & 1) != 0 ? 0.0D : minPriceInCurrentCurrency, (mask & 2) != 0 ? 0.0D : maxPriceInCurrentCurrency);
  }

  public PriceFilter() {
    this(0.0D, 0.0D, 3, null);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof PriceFilter)) {
      return false;
    }
    PriceFilter other = (PriceFilter) o;
    // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which keeps equals
    // consistent with hashCode.
    if (Double.compare(this.minPrice, other.minPrice) != 0) {
      return false;
    }
    if (Double.compare(this.maxPrice, other.maxPrice) != 0) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    return Double.hashCode(this.minPrice) * 31 + Double.hashCode(this.maxPrice);
  }

  @Override
  public String toString() {
    return "PriceFilter(minPriceInCurrentCurrency=" + this.minPrice + ", maxPriceInCurrentCurrency=" + this.maxPrice + ")";
  }
}
