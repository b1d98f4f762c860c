/*
 * Scans a hotel's media list for the first entry that is flagged as main.
 */
package unnamed;

import com.garnolor.android.common.soapcore.baseclasses.HRSHotel;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelMedia;

/**
 * Picks a hotel's main picture from its media list.
 */
public final class HotelMediaUtils {

    /** The medium marked as main, or null when the hotel has none. */
    public static HRSHotelMedia getMainMedia(HRSHotel hotel) {
        if (hotel == null || hotel.getMedia() == null) {
            return null;
        }
        for (HRSHotelMedia media : hotel.getMedia()) {
            // Boolean.TRUE.equals lets a null main flag count as not main without unboxing; when
            // several media are marked, the first in list order wins.
            if (Boolean.TRUE.equals(media.getMainMedia())) {
                return media;
            }
        }
        return null;
    }
}
