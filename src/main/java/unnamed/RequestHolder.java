/*
 * Factory for the extended results of the POI search. The category number chooses both the view
 * model and the controller: the metro ones for the metro category and the defaults for every other
 * value. Controllers receive the context, the customer key helper and whatever requestListener
 * holds at call time, which is null if it was never set.
 */
package unnamed;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.garnolor.android.search.searchlocation.searchpoi.ExtendResultsActivity;
import com.garnolor.android.search.searchlocation.searchpoi.hotelbrands.HotelBrandController;
import com.garnolor.android.search.searchlocation.searchpoi.metro.MetroController;

/**
 * Makes the list and its loader of the "more" screen of the POI search for a category: hotel
 * brands or metro stations.
 */
public final class RequestHolder {
    public final Context context;
    public final CustomerKeyHelper customerKeyHelper;
    public UseCaseExecutor.UseCaseExecutorBuilder requestListener;

    public RequestHolder(Context context, CustomerKeyHelper customerKeyHelper) {
        this.context = context;
        this.customerKeyHelper = customerKeyHelper;
    }

    public PoiSearchViewModel createViewModel(AppCompatActivity activity, int category) {
        // Any category other than the metro constant, unknown numbers included, yields the plain
        // POI view model.
        return category == ExtendResultsActivity.ARG_CATEGORY_METRO ? new MetroStationViewModel(activity) : new PoiSearchViewModel(activity);
    }

    public PoiSearchController createController(int category) {
        return category == ExtendResultsActivity.ARG_CATEGORY_METRO
                ? new MetroController(context, requestListener, customerKeyHelper)
                : new HotelBrandController(context, requestListener, customerKeyHelper);
    }
}
