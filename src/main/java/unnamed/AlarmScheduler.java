/*
 * A lazily created singleton holding the context of the first A4SContext passed in. removeAlarm
 * rebuilds the pending intent that identifies an alarm and cancels both the alarm and the pending
 * intent.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.ad4screen.sdk.A4SService;
import com.ad4screen.sdk.Log;
import com.ad4screen.sdk.jobs.AlarmJobIntentService;

/**
 * The local notification alarms of the Accengage context, in the AlarmManager. An alarm is found by
 * its id (the data of its intent).
 */
public final class AlarmScheduler {

    private static AlarmScheduler instance;

    private final Context context;

    private AlarmScheduler(Context context) {
        this.context = context;
    }

    public static synchronized AlarmScheduler getInstance(A4SService.A4SContext a4sContext) {
        if (instance == null) {
            // Only the first caller's context is kept; later calls get this instance whatever
            // context they pass.
            instance = new AlarmScheduler(a4sContext.getContext());
        }
        return instance;
    }

    public void removeAlarm(String alarmId) {
        Intent intent = new Intent(context, AlarmJobIntentService.class);
        intent.setData(Uri.parse("alarm://" + alarmId));
        // With FLAG_NO_CREATE the call returns an existing matching PendingIntent or null, so
        // removal never creates one; request code 0 is part of the match.
        PendingIntent pendingIntent = PendingIntent.getService(context, 0, intent,
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
        if (pendingIntent != null) {
            ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).cancel(pendingIntent);
            // Cancelling the PendingIntent too makes a later FLAG_NO_CREATE lookup for this id
            // return null.
            pendingIntent.cancel();
        }
        // Logged whether or not a matching alarm was found.
        Log.debug("AlarmScheduler|removeAlarm " + alarmId);
    }
}
