package app.notifications

import co.landero.luzia.core.notifications.core.data.api.UpdatePushTokenRequest
import notifications.coordinator.NotificationsCoordinator

class ClearPushTokenContinuation(
    private val container: NotificationsCoordinator,
) {

    /**
     * Sends a null push token, which tells the backend to stop pushing to this device, then runs a
     * proactive message sync.
     */
    suspend operator fun invoke() {
        container.deeplinkHandler.pushTokenApi.updatePushToken(
            UpdatePushTokenRequest(fcmSubscriptionToken = null)
        )
        container.proactiveMessageSync.syncProactiveMessages()
    }
}
