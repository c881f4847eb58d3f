/*
 * Runs the repository's sync work on the default scroll priority dispatcher.
 */
package app.chat7

import app.ui7.ChatRepository

internal suspend fun launchSyncCoroutine(
    repository: ChatRepository
) {
    repository.runWithDispatcher(dispatcher = ScrollPriority.Default, block = SyncWork(0, 0, repository))
}
