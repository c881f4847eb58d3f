/*
 * Sends one text message for the current personality and, when an ad was shown with it, ties that
 * ad to the reply. The steps run in a fixed order: a draft write, the loading and sending flags
 * raised, analytics, the send call carrying the ad context, then loading lowered before the result
 * is handled. On success the ad view data is rebuilt from the reply's content, request id and ad
 * copy. On error the ad is discarded and logged, and a UI error may be posted.
 */
package app.chat4

import kotlinx.coroutines.flow.update

/**
 * Sends a text message and links the reply to the ad shown with it.
 */
private class AdImpressionContinuation(
    private val viewModel: ChatDetailViewModel,
    private val adViewData: AdViewData?,
    private val text: String,
    private val messageCount: Int,
) {
    suspend operator fun invoke() {
        // Clear the saved draft for this personality.
        viewModel.draftsRepository.L(viewModel.personalityIdState.value, "")
        viewModel.dispatchStateUpdate { it.copy(isLoading = true) }
        // The sending flag stays true through both result branches and is reset only at the end.
        viewModel.isSending.update { true }
        viewModel.onMessageSent(
            mutableMapOf(
                AnalyticsParam.Type to "text",
                AnalyticsParam.Personality to viewModel.personalityIdState.value,
            ),
        )
        val adContext = viewModel.adManager.adContextFor(adViewData)
        val personalityId = viewModel.personalityIdState.value
        // A null mode counts as disabled.
        val modeEnabled = viewModel.state.value.mode?.enabled == true
        val result = viewModel.featureFlagManager.sendTextMessage(personalityId, text, adContext, modeEnabled)
        viewModel.dispatchStateUpdate { it.copy(isLoading = false) }
        when (result) {
            is ApiSuccess -> if (adViewData != null) {
                val response = result.data as SendMessageResponse
                val message = response.message
                viewModel.currentAdViewData.value = viewModel.adManager.withResponse(
                    adViewData,
                    message.content,
                    message.meta.requestId,
                    response.adCopy,
                )
                viewModel.adManager.onTextMessageSent(viewModel.personalityIdState.value, messageCount)
                viewModel.analytics.logEvent(AdDisplayedEvent(viewModel.personalityIdState.value, messageCount))
            }
            is ApiError -> {
                if (adViewData != null) {
                    viewModel.adManager.discardAd(adViewData)
                    viewModel.errorLogger.log(
                        "Ad backend failed after successful ad load - personality: " +
                            viewModel.personalityIdState.value + ", messageCount: " + messageCount,
                        Exception("Ad impression wasted due to backend failure: " + result.error),
                    )
                }
                // This runs whether or not an ad was involved, and nothing is posted when
                // toUiError returns null.
                result.toUiError()?.let { viewModel.eventChannel.post(it) }
            }
        }
        viewModel.isSending.update { false }
    }
}
