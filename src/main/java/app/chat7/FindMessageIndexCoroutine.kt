/*
 * Moves the repository to the message just before the search position when items are known, or
 * straight to the raw position when they are null.
 */
package app.chat7

import app.ui7.ChatRepository

internal suspend fun findMessageIndexCoroutine(
    state: ChatListSearchState,
    stateHolder: ActionState,
    repository: ChatRepository
) {
    val items = state.items
    val position = state.position

    if (items != null) {
        if (position > 0 && items.isNotEmpty()) {
            // Position counts from one: position 3 picks items[2], and position 0 does nothing; an
            // id missing from the holder gives -1, so nothing loads.
            val message = items[position - 1]
            val entries = stateHolder.items()

            val index = entries.indexOfFirst { it?.model?.id == message.messageId }

            if (index != -1 && stateHolder.items().isNotEmpty()) {
                repository.ensureLoaded(position = index)
            }
        }
    } else {
        repository.ensureLoaded(position = position)
    }
}
