package unnamed;

import android.app.Notification;
import android.os.Bundle;

/**
 * The extras of a notification, for the API 16-18 branch of NotificationCompat.getExtras.
 */
public class NotificationCompatJellybean {

    public static Bundle getExtras(Notification notif) {
        return notif.extras;
    }
}
