/*
 * Checks DatadogWrapper's remote settings, read through AppConfig. RUM is off and every session is
 * sampled unless flags say otherwise. Flags set as system properties switch RUM on and set the
 * sample rate used to build its configuration.
 */
package app.analytics2

import org.robolectric.RuntimeEnvironment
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
        // Only the RUM key yields a value, rum-app-id, which the configuration check below looks
        // for.
        override fun obtainKey(key: SecureKey): String = if (key == SecureKey.KEY_DATADOG_RUM) "rum-app-id" else ""
    }

    @After
    fun clear() {
        // System properties outlive a single test, so clearing them keeps later tests at the
        // defaults.
        System.clearProperty("luzia.flag.datadog_rum_enabled")
        System.clearProperty("luzia.flag.datadog_session_sample_rate")
    }

    @Test
    fun rumIsOffAndAllSessionsSampledByDefault() {
        assertFalse(runBlocking { config.remoteFlags.isRumEnabled() })
        assertEquals(100f, config.readSessionSampleRate().toFloat())
    }

    @Test
    fun remoteFlagsTurnRumOnAndSetTheSampleRate() {
        System.setProperty("luzia.flag.datadog_rum_enabled", "true")
        System.setProperty("luzia.flag.datadog_session_sample_rate", "25")
        assertTrue(runBlocking { config.remoteFlags.isRumEnabled() })
        val wrapper = DatadogWrapper(RuntimeEnvironment.getApplication(), config, keys)
        val rum = wrapper.rumLazy.value.toString()
        // The string 25 arrives as the float 25.0 in the RUM configuration's text, and the
        // application id is the one from keys.
        assertTrue(rum, rum.contains("applicationId=rum-app-id") && rum.contains("sampleRate=25.0"))
    }

    @Test
    fun errorsAndUserInfoAreReportedWithoutAClientToken() {
        val wrapper = DatadogWrapper(RuntimeEnvironment.getApplication(), config, keys)
        wrapper.onError("failed", IllegalStateException("boom"))
        wrapper.onResult(analytics.UserIdentification(masterUserId = "m1", email = "a@b.c"))
        // No assertions: the test passes as long as error reporting, user info and RUM
        // initialisation run without throwing.
        runBlocking { RumInitCoroutine(wrapper).invoke() }
    }
}
