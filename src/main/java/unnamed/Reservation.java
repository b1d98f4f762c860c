/*
 * Read-only view of a reservation for cards and teasers. Implementers supply every value, and the
 * interface adds no defaults or rules of its own. Dates, times and status are plain strings, so
 * the interface fixes no format for them. Whether a stay is upcoming is decided wholly by the
 * implementation.
 */
package unnamed;

import com.garnolor.android.common.model.reservation.ReceptionTimes;

/**
 * A reservation as the reservation cards and teasers show it: the hotel, the stay, the check-in
 * and reception times, its status and whether it is still ahead.
 */
public interface Reservation {

    String getProcessKey();

    String getProcessPassword();

    String getHotelKey();

    String getHotelName();

    /** Added after the hotel name when not empty, e.g. "Hotel - Annex". */
    String getNameSuffix();

    /** The place of the hotel as one line. */
    String getLocation();

    /** The second line of the hotel's place (its street). */
    String getTitle();

    /** Whether the card shows the badge (the hotel is a favourite). */
    boolean hasBadge();

    int getCategory();

    String getImageUrl();

    String getArrivalDate();

    String getDepartureDate();

    /** The arrival date of the stay. */
    String getCheckInDate();

    /** The earliest check-in time. */
    String getCheckInTime();

    ReceptionTimes getReceptionTime();

    String getComment();

    /** The reservation status, e.g. "reserved" or "canceled". */
    String getStatus();

    boolean isUpcoming();
}
