/*
 * Orders search result hotels by ascending recommendation index. Integer.compare is used so that
 * large or negative indices cannot overflow, as a subtraction could.
 */
package unnamed;

import com.garnolor.android.common.searchresult.SearchResultHotelModel;

import java.util.Comparator;

/**
 * Sorts hotels by their HRS recommendation index, lowest (most recommended) first. Equal indices
 * return 0, so a stable sort keeps their incoming order.
 */
public class RecommendationComparator implements Comparator<SearchResultHotelModel> {

    @Override
    public int compare(final SearchResultHotelModel model1, final SearchResultHotelModel model2) {
        // Both models must be non-null; a null argument throws here.
        return Integer.compare(model1.getRecommendationIndex(), model2.getRecommendationIndex());
    }

}
