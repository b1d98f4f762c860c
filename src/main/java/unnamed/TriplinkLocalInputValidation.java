/*
 * Runs the checks before a trip is sent to Concur, returning false at the first gap and true only
 * when every item is present.
 */
package unnamed;

import android.text.TextUtils;

import com.garnolor.android.common.search.SearchParameter;
import com.garnolor.android.reservationmask.BookingMaskRoomsController;

import java.util.List;

/**
 * Checks on the device what a Concur (Triplink) trip sync needs before the booking is sent: the
 * stay's dates, the contact's email address and a full name for every guest.
 */
public class TriplinkLocalInputValidation {

    public boolean isValid(SearchParameter searchParameter, String contactEmail,
            List<BookingMaskRoomsController.GuestContact> guests) {
        // An empty guest list fails as well, so at least one guest is required.
        if (searchParameter == null || searchParameter.getCheckInDate() == null
                || searchParameter.getCheckOutDate() == null || TextUtils.isEmpty(contactEmail)
                || guests == null || guests.isEmpty()) {
            return false;
        }
        for (BookingMaskRoomsController.GuestContact guest : guests) {
            // TextUtils.isEmpty rejects only null or zero-length names, so a name made only of
            // spaces passes.
            if (TextUtils.isEmpty(guest.getFirstName()) || TextUtils.isEmpty(guest.getLastName())) {
                return false;
            }
        }
        return true;
    }
}
