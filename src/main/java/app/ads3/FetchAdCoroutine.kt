/*
 * Waits a fixed delay, then calls trackImpression for the ad unless loading is already set or the
 * coroutine was cancelled; loading is cleared only when that call throws.
 */
package app.ads3

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay

const val FETCH_AD_DEBOUNCE_DELAY = 1_000L

internal suspend fun fetchAdCoroutine(
    request: KoahAd,
    loading: MutableState<Boolean>
) {
    delay(FETCH_AD_DEBOUNCE_DELAY)
    if (loading.value) return

    val job = currentCoroutineContext()[Job]
    if (job?.isCancelled == true) return

    try {
        loading.value = true
        getInstance().trackImpression(request)
    } catch (e: Exception) {
        loading.value = false
    }
}
