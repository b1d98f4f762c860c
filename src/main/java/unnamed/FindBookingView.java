/*
 * Lists the calls a find-booking flow makes on its screen. The screen can hide the keyboard, open
 * a reservation already on the device, search the device by process key and password, or ask the
 * server with the same pair.
 */
package unnamed;

import com.garnolor.android.common.model.myhrs.ReservationItem;

/**
 * What the find-booking form asks of its screen.
 */
public interface FindBookingView {

    void hideKeyboard();

    /**
     * The reservation is already known on the device; it is shown at once.
     */
    void openReservationInformation(ReservationItem reservationItem);

    /**
     * Asks the server for the reservation with this process key and password.
     */
    void requestReservationInformation(String processKey, String processPassword);

    /**
     * Looks the reservation up on the device.
     */
    void findBooking(String processKey, String processPassword);
}
