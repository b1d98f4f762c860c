/*
 * Same ordering as PriceAscComparator, reversed, so the highest display price comes first.
 */
package unnamed;

import com.garnolor.android.common.searchresult.SearchResultHotelModel;

import java.util.Comparator;

/**
 * Sorts hotels by display price (derived from total price and country), most expensive first.
 */
public class PriceDescComparator implements Comparator<SearchResultHotelModel> {

  public PriceDisplay calculator;


  public PriceDescComparator(PriceDisplay calculator){
    this.calculator = calculator;
  }

  @Override public int compare(SearchResultHotelModel lhs, SearchResultHotelModel rhs) {
    // Swapping lhs and rhs reverses the order without negating a result. Display prices 80 and 120
    // give 1, so 120 sorts first. A null total price counts as 0 and sorts last.
    return Double.compare(calculator.getDisplayPrice(rhs.getTotalPrice(), rhs.getIso3Country()),
        calculator.getDisplayPrice(lhs.getTotalPrice(), lhs.getIso3Country()));
  }
}
