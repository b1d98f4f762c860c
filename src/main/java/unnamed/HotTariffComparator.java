/*
 * Orders search results by a single yes/no criterion: the price label id, which is read from both
 * hotels on every comparison.
 */
package unnamed;

import com.garnolor.android.common.searchresult.SearchResultHotelModel;

import java.util.Comparator;

/**
 * Hotels with a hot tariff (price label 9) sort before all others. Other pairs compare equal, so
 * a stable sort keeps their order.
 */
public class HotTariffComparator implements Comparator<SearchResultHotelModel> {
  @Override
  public int compare(SearchResultHotelModel first, SearchResultHotelModel second) {
    // Example: labels 3 and 9 give 1, so the second hotel goes first. Labels 9 and 9, or 3 and 5,
    // fall through to 0.
    if (first.getPriceLabelId() != 9 && second.getPriceLabelId() == 9)
      return 1; 
    if (first.getPriceLabelId() == 9 && second.getPriceLabelId() != 9)
      return -1; 
    return 0;
  }
}
