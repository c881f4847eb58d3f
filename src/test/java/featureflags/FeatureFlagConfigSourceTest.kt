/*
 * FeatureFlagConfigSource reads per-flag overrides from JVM system properties under the
 * luzia.flag. prefix, converted to the flag's own type, and FeatureFlagResolver consults it as a
 * provider. A flag with no property gives null from the source, and the resolver's own answer is
 * then checked.
 */
package featureflags

import app.featureflags.FeatureFlag2
import app.featureflags.FeatureFlagResolver
import kotlinx.coroutines.Dispatchers
import media.MediaFileProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FeatureFlagConfigSourceTest {
    /**
     * System properties live for the whole JVM, so each one set here is cleared to keep it from
     * leaking into other tests.
     */
    @After
    fun clear() {
        System.clearProperty("luzia.flag.braze_enabled")
        System.clearProperty("luzia.flag.documents_context_message_limit")
    }

    @Test
    fun overrideIsReadAsTheFlagsTypeAndWinsInTheResolver() {
        System.setProperty("luzia.flag.braze_enabled", "true")
        System.setProperty("luzia.flag.documents_context_message_limit", "9")
        val source = FeatureFlagConfigSource()
        assertEquals(true, source.configValue(FeatureFlag2.BrazeEnabled))
        // The string "9" comes back as the Long 9, matching the numeric type of this flag.
        assertEquals(9L, source.configValue(FeatureFlag2.DocumentsContextMessageLimit))
        val resolver = FeatureFlagResolver(listOf(source), MediaFileProvider(22), Dispatchers.Unconfined)
        assertEquals(true, resolver.resolveBoolean(FeatureFlag2.BrazeEnabled))
    }

    @Test
    fun flagWithoutOverrideIsLeftToTheNextProvider() {
        assertNull(FeatureFlagConfigSource().configValue(FeatureFlag2.GroupChatsEnabled))
        val resolver = FeatureFlagResolver(listOf(FeatureFlagConfigSource()), MediaFileProvider(22), Dispatchers.Unconfined)
        // With no override present, the resolver answers false for this flag.
        assertEquals(false, resolver.resolveBoolean(FeatureFlag2.GroupChatsEnabled))
    }
}
