package unnamed;

import androidx.fragment.app.Fragment;

import com.garnolor.android.common.maps.HotelAddressItem;
import com.garnolor.android.common.maps.HotelMapLauncherData;
import com.garnolor.android.common.model.GeoPositionWithCountry;

/**
 * The small hotel map on the location tab of the hotel details, as the map provider makes it: the
 * fragment that shows it and the hotel data it shows.
 */
public interface HotelLocationController {

    void setHotelAddressItem(HotelAddressItem item);

    void setHotelLauncherData(HotelMapLauncherData data);

    void setHotelModel(GeoPositionWithCountry hotelGeoPositionWithCountry, String hotelName);

    void setLocationCallback(HotelMapCallback callback);

    Fragment getFragment();
}
