/*
 * Adds hotel selection, info sheet height, focus and dismissal hooks to the base map contract.
 */
package unnamed;

/**
 * The hotel map of the result and detail map screens: a {@link HotelMap} that also shows the info
 * sheet of a selected hotel.
 */
public interface MapFragmentContract extends HotelMap {

    void setSelectedHotel(String hotelKey);

    /**
     * Receives the height of the info sheet once the sheet is shown.
     */
    void onInfoSheetIsShown(int height);

    void setMapFocus();

    void setOnHotelInfoWindowDismissListener(DismissListener listener);

    /**
     * Told when the info window of a hotel closes.
     */
    interface DismissListener {
    }
}
