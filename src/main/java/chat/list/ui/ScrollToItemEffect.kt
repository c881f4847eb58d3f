/*
 * Jumps the list to `targetIndex` at `scrollOffset` without animation, unless the index is -1 or a
 * scroll is already in progress.
 */
package chat.list.ui

import androidx.compose.foundation.lazy.LazyListState

suspend fun scrollToItemEffect(targetIndex: Int, scrollOffset: Int, scrollState: LazyListState) {
    if (targetIndex != -1 && !scrollState.isScrollInProgress) {
        scrollState.scrollToItem(targetIndex, scrollOffset)
    }
}
