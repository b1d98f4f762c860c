/*
 * Assembles a fresh intent for JoloReservationInformationActivity each time build runs, carrying
 * the process key, password, view mode and notification type as extras.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.garnolor.android.reservationinfo.JoloReservationInformationActivity;

/**
 * Builds the intent that opens a reservation's details from its process key and password in the
 * given view mode ("extra_view_mode_notification" and the others JoloReservationInformationActivity
 * maps).
 */
public final class ReservationIntentBuilder {

    public final Context context;
    public final String processKey;
    public final String processPassword;
    public final String viewMode;
    /**
     * Left at 0 unless setNotificationType is called, and build writes it anyway, so every intent
     * carries a notification type.
     */
    public int notificationType;

    public ReservationIntentBuilder(Context context, String processKey, String processPassword, String viewMode) {
        this.context = context;
        this.processKey = processKey;
        this.processPassword = processPassword;
        this.viewMode = viewMode;
    }

    public ReservationIntentBuilder setNotificationType(int notificationType) {
        this.notificationType = notificationType;
        return this;
    }

    /**
     * Each call returns a new Intent, so changing one built intent never touches another; the
     * builder's fields stay as set and can build again.
     */
    public Intent build() {
        return new Intent(context, JoloReservationInformationActivity.class)
                .putExtra("extra_process_key", processKey)
                .putExtra("extra_process_pw", processPassword)
                .putExtra("extra_view_mode", viewMode)
                .putExtra("extra_notification_type", notificationType);
    }
}
