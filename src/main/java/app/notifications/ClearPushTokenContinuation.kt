package app.notifications

import notifications.coordinator.NotificationsCoordinator

class ClearPushTokenContinuation(
    private val container: NotificationsCoordinator,
) {

    /**
     * Runs a proactive message sync and nothing else; the coordinator does all the work.
     */
    suspend operator fun invoke() {
        container.proactiveMessageSync.syncProactiveMessages()
    }
}
