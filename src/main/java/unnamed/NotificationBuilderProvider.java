/*
 * Exposes a platform Notification.Builder that Style subclasses apply their settings to.
 */
package unnamed;

import android.app.Notification;

public interface NotificationBuilderProvider {
    Notification.Builder getBuilder();
}
