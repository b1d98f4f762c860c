/*
 * Builds and posts the system notification for an ArrivalNotification: each call makes sure the
 * channel exists, fills title and text from the hotel, attaches the app's launcher intent when
 * there is one, and posts under the reservation's process key.
 */
package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.garnolor.cn.android.R;

/**
 * Posts the arrival notification for a reservation whose hotel the user is near: the hotel and
 * its address; a tap opens the app.
 */
public class ArrivalNotifier {

    public static final String CHANNEL_ID = "arrival";

    public final Context context;

    public ArrivalNotifier(Context context) {
        // Keeps the application context, so a notifier that is held on to holds no activity.
        this.context = context.getApplicationContext();
    }

    /** One notification per reservation, tagged with its process key. */
    public void showArrivalNotification(ArrivalNotification notification) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels exist only from Android O; creating one whose id already exists changes
            // none of the user's settings for it, so repeating this on each call leaves the
            // channel as it is.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, context.getString(R.string.arrival_notification_channel), NotificationManager.IMPORTANCE_DEFAULT));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_dialog_map)
                .setContentTitle(notification.getHotelName())
                .setContentText(notification.getHotelAddress())
                .setAutoCancel(true);
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch != null) {
            builder.setContentIntent(PendingIntent.getActivity(context, 0, launch, PendingIntent.FLAG_IMMUTABLE));
        }
        // The tag plus the fixed id 1 identify the notification: a second call for the same
        // process key replaces the first, while different keys stack.
        manager.notify(notification.getProcessKey(), 1, builder.build());
    }
}
