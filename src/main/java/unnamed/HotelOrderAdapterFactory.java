package unnamed;

import android.content.Context;

import com.garnolor.android.common.searchresult.SearchResultHotelModel;
import com.garnolor.android.searchresult.SearchResultContextOptionSelectionHelper;

import java.util.ArrayList;

/**
 * Creates the adapter of the search result list.
 */
public class HotelOrderAdapterFactory {

    public HotelListAdapter create(Context context, ArrayList<SearchResultHotelModel> hotels,
                                   SearchResultContextOptionSelectionHelper contextOptionSelectionHelper,
                                   SearchOperator searchOperator) {
        return new HotelListAdapter(context, hotels, contextOptionSelectionHelper);
    }
}
