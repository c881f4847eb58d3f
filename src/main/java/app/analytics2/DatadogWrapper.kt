package app.analytics2

import android.content.Context
import com.datadog.android.Datadog
import com.datadog.android.core.configuration.Configuration
import com.datadog.android.log.Logger
import com.datadog.android.log.LogsConfiguration
import com.datadog.android.rum.RumConfiguration
import config.AppConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import setup.SecureStorageInit
import storage.SecureKey
import storage.SecureStorage
import analytics.UserIdentification

class DatadogWrapper(
    val context: Context,
    val config: AppConfig,
    secureStorage: SecureStorage
) : ErrorAnalyticsListener {
    val secureStorageLazy: Lazy<Configuration> = lazy(SecureStorageInit(secureStorage))

    val logsConfiguration: LogsConfiguration = LogsConfiguration.Builder().build()

    // RUM setup: the application id from the secure storage, the session sample rate from the
    // config, and tasks over 1000 ms counted as long tasks.
    val rumLazy: Lazy<RumConfiguration> = lazy {
        RumConfiguration.Builder(secureStorage.obtainKey(SecureKey.KEY_DATADOG_RUM))
            .setSessionSampleRate(config.readSessionSampleRate().toFloat())
            .trackLongTasks(1000L)
            .build()
    }

    val logger: Lazy<Logger>

    /**
     * The first steps set up the logger synchronously, and the RUM setup is launched last on an IO
     * scope.
     */
    init {
        val scope = CoroutineScope(Dispatchers.IO.plus(SupervisorJob()))

        // This blocks the constructor until the remote RUM flag is known; the flag decides whether
        // logs are bundled with RUM.
        val bundleWithRumEnabled = runBlocking { config.remoteFlags.isRumEnabled() }
        // Built at the first error, not here: RumInitCoroutine, launched below, enables the Logs
        // feature, and a logger built before that gets no Datadog handler and never sends anything.
        logger = lazy { Logger.Builder()
            .setName("default")
            .setService("com.example.assistant")
            .setLogcatLogsEnabled(true)
            .setBundleWithRumEnabled(bundleWithRumEnabled)
            .setRemoteSampleRate(100.0f)
            .setRemoteLogThreshold(-1)
            .build() }

        // The coroutine runs without being awaited, so callers may use the wrapper before RUM
        // exists.
        scope.launch { RumInitCoroutine(this@DatadogWrapper).invoke() }
    }

    override fun onResult(identification: UserIdentification) {
        val masterUserId = identification.masterUserId ?: return
        val extraInfo = mapOf(
            "External ID" to identification.externalDeviceId,
            "Master UserId" to masterUserId,
            "Session UserId" to identification.userSessionId,
            "ADId" to identification.userAddId,
            "browser" to identification.defaultBrowser
        )
        // The master user id and email pass straight to the core, and the other ids go in as extra
        // info.
        Datadog.setUserInfo(masterUserId, null, identification.email, extraInfo)
    }

    override fun onError(message: String, throwable: Exception?) {
        logger.value.e(message, throwable, emptyMap<String, Any?>())
    }
}
