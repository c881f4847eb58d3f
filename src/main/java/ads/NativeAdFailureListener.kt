/*
 * Completes a suspended native-ad fetch with a Failure when the ad network reports that loading
 * failed.
 */
package ads

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import network.errors.AvatarResult
import network.errors.Failure
import network.errors.UnspecifiedError

/**
 * Ends a [NativeAdRepository.fetchNativeAd] request that loaded no ad: the fetch resumes with a
 * [Failure] carrying the ad network's error, and the repository holds no current ad.
 */
internal class NativeAdFailureListener(
    private val continuation: CancellableContinuation<AvatarResult>,
    private val repository: NativeAdRepository,
) : AdListener() {
    override fun onAdFailedToLoad(error: LoadAdError) {
        super.onAdFailedToLoad(error)
        // Cleared so that no ad from an earlier load stays current after this failure.
        repository.currentAd = null
        // The fetch may already be cancelled or resumed, and resuming twice throws, so an inactive
        // continuation is left alone.
        if (continuation.isActive) {
            continuation.resume(Failure(UnspecifiedError.unspecified, null,
                IllegalStateException("Ad failed to load: ${error.code} ${error.message}")))
        }
    }
}
