/*
 * Tests how DatadogWrapper takes its settings from AppConfig. The remote flags come from a
 * FeatureFlagResolver, and the tests set their values as system properties. The RUM application id
 * comes from a SecureStorage object that answers only KEY_DATADOG_RUM with a value. Each test
 * builds a wrapper on the Robolectric application. Depending on the test, it checks the RUM
 * configuration's text, that error and user reports do not throw, or which log handlers the logger
 * holds.
 */
package app.analytics2

import android.app.Application
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import com.datadog.android.Datadog
import com.datadog.android.log.Logger
import com.datadog.android.log.Logs
import app.featureflags.FeatureFlagResolver
import config.AppConfig
import featureflags.FeatureFlagConfigSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import media.MediaFileProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import providers.FeatureFlagRepositoryImpl
import storage.SecureKey
import storage.SecureStorage

@RunWith(RobolectricTestRunner::class)
class DatadogWrapperTest {
    private val resolver = FeatureFlagResolver(listOf(FeatureFlagConfigSource()), MediaFileProvider(22), Dispatchers.Unconfined)
    private val config = AppConfig(FeatureFlagRepositoryImpl(resolver), resolver)
    private val keys = object : SecureStorage {
        // Only the RUM key gets a value; the configuration check below looks for exactly this id.
        override fun obtainKey(key: SecureKey): String = if (key == SecureKey.KEY_DATADOG_RUM) "rum-app-id" else ""
    }

    @After
    fun clear() {
        // System properties are process-wide, so both flags are cleared after every test or later
        // tests would start with RUM on.
        System.clearProperty("luzia.flag.datadog_rum_enabled")
        System.clearProperty("luzia.flag.datadog_session_sample_rate")
    }

    @Test
    fun rumIsOffAndAllSessionsSampledByDefault() {
        // With no property set, RUM defaults to off and the sample rate to 100, which keeps every
        // session.
        assertFalse(runBlocking { config.remoteFlags.isRumEnabled() })
        assertEquals(100f, config.readSessionSampleRate().toFloat())
    }

    @Test
    fun remoteFlagsTurnRumOnAndSetTheSampleRate() {
        System.setProperty("luzia.flag.datadog_rum_enabled", "true")
        System.setProperty("luzia.flag.datadog_session_sample_rate", "25")
        assertTrue(runBlocking { config.remoteFlags.isRumEnabled() })
        // Built after both properties are set, so whatever the wrapper reads from the flags sees
        // them.
        val wrapper = DatadogWrapper(RuntimeEnvironment.getApplication(), config, keys)
        // Forces rumLazy and checks its string form, since the fields are compared as text.
        val rum = wrapper.rumLazy.value.toString()
        // The whole configuration string is the failure message; the rate prints as 25.0 because
        // it is a float.
        assertTrue(rum, rum.contains("applicationId=rum-app-id") && rum.contains("sampleRate=25.0"))
    }

    @Test
    fun errorsAndUserInfoAreReportedWithoutAClientToken() {
        val wrapper = DatadogWrapper(RuntimeEnvironment.getApplication(), config, keys)
        wrapper.onError("failed", IllegalStateException("boom"))
        wrapper.onResult(analytics.UserIdentification(masterUserId = "m1", email = "a@b.c"))
        // No assertion: the test passes if none of these calls throws.
        runBlocking { RumInitCoroutine(wrapper).invoke() }
    }

    /** The wrapper's init enables the Logs feature after it is built; the logger errors go through must have its handler. */
    @Test
    @Config(application = Application::class) // no graph, so no other wrapper starts the SDK meanwhile
    fun errorsGoToTheLogsFeatureEnabledByTheWrappersInit() {
        // An SDK started by an earlier test is unregistered first; its stop then fails on that test's application.
        runCatching { Datadog.stopInstance() }
        val wrapper = DatadogWrapper(RuntimeEnvironment.getApplication(), config, keys)
        // Waits up to 100 rounds of 50 ms, about 5 s, because Logs becomes enabled only after the
        // constructor returns.
        for (i in 0 until 100) { if (Logs.isEnabled()) break; Thread.sleep(50) }
        wrapper.onError("failed", IllegalStateException("boom"))
        // Logger keeps its handler in a private field, so reflection reads it from the value
        // wrapper.logger holds.
        val handler = Logger::class.java.getDeclaredField("handler").apply { isAccessible = true }.get(wrapper.logger.value)
        val handlers = handler.javaClass.getDeclaredField("handlers").apply { isAccessible = true }.get(handler) as Array<*>
        // By simple class name, the handler array must hold the Datadog handler first and then the
        // Logcat one.
        assertEquals(listOf("DatadogLogHandler", "LogcatLogHandler"), handlers.map { it!!.javaClass.simpleName })
    }
}
