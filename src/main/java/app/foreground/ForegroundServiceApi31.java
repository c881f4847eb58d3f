package app.foreground;

import android.app.ForegroundServiceStartNotAllowedException;
import android.app.Notification;
import android.app.Service;
import android.util.Log;

import androidx.work.impl.foreground.SystemForegroundService;
import androidx.work.t_2;

/**
 * Helper class for foreground service calls on S+.
 */
public abstract class ForegroundServiceApi31 {

    /**
     * Starts foreground service with the specified data, and defined type,
     * logging a warning when the start is rejected.
     *
     * @param service        foreground service.
     * @param notificationId id of the notification.
     * @param notification   notification data
     * @param type           type of foreground service
     */
    public static void startForeground(Service service, int notificationId,
                                Notification notification, int type) {
        // On API 31 and up the platform may refuse a foreground start; both refusals are logged as
        // warnings and swallowed, so the caller continues without the service in the foreground.
        try {
            service.startForeground(notificationId, notification, type);
            return;
        } catch (ForegroundServiceStartNotAllowedException e) {
            t_2 logger = t_2.d();
            String tag = SystemForegroundService.f;
            // 5 is the warning log level
            if (logger.a <= 5) {
                Log.w(tag, "Unable to start foreground service", e);
            }
        } catch (SecurityException e) {
            t_2 logger = t_2.d();
            String tag = SystemForegroundService.f;
            if (logger.a <= 5) {
                Log.w(tag, "Unable to start foreground service", e);
            }
        }
    }
}
