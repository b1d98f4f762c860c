/*
 * Orders hotel search results: entries whose breakfast prices are fully clear come before those
 * that are not and are compared by price with breakfast. Pairs where neither is clear are compared
 * by the display price that PriceDisplay derives from total price and country.
 */
package unnamed;

import com.garnolor.android.common.searchresult.SearchResultHotelModel;

import java.util.Comparator;

public class SearchResultComparator implements Comparator<SearchResultHotelModel> {

  public PriceDisplay calculator;


  public SearchResultComparator(PriceDisplay calculator){
    this.calculator = calculator;
  }
  @Override public int compare(SearchResultHotelModel lhs, SearchResultHotelModel rhs) {
    if (lhs.getBreakfastPricesFullyClear() || rhs.getBreakfastPricesFullyClear()) {
      if (!rhs.getBreakfastPricesFullyClear()) {
        return -1;
      }
      if (!lhs.getBreakfastPricesFullyClear()) {
        return 1;
      }

      return Double.compare(lhs.getPriceWithBreakfast(), rhs.getPriceWithBreakfast());
    } else {
      return Double.compare(calculator.getDisplayPrice(lhs.getTotalPrice(), lhs.getIso3Country()),
          calculator.getDisplayPrice(rhs.getTotalPrice(), rhs.getIso3Country()));
    }
  }
}
