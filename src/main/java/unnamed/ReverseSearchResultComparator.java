/*
 * Orders hotel results by average rating, highest first, by negating Double.compare: ratings 4.5
 * and 3.0 compare as -1.
 */
package unnamed;

import com.garnolor.android.common.searchresult.SearchResultHotelModel;

import java.util.Comparator;

public class ReverseSearchResultComparator implements Comparator<SearchResultHotelModel> {
    @Override
    public int compare(SearchResultHotelModel model1, SearchResultHotelModel model2) {
        int result = Double.compare(model1.getAverageRating(), model2.getAverageRating());
        return result * -1;
    }
}
