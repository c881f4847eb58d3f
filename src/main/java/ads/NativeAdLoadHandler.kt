/*
 * Receives each native ad a fetch loads. It records the ad on the repository and parses the
 * optional creative_summary extra with Moshi. It tracks any summary it gets, then completes the
 * waiting fetch with Success holding the ad's display fields. A parsing error drops only the
 * summary, never the ad.
 */
package ads

import ads.model.NativeAdContent
import app.ads.events.CreativeSummaryReceived
import co.landero.luzia.core.ads.model.CreativeSummary
import com.google.android.gms.ads.nativead.NativeAd
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonEncodingException
import java.io.IOException
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import network.errors.Success
import network.errors.AvatarResult

/**
 * Takes the native ad a [NativeAdRepository.fetchNativeAd] request loaded: keeps it as the
 * repository's current ad, reads the creative summary its response carries and resumes the fetch
 * with the ad's content.
 */
internal class NativeAdLoadHandler(
    private val repository: NativeAdRepository,
    private val continuation: CancellableContinuation<AvatarResult>,
) : (NativeAd) -> Unit {
    override fun invoke(nativeAd: NativeAd) {
        // The ad is stored before parsing, so it is kept even when the summary fails.
        repository.currentAd = nativeAd
        // Null when the ad has no response info, no extras or no creative_summary key; then
        // nothing is parsed.
        val json = nativeAd.responseInfo?.responseExtras?.getString("creative_summary")
        val summary: CreativeSummary? = if (json != null) {
            // Only these three exception types are logged and turned into null.
            try {
                // fromJson also yields null for a JSON null literal, which likewise leaves no
                // summary.
                repository.moshi.adapter(CreativeSummary::class.java).fromJson(json)
            } catch (e: JsonDataException) {
                repository.analytics.logError("Failed to parse creative summary JSON: " + e.message, e)
                null
            } catch (e: JsonEncodingException) {
                repository.analytics.logError("JSON encoding error for creative summary: " + e.message, e)
                null
            } catch (e: IOException) {
                repository.analytics.logError("IO error while parsing creative summary: " + e.message, e)
                null
            }
        } else {
            null
        }
        // No event is sent when the extra is missing or failed to parse.
        if (summary != null) {
            repository.analytics.trackFilteredEvent(CreativeSummaryReceived(summary.creativeSummary,
                summary.displayRawSummary))
        }
        // Example: a summary with displayRawSummary false still sets creativeSummary, but
        // modifiedDescription stays null.
        val content = NativeAdContent(
            headline = nativeAd.headline,
            body = nativeAd.body,
            callToAction = nativeAd.callToAction,
            advertiser = nativeAd.advertiser,
            iconUriString = nativeAd.icon?.uri?.toString(),
            store = nativeAd.store,
            adObject = nativeAd,
            // The summary replaces the description only when it may be shown as is.
            modifiedDescription = summary?.takeIf { it.displayRawSummary }?.creativeSummary,
            creativeSummary = summary?.creativeSummary,
        )
        // A cancelled fetch is not resumed, though the ad stays current on the repository.
        if (continuation.isActive) {
            continuation.resume(Success(content))
        }
    }
}
