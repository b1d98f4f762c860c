/*
 * Routing activity with no UI: onCreate builds a back stack and then finishes immediately. When
 * the launching intent carries both a process key and a process password, it starts the side menu
 * activity and then the reservation information screen, which is built in notification view mode.
 * Because of that stack, going back from the reservation lands on the side menu. If either extra
 * is missing, nothing is started and the activity just closes.
 */
package com.garnolor.android.arrivalnotification;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.garnolor.android.home.SideMenuActivity;
import com.garnolor.android.reservationinfo.JoloReservationInformationActivity;

import androidx.core.app.TaskStackBuilder;
import unnamed.ReservationIntentBuilder;

@SuppressLint("ActivityBaseClass")
public class SamsungReservationDetailRoutingActivity extends Activity {

    public static final String EXTRA_PROCESS_KEY = "processKey";

    public static final String EXTRA_PROCESS_PASSWORD = "processPwd";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        routeToReservation();
        // finish runs whether or not anything was started, so this routing activity does not
        // remain on screen.
        finish();
    }

    private void routeToReservation() {
        if (getIntent() != null) {
            String processKey = getIntent().getStringExtra(EXTRA_PROCESS_KEY);
            String processPassword = getIntent().getStringExtra(EXTRA_PROCESS_PASSWORD);

            // Both extras are required; a key without a password, or the reverse, starts nothing.
            if (processKey != null && processPassword != null) {
                TaskStackBuilder stackBuilder = TaskStackBuilder.create((Context) this);
                stackBuilder.addParentStack(SideMenuActivity.class);
                stackBuilder.addNextIntent(new Intent(this, SideMenuActivity.class));
                // Adds the manifest-declared parent chain of the reservation screen ahead of its
                // own intent.
                stackBuilder.addParentStack(JoloReservationInformationActivity.class);
                ReservationIntentBuilder intentBuilder = new ReservationIntentBuilder(this, processKey, processPassword, "extra_view_mode_notification");
                intentBuilder.setNotificationType(0);
                stackBuilder.addNextIntent(intentBuilder.build());
                // All intents are launched together as one task stack, the last one ending on top.
                stackBuilder.startActivities();
            }
        }
    }
}
