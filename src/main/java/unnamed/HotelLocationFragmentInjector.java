/*
 * Provides static setters that place a distance helper, a location source, a map provider and a
 * corporate data provider directly into a HotelLocationFragment's fields. Each setter overwrites
 * whatever that field held before, and none of them checks its argument for null.
 */
package unnamed;

import com.garnolor.android.hoteldetail.location.HotelLocationFragment;

public final class HotelLocationFragmentInjector {
    public static void setDistanceHelper(HotelLocationFragment hotelLocationFragment, DistanceHelper distanceHelper) {
        hotelLocationFragment.distanceHelper = distanceHelper;
    }
    
    public static void setLocationManager(HotelLocationFragment hotelLocationFragment, LocationSource locationManager) {
        hotelLocationFragment.locationManager = locationManager;
    }
    
    public static void setMapProvider(HotelLocationFragment hotelLocationFragment, MapProvider mapProvider) {
        hotelLocationFragment.mapProvider = mapProvider;
    }
    
    public static void setCorporateDataProvider(HotelLocationFragment hotelLocationFragment, CorporateDataProvider2 corporateDataProvider) {
        hotelLocationFragment.corporateDataProvider = corporateDataProvider;
    }
}
