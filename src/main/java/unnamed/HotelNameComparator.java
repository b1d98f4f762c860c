/*
 * Orders search-result hotel models by hotel name, using a Collator for the default locale so the
 * order follows that locale's text rules rather than raw character codes.
 */
package unnamed;

import com.garnolor.android.common.searchresult.SearchResultHotelModel;

import java.text.Collator;
import java.util.Comparator;

public class HotelNameComparator implements Comparator<SearchResultHotelModel>
{
    public Collator collator;

    public HotelNameComparator() {
        // The collator is fetched once here and reused by every compare call.
        this.collator = Collator.getInstance();
    }

    @Override
    public int compare(final SearchResultHotelModel model1, final SearchResultHotelModel model2) {
        final String name1 = model1.getHotelName();
        final String name2 = model2.getHotelName();
        int n2;
        final int n = n2 = 0;
        if (name1 != null) {
            n2 = n;
            if (name2 != null) {
                // The collator's signed result is turned into exactly -1, 0 or 1.
                final int compare = this.collator.compare(name1, name2);
                if (compare <= 0) {
                    if (compare < 0) {
                        n2 = -1;
                    }
                    else {
                        n2 = n;
                    }
                }
                else {
                    n2 = 1;
                }
            }
        }
        // A named hotel sorts after one with no name.
        if (name1 != null && name2 == null) {
            n2 = 1;
        }
        int n3;
        // A missing name sorts first: a null name1 against "Alpha" gives -1. Two null names give
        // 0.
        if (name1 == null && name2 != null) {
            n3 = -1;
        }
        else {
            n3 = n2;
        }
        return n3;
    }
}
