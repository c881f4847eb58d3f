/*
 * Contract for taking in notification input (devices, push messages, remote payloads) and for
 * showing, clearing and logging notifications. Loading pending notifications takes a continuation
 * and returns Object, in the suspend-call style.
 */
package app.notifications2;

import Kl.G_2;

import payload.NotificationPayload;

import io.getstream.chat.android.models.Channel;
import io.getstream.chat.android.models.Device;
import io.getstream.chat.android.models.Message;
import io.getstream.chat.android.models.PushMessage;

public interface NotificationHandler {
    void handleDevice(Device device);

    /**
     * Results reach call as two strings instead of being returned.
     */
    void handlePushMessage(PushMessage message, StringPairCallback call);

    void handleRemoteEvent(NotificationPayload payload);

    Object loadPendingNotifications(boolean includeSystem, G_2 continuation);

    void clearNotifications();

    void logNotificationEvent(String tag, String message);

    void showMessageNotification(Channel channel, Message message);

}
