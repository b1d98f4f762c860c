package unnamed;

import androidx.fragment.app.Fragment;

import com.garnolor.android.common.maps.HotelAddressItem;
import com.garnolor.android.common.maps.HotelMapLauncherData;
import com.garnolor.android.common.model.GeoPositionWithCountry;

/**
 * Host of a hotel map view.
 */
public interface HotelMapViewHost {

    /**
     * Setter to set the hotel properties model.
     * @param hotelProperty the Hotel Property Model.
     */
    void setHotelModel(GeoPositionWithCountry hotelProperty, final String hotelImageUrl);

    /**
     * Setter to set the HotelAddressItem.
     * @param addressItem the Hotel address model.
     */
    void setHotelAddressItem(HotelAddressItem addressItem);

    /**
     * Setter to set the HotelMapLauncherData.
     * @param launcherData the HotelMapLauncherData model.
     */
    void setHotelLauncherData(HotelMapLauncherData launcherData);

    /**
     * Sets the location callback.
     * @param locationCallback the location callback
     */
    void setLocationCallback(HotelMapCallback locationCallback);

    /**
     * Returns the Fragment that shows the map. It is the only way this interface hands out the
     * view itself; the setters above only configure it.
     */
    Fragment getFragment();
}
