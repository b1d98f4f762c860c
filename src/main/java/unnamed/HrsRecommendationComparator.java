/*
 * Orders results by two keys: the prime flag first, then the recommendation index in ascending
 * order.
 */
package unnamed;

import com.garnolor.android.common.searchresult.SearchResultHotelModel;

import java.util.Comparator;

/**
 * The HRS recommendation: business package prime hotels first, each group in recommendation order.
 */
public class HrsRecommendationComparator implements Comparator<SearchResultHotelModel> {

    @Override
    public int compare(final SearchResultHotelModel model1, final SearchResultHotelModel model2) {
        if (model1.getBusinessPackagePrime() != model2.getBusinessPackagePrime()) {
            // Example: a prime hotel with index 9 sorts before a non-prime hotel with index 1.
            return model1.getBusinessPackagePrime() ? -1 : 1;
        }
        return Integer.compare(model1.getRecommendationIndex(), model2.getRecommendationIndex());
    }
}
