/*
 * Sorts search results so labelled hotels lead; each comparison asks both hotels for their label
 * state.
 */
package unnamed;

import com.garnolor.android.common.searchresult.SearchResultHotelModel;

import java.util.Comparator;

/**
 * Hotels with a company price label (1, 2 or 3) sort before all others. Other pairs compare
 * equal, so a stable sort keeps their order.
 */
public class CorporateHotelsComparator implements Comparator<SearchResultHotelModel> {
  @Override
  public int compare(SearchResultHotelModel first, SearchResultHotelModel second) {
    // Returning 1 places the unlabelled first argument after the labelled second one.
    if (!first.hasSpecialPriceLabel() && second.hasSpecialPriceLabel())
      return 1; 
    if (first.hasSpecialPriceLabel() && !second.hasSpecialPriceLabel())
      return -1; 
    return 0;
  }
}
