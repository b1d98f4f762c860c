/*
 * Sorts search-result hotels into two groups by their price label only.
 */
package unnamed;

import com.garnolor.android.common.searchresult.SearchResultHotelModel;

import java.util.Comparator;

/**
 * Hotels with a business tariff (price label 7, gold, or 8) sort before all others. Other pairs
 * compare equal, so a stable sort keeps their order.
 */
public class BusinessTariffComparator implements Comparator<SearchResultHotelModel> {
  @Override
  public int compare(SearchResultHotelModel first, SearchResultHotelModel second) {
    // Labels [3, 7, 1, 8] sorted stably give [7, 8, 3, 1]. Two business hotels, or two others,
    // give 0.
    if (!isBusinessTariff(first) && isBusinessTariff(second))
      return 1; 
    if (isBusinessTariff(first) && !isBusinessTariff(second))
      return -1; 
    return 0;
  }

  private static boolean isBusinessTariff(SearchResultHotelModel model) {
    return model.getPriceLabelId() == 7 || model.getPriceLabelId() == 8;
  }
}
