/*
 * Drives InterstitialAdPolicy with a back stack partway through the voice call flow. The analytics
 * events it causes show that an interstitial load is attempted only when the AdsEnabled flag is
 * on.
 */
package app.ads2

import ads.AdLoaderFactory2
import ads.InterstitialManager
import analytics.AnalyticsRouter
import analytics.ProviderType
import android.app.Activity
import android.os.Looper
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import app.analytics2.AnalyticsTracker
import app.cache.ExpiringCache
import app.featureflags.FeatureFlag2
import app.featureflags.FeatureFlagProvider
import app.featureflags.FeatureFlagResolver
import app.tasks.LegacyMigrator
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import media.MediaFileProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class InterstitialAdPolicyTest {
    private val events = mutableListOf<String>()
    /**
     * Records the name of each event passed to setCustomerId; getConfig answers FIREBASE and every
     * other call returns null.
     */
    private val tracker = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AnalyticsTracker::class.java)) { _, method, args ->
        when (method.name) {
            "getConfig" -> ProviderType.FIREBASE
            "setCustomerId" -> events.add((args[0] as LegacyMigrator).primary).let { null }
            else -> null
        }
    }
    /**
     * Built but not created; the activity only serves as the context for the ad manager and the
     * back stack entries.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).get()

    private fun policy(adsEnabled: Boolean): InterstitialAdPolicy {
        // Answers only AdsEnabled, with the given value; every other flag and every payload read
        // resolves to null.
        val flags = object : FeatureFlagProvider {
            override fun initialize() {}
            override suspend fun resolveConfigValue(flag: FeatureFlag2): Any? = configValue(flag)
            override fun configValue(flag: FeatureFlag2): Any? = if (flag == FeatureFlag2.AdsEnabled) adsEnabled else null
            override suspend fun resolvePayloadInt(flag: FeatureFlag2, parameter: String): Int? = null
            override suspend fun resolvePayloadString(flag: FeatureFlag2, parameter: String): String? = null
        }
        val resolver = FeatureFlagResolver(listOf(flags), MediaFileProvider(0), Dispatchers.Unconfined)
        val manager = InterstitialManager(activity, AdLoaderFactory2(activity), ExpiringCache(), AnalyticsRouter(listOf(tracker)))
        return InterstitialAdPolicy(manager, resolver)
    }

    private fun entry(route: String): NavBackStackEntry {
        val destination = NavDestination("test").apply { this.route = route }
        // Only the route is set on the destination, so the entries differ by route alone.
        return NavBackStackEntry.create(activity, destination)
    }

    private fun run(policy: InterstitialAdPolicy, stack: List<NavBackStackEntry>) {
        // The policy runs on IO while the loop idles the Robolectric main looper every 5 ms. Work
        // queued on the paused main looper runs only when idled, so without the loop the job could
        // wait forever.
        val job = CoroutineScope(Dispatchers.IO).launch { policy(stack) }
        while (job.isActive) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        // A last idle runs anything queued as the job finished, before the events are read.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Three routes, with the voice call privacy screen on top.
     */
    private val flowStart = listOf(entry("app.Home"), entry("app.VoiceCallPermission"), entry("app.VoiceCallPrivacy"))

    @Test
    fun interstitialIsPreloadedOneStepBeforeTheFlowEnds() {
        run(policy(adsEnabled = true), flowStart)
        // No ad server answers the stand-in, so the preload ends in a failed load.
        assertEquals(listOf("interstitial_ad_failed_to_load"), events)
    }

    @Test
    fun nothingHappensWhileAdsAreOff() {
        run(policy(adsEnabled = false), flowStart)
        // With the flag off not even the failed-load event appears, so no load result was
        // reported.
        assertEquals(emptyList<String>(), events)
    }
}
