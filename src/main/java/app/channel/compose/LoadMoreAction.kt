/*
 * Runs one of two actions on a ChatRepository: variant 0 requests another page of channels, and
 * any other variant calls reload. Loading more logs the request and refuses while the chat client
 * is offline. Otherwise it launches LoadMoreCoroutine in the repository's scope, so invoke returns
 * before loading finishes.
 */
package app.channel.compose

import channels.ChannelListState
import app.coroutines2.CoroutineBuilders
import io.getstream.chat.android.models.ConnectionState
import logging.LogLevel
import app.flow.ChatRepository
import viewmodel.LoadMoreCoroutine

/**
 * Asks [viewModel] for more items; the second variant reloads it instead.
 *
 * @param viewModel [ChatRepository] used to load more items.
 */
class LoadMoreAction(
    @JvmField val viewModel: ChatRepository,
    @JvmField val variant: Int,
) : () -> Unit {

    override fun invoke() {
        when (variant) {
            0 -> {
                val logger = viewModel.logger
                val filter = logger.filter
                val debug = LogLevel.DEBUG
                val tag = logger.tag
                // isLoggable is checked first, so the message reaches the delegate only when the
                // filter allows this level and tag.
                if (filter.isLoggable(debug, tag)) {
                    logger.delegate.log(debug, tag, "[loadMore] no args", null)
                }
                if (viewModel.chatClient.clientState.connectionState.value == ConnectionState.Offline) {
                    val offlineLogger = viewModel.logger
                    val offlineFilter = offlineLogger.filter
                    val verbose = LogLevel.VERBOSE
                    val offlineTag = offlineLogger.tag
                    if (offlineFilter.isLoggable(verbose, offlineTag)) {
                        offlineLogger.delegate.log(verbose, offlineTag, "[loadMore] rejected (client is offline)", null)
                    }
                } else {
                    // Loading more requires the current list state to be a ChannelListState; any
                    // other value throws NoWhenBranchMatchedException instead of launching.
                    if (viewModel.listState.value !is ChannelListState) {
                        throw NoWhenBranchMatchedException()
                    }
                    val loadMore = LoadMoreCoroutine(viewModel, null)
                    CoroutineBuilders.launch(viewModel.scope, null, null, loadMore, 3)
                }
            }
            else -> viewModel.reload()
        }
    }
}
