/*
 * Static helpers that skip starting a screen when there is no activity or the fragment is not
 * attached, plus a night count between two calendar dates.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

/**
 * Small helpers for starting screens and counting nights.
 */
public final class AndroidUtils {

    private AndroidUtils() {
    }

    /**
     * Starts the screen from the given activity; a missing activity (a detached fragment) starts
     * nothing.
     */
    public static void startActivity(Activity activity, Intent intent) {
        if (activity != null) {
            activity.startActivity(intent);
        }
    }

    public static void startActivityForResult(Fragment fragment, Intent intent, int requestCode) {
        // Starting for result from a fragment that is not attached throws IllegalStateException,
        // so the call is skipped then.
        if (fragment.isAdded()) {
            fragment.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Whole nights between the two dates, counted by calendar day.
     */
    public static int getNights(Calendar checkIn, Calendar checkOut) {
        long from = CalendarUtils.normalize(checkIn).getTimeInMillis();
        long to = CalendarUtils.normalize(checkOut).getTimeInMillis();
        // Rounding instead of truncating absorbs the 23- or 25-hour days of daylight-saving
        // changes: 23 hours gives 0.96, which rounds to 1 night. A check-out before the check-in
        // gives a negative count.
        return (int) Math.round((to - from) / (double) TimeUnit.DAYS.toMillis(1));
    }
}
