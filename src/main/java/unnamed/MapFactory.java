/*
 * Chooses between two map implementations from a global variant flag, which is read anew on each
 * call. Both fragment kinds come back as MapFragmentContract, so callers never see which map they
 * got. The Play services check applies only to the Google side.
 */
package unnamed;

import android.content.Context;

import com.garnolor.android.baidu.BaiduMapFragment;
import com.garnolor.android.common.searchresult.HotelMapModel;
import com.garnolor.android.map.HotelDetailMapFragment;
import com.garnolor.android.map.HotelsMapFragment;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

/**
 * Makes the map of the map screens: the Baidu map in the China variant, else the Google map.
 */
public class MapFactory {

    public final Context context;

    public MapFactory(Context context) {
        this.context = context;
    }

    /**
     * The map of the search results, which shows the hotels of {@link MapModelStore}.
     */
    public MapFragmentContract createFragment(boolean dealMode) {
        if (FeatureFlags2.isChinaVariant) {
            // Passes null for the hotel model, unlike the detail map below.
            return BaiduMapFragment.newInstance(dealMode, null);
        }
        return HotelsMapFragment.newInstance(dealMode);
    }

    /**
     * The map of one hotel.
     */
    public MapFragmentContract createDetailFragment(boolean dealMode, HotelMapModel hotelMapModel) {
        if (FeatureFlags2.isChinaVariant) {
            return BaiduMapFragment.newInstance(dealMode, hotelMapModel);
        }
        return HotelDetailMapFragment.newInstance(dealMode, hotelMapModel);
    }

    /**
     * True when the Google map cannot show until Google Play services are updated.
     */
    public boolean playServicesNeedUpdate() {
        // The China variant never queries Play services. Only SERVICE_VERSION_UPDATE_REQUIRED
        // gives true, so services that are missing or disabled give false here.
        return !FeatureFlags2.isChinaVariant && GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context)
                == ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED;
    }
}
