package app.ads

import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import app.cache.ExpiringCache
import app.flow.collect.NavigationAdManager
import com.google.android.gms.ads.MobileAds
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import adsetup.AdsSdkInitializer
import app.flow.collect.NavigationTrackingContinuation

// here we start up all the stuff that we need for the ads
class AdManagerStarter(
    private val adProviders: Set<AdsSdkInitializer>,
    private val dispatcher: CoroutineDispatcher,
    private val adCacheManager: ExpiringCache,
    private val navigationAdManager: NavigationAdManager,
) {
    /**
     * suspends until every provider's sdk has been initialized on the dispatcher, and only then
     * starts navigation tracking, so tracking never begins before the ads sdks are set up.
     */
    suspend fun start() {
        withContext(dispatcher) {
            // each initializer is split into its context and variant, and the variant picks which
            // sdk gets started with that context.
            adProviders.forEach { (context, variant) ->
                when (variant) {
                    AdProviderVariant.Google -> MobileAds.initialize(context)
                    AdProviderVariant.Koah -> Koah(context) { publisherId = "" }
                }
            }
        }

        // the cast throws ClassCastException if the activity isn't a ComponentActivity
        with(navigationAdManager.activity as ComponentActivity) {
            // the tracking coroutine is tied to the activity's lifecycle, so it is cancelled when
            // the activity is destroyed, and start() returns without waiting for it.
            lifecycleScope.launch {
                with(navigationAdManager) {
                    // inside with(navigationAdManager), this is the navigation ad manager itself,
                    // not the activity.
                    NavigationTrackingContinuation(this).track()
                }
            }
        }
    }
}
