package app.models

import app.functions.ActionEvent2

class AppsFlyerStartJob(
    private val hub: AnalyticsEventHub
) {
    /**
     * Passes the hub with kind 3 to ActionEvent2, which handles the AppsFlyer initialize result.
     */
    suspend fun start() {
        hub.appsFlyerProvider.initialize(ActionEvent2(hub, 3))
    }
}
