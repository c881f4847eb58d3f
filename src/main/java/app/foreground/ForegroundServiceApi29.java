package app.foreground;

import android.app.Notification;
import android.app.Service;

/**
 * Helper class for foreground service calls on Q+.
 */
public abstract class ForegroundServiceApi29 {

    /**
     * Starts foreground service with the specified data, and defined type.
     *
     * @param service        foreground service.
     * @param notificationId id of the notification.
     * @param notification   notification data
     * @param type           type of foreground service
     */
    public static void startForeground(Service service, int notificationId,
                                Notification notification, int type) {
        // Three-argument startForeground needs API 29 or higher; callers must check the SDK level
        // first.
        service.startForeground(notificationId, notification, type);
    }
}
