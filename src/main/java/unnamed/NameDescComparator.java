/*
 * Holds one HotelNameComparator and answers each comparison by calling it with the two hotels
 * swapped; the field is public, so another comparator can be put in its place.
 */
package unnamed;

import com.garnolor.android.common.searchresult.SearchResultHotelModel;

import java.util.Comparator;

/**
 * Sorts hotels by name from Z to A: the reverse of {@link HotelNameComparator}.
 */
public class NameDescComparator implements Comparator<SearchResultHotelModel>
{
    public HotelNameComparator nameComparator;

    public NameDescComparator() {
        this.nameComparator = new HotelNameComparator();
    }

    @Override
    public int compare(final SearchResultHotelModel searchResultHotelModel, final SearchResultHotelModel searchResultHotelModel2) {
        // For hotels a and b this returns the inner result for (b, a), which has the opposite sign
        // for a consistent comparator.
        return this.nameComparator.compare(searchResultHotelModel2, searchResultHotelModel);
    }
}
