package app.analytics2

import android.content.Context
import config.AppConfig
import chat.ui.B_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import app.attachment.picker.MultiActionCallback
import setup.SecureStorageInit
import storage.SecureStorage
import analytics.UserIdentification
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet

class DatadogWrapper(
    val context: Context,
    val config: AppConfig,
    secureStorage: SecureStorage
) : ErrorAnalyticsListener {
    val secureStorageLazy: Lazy<Qf.h_2> = lazy(SecureStorageInit(secureStorage))

    val logsConfiguration: zg.b_2 = zg.b_2(wg.b_2())

    val rumLazy: Lazy<Jg.d_2> = lazy(MultiActionCallback(secureStorage, this))

    val logger: x.w0_2

    /**
     * The first steps build the logger synchronously, and the RUM setup is launched last on an IO
     * scope.
     */
    init {
        val scope = CoroutineScope(Dispatchers.IO.plus(Es.H_2.e()))

        val sdkCore = If.b_2.a(null) as Pf.a_2
        // This blocks the constructor until the remote RUM flag is known; the flag goes into the
        // logger config as field d.
        val bundleWithRumEnabled = runBlocking { config.remoteFlags.isRumEnabled() }
        val logsFeatureHolder = sdkCore.o("logs")
        val builder: Ag.f_2? = if (logsFeatureHolder != null) logsFeatureHolder.b as Ag.f_2 else null

        val loggerConfig: Dg.d_2
        // This condition is always true, so Bi.e_2(4) is used only when no "logs" feature is
        // registered.
        if (100.0f > 0.0f) {
            if (builder == null) {
                B_2.D(sdkCore.s(), Jf.b_2.ERROR, Jf.c_2.USER, zg.a_2.a, null, false, 56)
                loggerConfig = Bi.e_2(4)
            } else {
                val logGenerator = xo.l("com.example.assistant", 2)
                val writer = builder.c
                val uploadSampler = ed.g_2(100.0f)
                val logBackgroundTrackingEnabled = true
                val logcatLogsEnabled = true
                loggerConfig = Dg.c_2().apply {
                    this.e = "default"
                    this.f = logGenerator
                    this.g = sdkCore
                    this.h = writer
                    this.a = logBackgroundTrackingEnabled
                    this.c = logcatLogsEnabled
                    this.d = bundleWithRumEnabled
                    this.i = uploadSampler
                    // Field b is set to -1; nothing shown here gives a meaning for that value.
                    this.b = -1
                }
            }
        } else {
            loggerConfig = Bi.e_2(4)
        }

        logger = x.w0_2(loggerConfig)

        // The coroutine runs without being awaited, so callers may use the wrapper before RUM
        // exists.
        scope.launch { RumInitCoroutine(this@DatadogWrapper).invoke() }
    }

    override fun onResult(identification: UserIdentification) {
        val sdkCore = If.b_2.a(null)
        val masterUserId = identification.masterUserId
        val extraInfo = mapOf(
            "External ID" to identification.externalId,
            "Master UserId" to masterUserId,
            "Session UserId" to identification.sessionUserId,
            "ADId" to identification.adId,
            "browser" to identification.browser
        )
        // The master user id and email pass straight to the core, and the other ids go in as extra
        // info.
        sdkCore.b(masterUserId, identification.email, extraInfo)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onError(message: String, throwable: Exception?) {
        val attributes = emptyMap<String, Any?>()
        val logger = logger
        val map = LinkedHashMap<String, Any?>()
        // The logger's current attributes are copied first, so keys from the empty attributes map
        // would win on conflict.
        map.putAll(logger.b as ConcurrentHashMap<String, Any?>)
        map.putAll(attributes)
        // The tags are copied into a HashSet so the logging call gets a snapshot, not the live
        // set.
        val tags = HashSet(logger.c as CopyOnWriteArraySet<String>)
        (logger.a as Dg.d_2).f(message, throwable, map, tags)
    }
}
