/*
 * Feeds VariantFeatureFlagProvider a FixedClient that serves a set key-to-Variant map and checks
 * how variants become flag values. A boolean flag is true only for the on value, a missing variant
 * gives null, a non-boolean flag passes the value string through, and payload reads take typed
 * fields from the variant's JSONObject payload.
 */
package app.featureflags2

import androidx.datastore.preferences.core.Preferences
import app.analytics2.AmplitudeAnalyticsProvider
import app.db.migrations.KeyValueStore
import app.featureflags.FeatureFlag2
import co.landero.luzia.foundation.securelib.SecureStorageImpl
import com.amplitude.experiment.ExperimentClient
import com.amplitude.experiment.Variant
import deviceid.DeviceIdProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.runBlocking
import media.MediaFileProvider
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import providers.ExperimentUserProviderImpl
import java.util.concurrent.CompletableFuture
import java.util.concurrent.Future

@RunWith(RobolectricTestRunner::class)
class VariantFeatureFlagProviderTest {
    /**
     * fetch completes at once with the same client; a key not in the map yields an empty Variant,
     * which the provider reports as null.
     */
    private class FixedClient(val variants: Map<String, Variant>) : ExperimentClient {
        override fun fetch(): Future<ExperimentClient> = CompletableFuture.completedFuture(this)
        override fun variant(key: String): Variant = variants[key] ?: Variant()
        override fun all(): Map<String, Variant> = variants
    }

    /**
     * Reads give null, entryFor is a flow that completes without emitting, and writes and removals
     * do nothing.
     */
    private object NoStore : KeyValueStore {
        override suspend fun readEntry(key: Preferences.Key<*>): Any? = null
        override fun entryFor(key: Preferences.Key<*>): Flow<Any?> = emptyFlow()
        override suspend fun writeEntry(key: Preferences.Key<*>, value: Any?) = Unit
        override suspend fun removeEntry(key: Preferences.Key<*>) = Unit
    }

    private fun provider(vararg variants: Pair<String, Variant>): VariantFeatureFlagProvider {
        val context = RuntimeEnvironment.getApplication()
        // Variants are keyed by each flag's key, and the same client also backs
        // ExperimentUserProviderImpl.
        val client = FixedClient(mapOf(*variants))
        return VariantFeatureFlagProvider(
            Dispatchers.Unconfined,
            client,
            ExperimentUserProviderImpl(client),
            MediaFileProvider(0),
            AmplitudeAnalyticsProvider(context, SecureStorageImpl(), DeviceIdProvider(context, NoStore)),
            MediaFileProvider(0),
        )
    }

    @Test
    fun booleanFlagIsOnOnlyForTheOnVariantAndUnknownFlagsGiveNull() {
        assertEquals(true, provider(FeatureFlag2.AdsEnabled.key to Variant("on")).configValue(FeatureFlag2.AdsEnabled))
        // off gives false, not null, so any present variant of a boolean flag yields a Boolean.
        assertEquals(false, provider(FeatureFlag2.AdsEnabled.key to Variant("off")).configValue(FeatureFlag2.AdsEnabled))
        assertNull(provider().configValue(FeatureFlag2.AdsEnabled))
        assertEquals("treatment", provider(FeatureFlag2.SignupAnimationTreatment.key to Variant("treatment"))
            .configValue(FeatureFlag2.SignupAnimationTreatment))
    }

    @Test
    fun payloadIntIsReadFromTheVariantsJsonObject() = runBlocking {
        val p = provider(FeatureFlag2.AdsEnabled.key to Variant("on", JSONObject().put("limit", 3).put("name", "x")))
        assertEquals(3, p.resolvePayloadInt(FeatureFlag2.AdsEnabled, "limit"))
        // The payload holds limit as an int and name as a string; the int read of name gives null
        // rather than a conversion, while the string read returns x.
        assertNull(p.resolvePayloadInt(FeatureFlag2.AdsEnabled, "name"))
        assertEquals("x", p.resolvePayloadString(FeatureFlag2.AdsEnabled, "name"))
    }
}
