/*
 * Packages one deferred call as a Runnable: either promoting a SystemForegroundService to the
 * foreground with a notification, or passing two ints and a Bundle to a CallbackHolder's
 * ResizeCallback. Each constructor fixes the type tag, and run switches on that tag to cast target
 * and payload back to the types that constructor accepted.
 */
package app.foreground;

import android.app.Notification;
import android.app.Service;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.work.impl.foreground.SystemForegroundService;

import callbacks.CallbackHolder;
import callbacks.ResizeCallback;

public final class ForegroundRunnable implements Runnable {
    public final Object target;
    public final int notificationId;
    public final Parcelable payload; // payload type varies based on type
    public final int serviceType;
    public final int type; // 0: start foreground service, 1: forward activity resize

    public ForegroundRunnable(SystemForegroundService target, int notificationId, Notification payload, int serviceType) {
        type = 0;
        this.target = target;
        this.notificationId = notificationId;
        this.payload = payload;
        this.serviceType = serviceType;
    }

    /**
     * Here notificationId and serviceType just carry the two ints forwarded to onActivityResized.
     */
    public ForegroundRunnable(CallbackHolder target, int notificationId, int serviceType, Bundle payload) {
        type = 1;
        this.target = target;
        this.notificationId = notificationId;
        this.serviceType = serviceType;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch(type) {
            case 0: {
                Service service = (SystemForegroundService) target;
                int sdkInt = Build.VERSION.SDK_INT;
                int serviceType = this.serviceType; // need specific foreground service type
                Notification notification = (Notification) payload;
                int notificationId = this.notificationId; // integer id for notification
                // On SDK 30 the first test fails and the second passes, so the API 29 helper
                // passes the service type; on SDK 28 the plain two-argument call runs and
                // serviceType is dropped.
                if (sdkInt >= 31) {
                    ForegroundServiceApi31.startForeground(service, notificationId, notification, serviceType);
                } else if (sdkInt >= 29) {
                    ForegroundServiceApi29.startForeground(service, notificationId, notification, serviceType);
                } else {
                    service.startForeground(notificationId, notification);
                }
                break;
            }
            // Any non-zero tag lands here; only the second constructor sets one, and it always
            // pairs a CallbackHolder with a Bundle, so these casts hold.
            default: {
                CallbackHolder holder = (CallbackHolder) target;
                ResizeCallback callbackObj = holder.callback;
                int serviceType = this.serviceType;
                Bundle payload = (Bundle) this.payload;
                callbackObj.onActivityResized(notificationId, serviceType, payload);
            }
        }
    }
}
