/*
 * Orders hotels most expensive first, ranking breakfast-inclusive prices ahead of the
 * display-price fallback.
 */
package unnamed;

import com.garnolor.android.common.searchresult.SearchResultHotelModel;

import java.util.Comparator;

public class PriceDescWithBreakfastComparator implements Comparator<SearchResultHotelModel> {

  public PriceDisplay calculator;


  public PriceDescWithBreakfastComparator(PriceDisplay calculator){
    this.calculator = calculator;
  }
  /**
   * Hotels whose breakfast prices are fully clear sort first, by price with breakfast, most
   * expensive first. Hotels without them follow, by display price derived from total price and
   * country, most expensive first.
   */
  @Override public int compare(SearchResultHotelModel lhs, SearchResultHotelModel rhs) {
    // The block is entered when at least one of the two hotels is fully clear.
    if (lhs.getBreakfastPricesFullyClear() || rhs.getBreakfastPricesFullyClear()) {
      if (!rhs.getBreakfastPricesFullyClear()) {
        // lhs must be the fully clear one here, so it goes first.
        return -1;
      }
      if (!lhs.getBreakfastPricesFullyClear()) {
        return 1;
      }

      // Both clear: prices with breakfast 30 and 50 give 1, so the 50 hotel sorts first.
      return Double.compare(rhs.getPriceWithBreakfast(), lhs.getPriceWithBreakfast());
    } else {
      // Neither is clear, so prices with breakfast play no part.
      return Double.compare(calculator.getDisplayPrice(rhs.getTotalPrice(), rhs.getIso3Country()),
          calculator.getDisplayPrice(lhs.getTotalPrice(), lhs.getIso3Country()));
    }
  }
}
