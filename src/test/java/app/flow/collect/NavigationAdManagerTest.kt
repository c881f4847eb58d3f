/*
 * Builds NavigationAdManager with two InterstitialAdPolicy rules, each reading its flags through a
 * FeatureFlagProvider whose configValue either returns false or throws. An ordinary exception from
 * the first rule goes to AnalyticsRouter's error listener and the next rule still runs; a
 * CancellationException escapes executeAdRules unlogged and the later rule is skipped.
 */
package app.flow.collect

import ads.AdLoaderFactory2
import ads.InterstitialManager
import analytics.AnalyticsRouter
import analytics.UserIdentification
import android.app.Activity
import app.ads2.InterstitialAdPolicy
import app.analytics2.ErrorAnalyticsListener
import app.cache.ExpiringCache
import app.featureflags.FeatureFlag2
import app.featureflags.FeatureFlagProvider
import app.featureflags.FeatureFlagResolver
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import media.MediaFileProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import routes.NavigationRouteRecorder

/** A failing navigation ad rule is reported and does not stop the rules after it. */
@RunWith(RobolectricTestRunner::class)
class NavigationAdManagerTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).get()
    private val errors = mutableListOf<String>()
    /**
     * Records each error message the router forwards to this listener.
     */
    private val analytics = AnalyticsRouter(listOf(object : ErrorAnalyticsListener {
        override fun onError(message: String, e: Exception?) { errors += message }
        override fun onResult(identification: UserIdentification?) {}
    }))
    /**
     * Shared by every rule built here, so the total shows how many rules got as far as reading a
     * flag.
     */
    private var flagReads = 0

    private fun rule(fail: Boolean, error: Exception = IllegalStateException("config unavailable")): InterstitialAdPolicy {
        val flags = object : FeatureFlagProvider {
            override fun initialize() {}
            override suspend fun resolveConfigValue(flag: FeatureFlag2): Any? = configValue(flag)
            override fun configValue(flag: FeatureFlag2): Any? {
                // Counted before the throw, so a failing rule still counts as one read.
                flagReads++
                if (fail) throw error
                return false
            }
            override suspend fun resolvePayloadInt(flag: FeatureFlag2, parameter: String): Int? = null
            override suspend fun resolvePayloadString(flag: FeatureFlag2, parameter: String): String? = null
        }
        val manager = InterstitialManager(activity, AdLoaderFactory2(activity), ExpiringCache(), analytics)
        return InterstitialAdPolicy(manager, FeatureFlagResolver(listOf(flags), MediaFileProvider(0), Dispatchers.Unconfined))
    }

    @Test
    fun aThrowingRuleIsLoggedAndTheNextRuleStillRuns() = runBlocking {
        // linkedSetOf keeps insertion order, so the failing rule runs first.
        val manager = NavigationAdManager(activity, NavigationRouteRecorder(), linkedSetOf(rule(fail = true), rule(fail = false)), analytics)
        manager.executeAdRules(emptyList())
        // Exactly one report, and it names the rule's class.
        assertEquals(listOf("NavigationAdRule InterstitialAdPolicy execution failed"), errors)
        // 2 is the failing rule's read plus the next rule's, which shows the loop went on.
        assertEquals(2, flagReads)
    }

    @Test
    fun aCancelledRuleIsNotLoggedAndStopsTheLaterRules() {
        val cancelled = rule(fail = true, error = CancellationException("navigation scope left"))
        val manager = NavigationAdManager(activity, NavigationRouteRecorder(), linkedSetOf(cancelled, rule(fail = false)), analytics)
        // The cancellation propagates out of runBlocking as a CancellationException.
        assertThrows(CancellationException::class.java) { runBlocking { manager.executeAdRules(emptyList()) } }
        assertEquals(emptyList<String>(), errors)
        // Only the cancelled rule read its flag; the second rule never ran.
        assertEquals(1, flagReads)
    }
}
