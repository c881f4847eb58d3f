/*
 * Passes the stored token and device id to the coordinator's chat repository, through
 * sendTextMessage, each time it is invoked.
 */
package app.notifications

import notifications.coordinator.NotificationsCoordinator

class RegisterPushTokenContinuation(
    private val container: NotificationsCoordinator,
    private val token: String,
    private val deviceId: String,
) {

    suspend operator fun invoke() {
        container.chatRepository.sendTextMessage(token, deviceId)
    }
}
