/*
 * Orders search-result hotels by category from highest to lowest: a lower category on the left
 * returns 1 so it sorts after, a higher one returns -1, and equal categories return 0.
 */
package unnamed;

import com.garnolor.android.common.searchresult.SearchResultHotelModel;

import java.util.Comparator;

public class CategoryDescComparator implements Comparator<SearchResultHotelModel> {

    @Override
    public int compare(final SearchResultHotelModel model1, final SearchResultHotelModel model2) {
        if (model1.getCategory() < model2.getCategory()) {
            return 1;
        } else if (model1.getCategory() > model2.getCategory()) {
            return -1;
        } else {
            return 0;
        }
    }

}
