/*
 * Records the notifications flag as an analytics user property, then refreshes and uploads the
 * push token with that flag.
 */
package app.home

import analytics.AnalyticsParam

class NotificationsToggleCoroutine(
    private val viewModel: HomeViewModel,
    private val enabled: Boolean,
) {

    suspend fun run() {
        viewModel.analytics.setUserProperties(
            mapOf(AnalyticsParam.Notifications to enabled)
        )

        viewModel.updateFirebasePushTokenUseCase.refreshAndUploadToken(enabled)
    }

}
