/*
 * Gets the system NotificationManager for a Context and reports whether the app may post
 * notifications. from builds a new helper on each call, while the static lock objects and the
 * package set are shared by all instances.
 */
package unnamed;

import android.app.NotificationManager;
import android.content.Context;

import java.util.HashSet;
import java.util.Set;

public final class NotificationHelper {
    public static final Object staticLock = new Object();
    public static Set<String> enabledPackages = new HashSet();
    public static final Object pendingLock = new Object();
    public final Context context;
    public final NotificationManager notificationManager;

    public NotificationHelper(Context context) {
        this.context = context;
        this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static NotificationHelper from(Context context) {
        return new NotificationHelper(context);
    }

    /**
     * Queries the system service on each call; nothing is cached.
     */
    public boolean areNotificationsEnabled() {
        return this.notificationManager.areNotificationsEnabled();
    }
}
