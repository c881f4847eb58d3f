/*
 * Records in the chat repository's data store that the banner was shown, then applies
 * ChatEventHandler mode 2 through observeState.
 */
package app.chatlist

import app.chat.messages.ChatRepository
import kotlinx.coroutines.CoroutineScope
import storage.StoreBackedCache

internal class LoadChatsTask(
    private val viewModel: ChatListViewModel
) {

    suspend fun run(scope: CoroutineScope) {
        // The cast below throws ClassCastException if the data store is not a StoreBackedCache.
        val dataStore = viewModel.chatRepository.dataStore

        (dataStore as StoreBackedCache).writeEntry(
            ChatRepository.dorreRelBannerShownKey,
            true
        )

        viewModel.observeState(
            ChatEventHandler(viewModel, 2)
        )
    }
}
