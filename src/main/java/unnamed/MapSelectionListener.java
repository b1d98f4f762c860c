/*
 * Callbacks for map picks: marker and info window picks carry the hotel key, and the other two
 * carry nothing.
 */
package unnamed;

/**
 * Told what the user picks on the map: a hotel marker (by hotel key), the info window of a hotel,
 * the search centre, or nothing.
 */
public interface MapSelectionListener {

    void onMarkerSelected(String hotelKey);

    void onSelectionCleared();

    void onInfoWindowClicked(String hotelKey);

    void onSearchCenterSelected();
}
