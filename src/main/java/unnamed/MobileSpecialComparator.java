/*
 * Ranks hotels with price label id 6 ahead of all others and treats every other pair as equal. For
 * example, ids (3, 6) give 1, which puts the second hotel first.
 */
package unnamed;

import com.garnolor.android.common.searchresult.SearchResultHotelModel;

import java.util.Comparator;

public class MobileSpecialComparator implements Comparator<SearchResultHotelModel> {
  @Override
  public int compare(SearchResultHotelModel first, SearchResultHotelModel second) {
    if (first.getPriceLabelId() != 6 && second.getPriceLabelId() == 6)
      return 1; 
    if (first.getPriceLabelId() == 6 && second.getPriceLabelId() != 6)
      return -1; 
    return 0;
  }
}
