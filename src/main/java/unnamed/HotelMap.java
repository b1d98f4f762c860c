/*
 * Contract for the hotel map of the map screen: it supplies the fragment to host, reports
 * selections to the listener, and takes map type, selection and location commands from the screen.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.garnolor.android.common.corporate.dao.CorporateLocations;

/**
 * A map of hotels as the map screen drives it (Google map or, in the China variant, Baidu map).
 */
public interface HotelMap {

    Fragment getFragment();

    void setSelectionListener(MapSelectionListener selectionListener);

    void setMapType(int mapType);

    void setPlayServicesNeedsUpdate(boolean value);

    void clearSelection();

    void onInfoSheetIsHidden();

    boolean showMapTypeButton();

    void animateToMyLocation();

    void setSelectedCorporateLocation(CorporateLocations location);
}
