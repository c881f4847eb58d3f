package app.flow.collect

/**
 * Collects the recorded navigation routes and runs the ad rules for each
 * update. A failure ends the collection and is logged.
 */
class NavigationTrackingContinuation(
    private val controller: NavigationAdManager,
) {
    /**
     * Collecting a StateFlow never completes normally, so this suspends until the coroutine is
     * cancelled or the flow throws.
     */
    suspend fun track() {
        try {
            // StateFlow collection also delivers the latest value emitted
            // before the collector was set up.
            controller.navigationRouteRecorder.state.collect { navEvent -> controller.executeAdRules(navEvent) }
        } catch (e: Exception) {
            // After logging, collection has ended and no further updates run the rules until track
            // is called again.
            controller.analytics.logError(
                "NavigationAdManager navigation tracking failed",
                e,
            )
        }
    }
}
