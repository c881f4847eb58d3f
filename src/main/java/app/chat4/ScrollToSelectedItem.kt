package app.chat4

import androidx.paging.compose.LazyPagingItems

import app.chatdetail.setScrollIndex
import app.model.ChatListItem

import kotlinx.coroutines.CoroutineScope

/** Points [scrollState] at the item whose id is [selectedId], if that item is in [itemsSource]. */
class ScrollToSelectedItem(
    private val selectedId: Long?,
    private val itemsSource: LazyPagingItems<ChatListItem>,
    private val scrollState: T0.h0_2,
) {
    /**
     * Does nothing when no id is selected, when the id is -1, or when the item is not among the
     * currently loaded pages.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        val id = selectedId ?: return
        // Only the loaded snapshot is searched; null placeholders never match, so an unloaded
        // target gives -1.
        val index = itemsSource.itemSnapshotList.indexOfFirst { it?.messageId == id }
        // -1 is excluded even if an item carries that id.
        if (index >= 0 && id != -1L) {
            setScrollIndex(scrollState, index)
        }
    }
}
