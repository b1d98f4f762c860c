/*
 * Source of a Notification.Builder, so callers need not construct one themselves.
 */
package unnamed;

import android.app.Notification;

public interface NotificationBuilderProvider {
    Notification.Builder getBuilder();
}
