/*
 * Tests how ad loads reach NativeAdRepository and how the Compose ad body recomposes. The load
 * handler and the failure listener are each given the continuation of a suspended fetch. A test
 * suspends, lets the callback resume it, then checks both the result and the repository's current
 * ad. The third test hosts NativeAdContainer in a Robolectric activity and swaps the body content.
 * JUnit builds the repository and the ad anew for each test.
 */
package ads

import ads.nativead.compose.NativeAdBodyView
import ads.nativead.compose.NativeAdContainer
import analytics.AnalyticsRouter
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import app.featureflags.FeatureFlagResolver
import com.google.android.gms.ads.ResponseInfo
import com.google.android.gms.ads.nativead.NativeAd
import com.squareup.moshi.Moshi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import media.MediaFileProvider
import network.errors.Success
import network.errors.AvatarResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NativeAdLoadHandlerTest {
    private val repository = NativeAdRepository(
        AdLoaderFactory2(RuntimeEnvironment.getApplication()),
        AnalyticsRouter(emptyList()),
        FeatureFlagResolver(emptyList(), MediaFileProvider(0), Dispatchers.Unconfined),
        Moshi.Builder().build(),
    )

    /**
     * A NativeAd built in place with fixed texts and null icon, store and response info, so no ad
     * SDK load is involved.
     */
    private val ad = object : NativeAd() {
        override val headline = "Laptops"
        override val body = "Light and fast"
        override val callToAction = "Buy"
        override val advertiser = "Shop"
        override val icon: Image? = null
        override val store: String? = null
        override val responseInfo: ResponseInfo? = null
        var destroyed = false
        override fun destroy() {
            destroyed = true
        }
    }

    @Test
    fun loadedAdBecomesTheCurrentAdAndTheFetchSucceeds() = runBlocking {
        // The handler is called with the ad inside the suspend block; runBlocking waits until it
        // resumes the continuation with a result.
        val result = suspendCancellableCoroutine<AvatarResult> { NativeAdLoadHandler(repository, it)(ad) }
        assertSame(ad, repository.currentAd)
        assertTrue(result is Success)
    }

    @Test
    fun failedLoadClearsTheCurrentAd() = runBlocking {
        // Seeded first, so the null checked below shows the failure cleared the ad rather than it
        // never being set.
        repository.currentAd = ad
        val result = suspendCancellableCoroutine<AvatarResult> {
            NativeAdFailureListener(it, repository).onAdFailedToLoad(com.google.android.gms.ads.LoadAdError(3, "No fill.", "test"))
        }
        assertNull(repository.currentAd)
        assertTrue(result is network.errors.Failure)
    }

    @Test
    fun theBodyViewShowsTheContentOfTheLatestComposition() {
        var shown = ""
        // SideEffect runs after each successful composition, so shown records which content lambda
        // was composed last.
        val light: @Composable () -> Unit = { SideEffect { shown = "Light" } }
        // Held in snapshot state, so assigning a new lambda below schedules a recomposition of the
        // container.
        val body = mutableStateOf(light)
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            NativeAdContainer(ad = ad) { NativeAdBodyView(content = body.value) }
        }
        // Idling the main looper lets Compose run the pending frame and its side effects before
        // the assertion.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Light", shown)
        // The body view must compose the replacement, not keep the first content it was given.
        body.value = { SideEffect { shown = "Fast" } }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Fast", shown)
    }
}
