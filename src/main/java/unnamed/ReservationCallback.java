/*
 * Listener with one call for a chosen reservation item, flagged when it is a cancel item, and one
 * for an opened link.
 */
package unnamed;

import com.garnolor.android.common.model.myhrs.ReservationItem;

public interface ReservationCallback {
    void onReservationSelected(ReservationItem reservationItem, boolean isCancelItem);
    void onLinkOpened(String url, String caller);
}
