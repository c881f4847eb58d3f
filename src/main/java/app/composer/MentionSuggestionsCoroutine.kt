/*
 * Starts a background mention lookup on the current composer input, unless that input came from
 * picking a mention, in which case the suggestion list is cleared.
 */
package app.composer

import dispatch.DispatcherProvider
import kotlinx.coroutines.launch
import threads.MentionKind
import threads.MessageComposerState

suspend fun ViewModel.mentionSuggestionsCoroutine() {
    val messageInput = (mutableState.value as MessageComposerState)

    if (messageInput.managedAssetMetadata == MentionKind.SELECTION) {
        logger.verbose { "[handleMentionSuggestions] rejected (messageInput came from mention selection)" }
        mutableManagedMessageMap.value = emptyList()
        return
    }

    // launch returns at once, so this function finishes before the lookup does.
    scope.launch(DispatcherProvider.background) {
        lookupCoroutine(messageInput.stripMentionDelimiter)
    }
}
