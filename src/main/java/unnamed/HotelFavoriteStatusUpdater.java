/*
 * Callback that receives the hotel key and its new favourite flag, where true means the hotel is
 * now a favourite.
 */
package unnamed;

/**
 * Told when a hotel of the results was added to or removed from the favourites, so the screen can
 * show the new state.
 */
public interface HotelFavoriteStatusUpdater {

    void updateHotelFavoriteStatus(String hotelKey, boolean favoriteStatus);
}
