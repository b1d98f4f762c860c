/*
 * Static pass-through that returns the notifications a NotificationManager reports as active, as a
 * Parcelable array.
 */
package unnamed;

import android.app.NotificationManager;
import android.os.Parcelable;

public class ActiveNotificationsHelper {
  public static Parcelable[] getActiveNotifications(NotificationManager manager) {
    return manager.getActiveNotifications();
  }
}
