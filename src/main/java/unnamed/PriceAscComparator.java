/*
 * Orders hotels by the amount PriceDisplay shows for each total price. A hotel's country decides
 * whether that amount is net or gross.
 */
package unnamed;

import com.garnolor.android.common.searchresult.SearchResultHotelModel;

import java.util.Comparator;

/**
 * Sorts hotels by display price (derived from total price and country), cheapest first.
 */
public class PriceAscComparator implements Comparator<SearchResultHotelModel> {

  public PriceDisplay calculator;


  public PriceAscComparator(PriceDisplay calculator){
    this.calculator = calculator;
  }

  @Override public int compare(SearchResultHotelModel lhs, SearchResultHotelModel rhs) {
    // Double.compare returns only -1, 0 or 1. Display prices 80 and 120 give -1, so 80 sorts
    // first. A null total price counts as 0 and sorts first.
    return Double.compare(calculator.getDisplayPrice(lhs.getTotalPrice(), lhs.getIso3Country()),
        calculator.getDisplayPrice(rhs.getTotalPrice(), rhs.getIso3Country()));
  }
}
