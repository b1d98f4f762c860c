/*
 * Turns a tap on a reservation card into the reservation information screen: the reservation's
 * process key and password go into an intent from ReservationIntentBuilder, always in the history
 * view mode, and the held activity starts it with the app's default animation.
 */
package unnamed;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * Opens the details of a tapped reservation card (its process key and password) in the history
 * view of the reservation information screen, with the extras ReservationIntentBuilder writes.
 */
public class ReservationClickListener {
    public final FragmentActivity activity;
    public final FragmentManager fragmentManager;

    public ReservationClickListener(FragmentActivity activity, FragmentManager fragmentManager) {
        this.activity = activity;
        this.fragmentManager = fragmentManager;
    }

    public void onReservationClicked(Reservation reservation) {
        // No notification type is set, so the intent carries the builder's default of 0.
        Intent intent = new ReservationIntentBuilder(activity, reservation.getProcessKey(), reservation.getProcessPassword(),
                "extra_view_mode_history").build();
        DateUtils2.startActivityWithDefaultAnimation(activity, intent);
    }
}
