package app.models

import app.analytics2.AppsFlyerInitializer

class AppsFlyerStartJob(
    private val hub: AnalyticsEventHub
) {
    /**
     * Starts AppsFlyer; every link it resolves is posted to the hub's events.
     */
    suspend fun start() {
        AppsFlyerInitializer(hub.appsFlyerProvider) { hub.events.tryEmit(it) }(hub.scope)
    }
}
