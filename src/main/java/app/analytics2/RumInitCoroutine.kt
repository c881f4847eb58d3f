package app.analytics2

import com.datadog.android.Datadog
import com.datadog.android.log.Logs
import com.datadog.android.privacy.TrackingConsent
import com.datadog.android.rum.Rum
import kotlinx.coroutines.runBlocking

/**
 * Starts Datadog for the wrapper: the default SDK core from the wrapper's configuration, then the Logs
 * feature, then RUM when the remote RUM flag is on (RUM also reports the last ANR exit on API 30+).
 */
class RumInitCoroutine(
    val wrapper: DatadogWrapper,
) {
    suspend operator fun invoke() {
        // A second initialization of the default core is refused by the SDK with a warning.
        Datadog.initialize(wrapper.context, wrapper.secureStorageLazy.value, TrackingConsent.GRANTED)
        if (!Datadog.isInitialized()) return

        Logs.enable(wrapper.logsConfiguration)

        val shouldEnableRum = runBlocking { wrapper.config.remoteFlags.isRumEnabled() }
        if (!shouldEnableRum) return
        Rum.enable(wrapper.rumLazy.value)
    }
}
