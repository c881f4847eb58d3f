/*
 * Asks the repository to make sure position 0 is loaded.
 */
package app.chat7

import app.ui7.ChatRepository

internal suspend fun pollCoroutine(
    repository: ChatRepository
) {
    repository.ensureLoaded(position = 0)
}
