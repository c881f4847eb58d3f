/*
 * Syncs the latest AI message for the current personality id, then observes that personality in
 * the view model's own coroutine scope.
 */
package app.chat4

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

class ProfileSyncLambda(
    private val viewModel: ChatDetailViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val personalityId = viewModel.personalityIdState.value
        // The personality id is passed as messageId.
        viewModel.messagesHandler.chatRepository.syncLatestAiMessage(messageId = personalityId)
        // launch returns at once, so invoke ends after the sync while observation continues in the
        // view model's scope, not the given one.
        viewModel.coroutineScope.launch {
            viewModel.personalityRepository.observePersonalityById(personalityId)
                .catch {
                    viewModel.logProcedure(
                        "Sending error on this personality"
                    )
                }
                .filterNotNull()
                .distinctUntilChanged { old, new -> old == new }
                .collect()
        }
    }
}
