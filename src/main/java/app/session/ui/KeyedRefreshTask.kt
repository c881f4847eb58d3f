/*
 * Refreshes the media source for the one key fixed at construction.
 */
package app.session.ui

import media.MediaItemSource

class KeyedRefreshTask(
    private val repository: MediaItemSource,
    private val key: String,
) {
    suspend operator fun invoke() {
        repository.refresh(key)
    }
}
