/*
 * Runs after a user message is sent. It shows any pending native ad, then requests a new ad keyed
 * by the upcoming message number. The result goes to AdImpressionContinuation in a coroutine on
 * the view model scope, so send returns without waiting for it.
 */
package app.chat4

import androidx.lifecycle.viewModelScope
import app.ads.NativeAd
import kotlinx.coroutines.launch

class NextMessageSender(
    private val viewModel: ChatDetailViewModel,
    private val message: SendTextMessage,
) {

    suspend fun send() {

        // The count includes the message now being sent, so three earlier user messages give 4.
        val currentMessageCount =
            viewModel.messagesHandler.countUserMessages() + 1

        val nativeAd = viewModel.nativeAdState.value

        val adHandler = viewModel.adHandler

        // A pending native ad is shown before the next one is requested
        if (nativeAd != null) {
            viewModel.nativeAdState.value = null
            adHandler.show(nativeAd)
        }

        val state = viewModel.uiState.value
        val webSearch = state.webSearch

        val adFuture: NativeAd? =
            if (webSearch?.isActive == true) {
                adHandler.loadWebSearchAd(
                    viewModel.personalityIdState.value,
                    currentMessageCount
                )
                // A web search ad yields no ad object here, so the continuation receives null.
                null
            } else {
                adHandler.loadAd(
                    currentMessageCount,
                    viewModel.personalityIdState.value,
                    message.text
                )
            }

        viewModel.viewModelScope.launch {
            AdImpressionContinuation(
                viewModel,
                adFuture,
                message.text,
                currentMessageCount
            ).run()
        }
    }
}
