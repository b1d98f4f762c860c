/*
 * Contract a map screen fulfils so callers can set or clear hotel and corporate-location
 * selection, change the map type, react to the info sheet and reach the backing Fragment.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.garnolor.android.common.corporate.dao.CorporateLocations;

public interface HotelMapView {
    void setSelectionListener(HotelSelectionListener hotelSelectionListener);

    void setSelectedHotel(String hotelKey);

    void setSelectedCorporateLocation(CorporateLocations corporateLocation);

    void clearSelection();

    void setMapType(int mapType);

    boolean showMapTypeButton();

    Fragment getFragment();

    void setOnHotelInfoWindowDismissListener(HotelInfoWindowDismissListener hotelInfoWindowDismissListener);

    void onInfoSheetIsShown(int gravity);

    void onInfoSheetIsHidden();

    void setMapFocus();

    void setPlayServicesNeedsUpdate(boolean playServicesNeedsUpdate);

    void animateToMyLocation();

    /**
     * Declares no methods.
     */
    public interface HotelInfoWindowDismissListener {
    }
}
