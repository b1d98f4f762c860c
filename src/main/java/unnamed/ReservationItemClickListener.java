/*
 * Click handler for a reservation card's overflow icon that forwards the card's reservation to a
 * ReservationClickListener, so the icon opens the same details screen as the card itself.
 */
package unnamed;

import android.content.Context;
import android.view.View;

/**
 * Handles the overflow icon of a reservation card: it opens the reservation, as the card does.
 */
public class ReservationItemClickListener implements View.OnClickListener {
    public final ReservationClickListener listener;
    public final Reservation reservation;
    public final Context context;

    public ReservationItemClickListener(ReservationClickListener listener, Reservation reservation, Context context) {
        this.listener = listener;
        this.reservation = reservation;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        // A null listener just drops the click, as for the card.
        if (listener != null) {
            // The reservation is the one given at construction, not read from the clicked view.
            listener.onReservationClicked(reservation);
        }
    }
}
