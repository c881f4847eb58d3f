/*
 * Runs FeatureFlagResolver over MapProvider instances to check the lookup order across providers,
 * the defaults for flags no provider knows and the caller's default for payload ints, plus
 * FlagLookup's key-to-variant mapping. The suspending and the blocking reads are both asserted to
 * agree.
 */
package app.featureflags

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import media.MediaFileProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FeatureFlagResolverTest {
    /** Knows only the flags in [values]; payload ints come from [ints]. */
    private class MapProvider(
        val values: Map<FeatureFlag2, Any>,
        val ints: Map<String, Int> = emptyMap(),
    ) : FeatureFlagProvider {
        override fun initialize() = Unit
        override suspend fun resolveConfigValue(flag: FeatureFlag2): Any? = values[flag]
        override fun configValue(flag: FeatureFlag2): Any? = values[flag]
        override suspend fun resolvePayloadInt(flag: FeatureFlag2, parameter: String): Int? = ints[parameter]
        override suspend fun resolvePayloadString(flag: FeatureFlag2, parameter: String): String? = null
    }

    /**
     * Dispatchers.Unconfined keeps the resolver's work on the calling thread inside runBlocking.
     */
    private fun resolver(vararg providers: FeatureFlagProvider) =
        FeatureFlagResolver(providers.toList(), MediaFileProvider(0), Dispatchers.Unconfined)

    @Test
    fun firstProviderThatKnowsTheFlagWins() = runBlocking {
        val r = resolver(
            MapProvider(emptyMap()),
            MapProvider(mapOf(FeatureFlag2.GamificationEnabled to true)),
            MapProvider(mapOf(FeatureFlag2.GamificationEnabled to false)),
        )
        // The first provider has no entry and is skipped; the second answers true, so the third's
        // false is never used.
        assertEquals(true, r.resolveBooleanAsync(FeatureFlag2.GamificationEnabled))
        assertEquals(true, r.resolveBoolean(FeatureFlag2.GamificationEnabled))
    }

    @Test
    fun unknownFlagFallsBackToItsDefault() = runBlocking {
        val r = resolver(MapProvider(emptyMap()))
        assertEquals(false, r.resolveBooleanAsync(FeatureFlag2.OverlayEnabled))
        // The blocking read returns the flag's default as it stands, here 5L for a numeric flag
        // rather than a Boolean.
        assertEquals(5L, r.resolveBoolean(FeatureFlag2.DocumentsContextMessageLimit))
    }

    @Test
    fun payloadIntUsesCallersDefaultWhenNoProviderHasIt() = runBlocking {
        val r = resolver(MapProvider(emptyMap(), mapOf("frequency" to 3)))
        // frequency is found in the provider and gives 3; other is not, so the caller's 9 comes
        // back.
        assertEquals(3, r.resolvePayloadIntAsync(FeatureFlag2.ContextualAdsEnabled, "frequency", 9))
        assertEquals(9, r.resolvePayloadIntAsync(FeatureFlag2.ContextualAdsEnabled, "other", 9))
    }

    @Test
    fun unknownExperimentKeyIsControl() {
        assertEquals(ExperimentVariant.LOGO_IN_OUT, FlagLookup.findFlagByKey("logo_in_out"))
        // An unmatched key gives CONTROL rather than null.
        assertEquals(ExperimentVariant.CONTROL, FlagLookup.findFlagByKey("nope"))
    }
}
