/*
 * Decides whether a booking needs guest details beyond the orderer's own. isValid returns true if
 * the search includes children, more than one adult or more than one room, or if the guest list
 * does not match the orderer. requiresGuestDetails and matchesGuest compare the first guest's
 * first name, last name and email with the orderer's fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.garnolor.android.common.search.SearchParameter;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelPerson;
import com.garnolor.android.reservationmask.BookingMaskRoomsController;

import java.util.Collection;
import java.util.List;

public final class SearchValidator {

    public final boolean isValid(SearchParameter searchParameter, HRSHotelPerson orderer, List<BookingMaskRoomsController.GuestContact> guests) {
        Intrinsics.checkNotNullParameter(searchParameter, "searchParameter");
        Intrinsics.checkNotNullParameter(orderer, "orderer");
        Intrinsics.checkNotNullParameter(guests, "guests");
        boolean highRoomsAndAdultCount = false;
        // Either count above 1 is enough on its own; for example 2 adults in 1 room needs details.
        if (searchParameter.getAdultCount() > 1 || searchParameter.getRoomCount() > 1) {
            highRoomsAndAdultCount = true;
        }

        Collection childAccommodationCriteria = searchParameter.getChildAccommodationCriteria();
        Intrinsics.checkNotNullExpressionValue(childAccommodationCriteria, "searchParameter.children");
        if (!childAccommodationCriteria.isEmpty() || highRoomsAndAdultCount || requiresGuestDetails(orderer, guests)) {
            return true;
        }

        return false;
    }

    public final boolean requiresGuestDetails(HRSHotelPerson orderer, List<BookingMaskRoomsController.GuestContact> guests) {
        // A list with more than one guest always needs details. With one guest, details are needed
        // only if some non-blank field differs from the orderer's.
        return guests.size() > 1 || !matchesGuest(orderer, CollectionUtils.firstOrNull(guests));
    }

    public final boolean matchesGuest(HRSHotelPerson hrsHotelPerson, BookingMaskRoomsController.GuestContact guestContact) {
        // A null guest passes null for every field, and isSameOrEmpty accepts null, so a null
        // guest counts as matching.
        return isSameOrEmpty(guestContact != null ? guestContact.getFirstName() : null, hrsHotelPerson.getFirstName())
                && isSameOrEmpty(guestContact != null ? guestContact.getLastName() : null, hrsHotelPerson.getLastName())
                && isSameOrEmpty(guestContact != null ? guestContact.getEmail() : null, hrsHotelPerson.getEmail());
    }

    public final boolean isSameOrEmpty(String guestValue, String ordererValue) {
        // A blank guest field counts as a match. For example, guest last name "" against any
        // orderer last name returns true, so a field the guest left empty never forces details.
        if (guestValue == null || guestValue.length() == 0) {
            return true;
        }
        return StringUtils2.equals(guestValue, ordererValue, true);
    }
}
