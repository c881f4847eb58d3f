/*
 * Turns each upstream value into one of five repository flows, chosen by the index fixed at
 * construction, and forwards every item of that flow to the collector. The signature matches the
 * block of kotlinx flow transform operators, so the calling operator decides whether a new value
 * cancels the previous flow.
 */
package app.chat4

import androidx.paging.Pager
import androidx.paging.PagingConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map

/**
 * Switches to the flow selected by [index] for every upstream value and emits all of its items.
 */
class ChatDataLambda(
    private val viewModel: ChatDetailViewModel,
    private val index: Int
) : suspend (FlowCollector<Any?>, Any?) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>, value: Any?) {
        val flow: Flow<Any?> =
            when (index) {
                // Index 0 expects a String id; any other value type throws ClassCastException
                // here.
                0 -> viewModel.messagesHandler.chatRepository.observePersonalityMessages(value as String)
                1 -> viewModel.messagesHandler.chatRepository.getUnreadChatMessagesCount(value as String)
                2 -> {
                    // Index 2 expects a Pair of Boolean and String: false observes the personality
                    // repository, true observes the bestie source mapped to PersonalityModel, and
                    // both drop nulls.
                    val pair = value as Pair<*, *>
                    val first = pair.first as Boolean
                    val second = pair.second as String
                    if (!first) viewModel.personalityRepository.observePersonalityById(second).filterNotNull()
                    else viewModel.lannoTorRepository.observeBestie(second)
                        .filterNotNull()
                        .map { it.toPersonalityModel() }
                }
                3 -> {
                    val personalityId = value as String
                    // Page size is 1, and the factory lambda builds a fresh paging source whenever
                    // the Pager asks for one.
                    Pager(
                        config = PagingConfig(1),
                        pagingSourceFactory = {
                            viewModel.messagesHandler.chatRepository.messagePaginationSource(personalityId)
                        }
                    ).flow
                }
                else -> viewModel.draftsRepository.getDraftDate(value as String)
            }

        // emitAll suspends until the chosen flow completes, so observing flows keep this call
        // running until cancelled.
        collector.emitAll(flow)
    }
}
