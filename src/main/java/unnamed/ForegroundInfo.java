/*
 * Immutable value holding a notification id, a Notification and a foreground service type, all set
 * once in the constructor. equals, hashCode and toString each use all three fields. equals and
 * hashCode call methods on the notification, so it has to be non-null for them to return.
 */
package unnamed;

import android.app.Notification;

public final class ForegroundInfo {

    public final int mNotificationId;

    public final Notification mNotification;

    public final int mForegroundServiceType;

    /**
     * @param notificationId        The foreground notification ID.
     * @param notification          The {@link Notification} to display.
     * @param foregroundServiceType The foreground service type.
     */
    public ForegroundInfo(int notificationId,
            Notification notification, int foregroundServiceType) {
        mNotificationId = notificationId;
        mNotification = notification;
        mForegroundServiceType = foregroundServiceType;
    }

    public int getForegroundServiceType() {
        return mForegroundServiceType;
    }

    public Notification getNotification() {
        return mNotification;
    }

    public int getNotificationId() {
        return mNotificationId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        // Demands the exact class, so only another ForegroundInfo can compare equal.
        if (o == null || ForegroundInfo.class != o.getClass()) {
            return false;
        }

        ForegroundInfo that = (ForegroundInfo) o;

        if (mNotificationId != that.mNotificationId) {
            return false;
        }

        if (mForegroundServiceType != that.mForegroundServiceType) {
            return false;
        }

        return mNotification.equals(that.mNotification);
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier mix. Example: id 1 and type 0 give 31 after the second line, then
        // 961 plus the notification's hash.
        int result = mNotificationId;
        result = 31 * result + mForegroundServiceType;
        result = 31 * result + mNotification.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "ForegroundInfo{"
                + "mNotificationId=" + mNotificationId
                + ", mForegroundServiceType=" + mForegroundServiceType
                + ", mNotification=" + mNotification
                + '}';
    }
}
