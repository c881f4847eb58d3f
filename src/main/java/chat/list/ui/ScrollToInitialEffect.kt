package chat.list.ui

import androidx.compose.foundation.lazy.LazyListState

suspend fun scrollToInitialEffect(scrollState: LazyListState) {
    // Scroll to the first item
    LazyListState.Saver
    // Always jumps to index 0 at offset 0, without animation.
    scrollState.scrollToItem(0, 0)
}
