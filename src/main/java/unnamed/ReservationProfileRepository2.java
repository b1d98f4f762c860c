/*
 * Declares index-based reading, lookup and replacement of reservation profiles; implementations
 * define what the returned ints mean.
 */
package unnamed;

import com.garnolor.android.common.model.MyHrsReservationProfile;

public interface ReservationProfileRepository2 {

    MyHrsReservationProfile getProfileAt(int index);

    int indexOfProfile(MyHrsReservationProfile profile);

    int replaceProfile(int index, MyHrsReservationProfile profile);

    int resolveProfileIndex(int fallback);
}
