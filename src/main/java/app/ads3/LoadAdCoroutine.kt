/*
 * Fetches an ad for a query, its response and a message id, and stores it in adState only when it
 * has an external id; a missing id or any failure sets adState to null.
 */
package app.ads3

import android.util.Log

internal suspend fun KoahCardViewModel.loadAdCoroutine(
    viewModel: KoahCardViewModel,
    query: String,
    queryResponse: String,
    messageId: String
) {
    try {
        val ad = viewModel.adFetcher.loadAd(KoahFetchAdRequest(query, queryResponse, messageId))
        viewModel.adState.value = if (ad?.adExternalId != null) ad else null
    } catch (e: Exception) {
        Log.e("KoahCardViewModel", "Failed to load ad: ${e.message}")
        viewModel.adState.value = null
    }
}
