package unnamed;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * Opens the details of a tapped reservation card (its process key and password) in the history
 * view of the reservation information screen, with the extras ReservationIntentBuilder writes.
 */
public class ReservationClickListener {
    // Named, not referenced, while the reservation information screen is not in the build.
    private static final String RESERVATION_INFORMATION_ACTIVITY = "com.garnolor.android.reservationinfo.JoloReservationInformationActivity";

    public final FragmentActivity activity;
    public final FragmentManager fragmentManager;

    public ReservationClickListener(FragmentActivity activity, FragmentManager fragmentManager) {
        this.activity = activity;
        this.fragmentManager = fragmentManager;
    }

    public void onReservationClicked(Reservation reservation) {
        Intent intent = new Intent().setClassName(activity, RESERVATION_INFORMATION_ACTIVITY)
                .putExtra("extra_process_key", reservation.getProcessKey())
                .putExtra("extra_process_pw", reservation.getProcessPassword())
                .putExtra("extra_view_mode", "extra_view_mode_history");
        DateUtils2.startActivityWithDefaultAnimation(activity, intent);
    }
}
