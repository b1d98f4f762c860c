/*
 * Callbacks from the details map: a tap on the map passes the launcher data, and the navigate
 * button passes the position and the address parts.
 */
package unnamed;

import com.garnolor.android.common.maps.HotelMapLauncherData;
import com.garnolor.android.common.model.GeoPositionWithCountry;

/**
 * Taps on the small hotel map of the details screen: the map itself, or the navigate-to-hotel
 * button.
 */
public interface HotelMapCallback {

    void onHotelLocationTapped(HotelMapLauncherData data);

    void onNavigateToHotelTapped(GeoPositionWithCountry geoPositionWithCountry, String street, String postalCode, String city);
}
