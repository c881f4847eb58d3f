/*
 * Sends the stored token as pushToken through the coordinator's push token API. Unlike
 * ClearPushTokenContinuation, it leaves fcmSubscriptionToken unset and runs no proactive message
 * sync.
 */
package app.notifications

import co.landero.luzia.core.notifications.core.data.api.UpdatePushTokenRequest
import notifications.coordinator.NotificationsCoordinator

class UpdatePushTokenContinuation(
    private val container: NotificationsCoordinator,
    private val token: String,
) {

    suspend operator fun invoke() {
        container.deeplinkHandler.pushTokenApi.updatePushToken(
            UpdatePushTokenRequest(
                pushToken = token,
            )
        )
    }
}
