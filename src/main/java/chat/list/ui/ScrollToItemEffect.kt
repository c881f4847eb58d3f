package chat.list.ui

import app.ui7.ChatRepository

suspend fun scrollToItemEffect(targetIndex: Int, scrollOffset: Int, scrollState: ChatRepository) {
    // -1 means no target; a scroll already under way is not interrupted.
    if (targetIndex != -1 && !scrollState.scrollableState.isScrollInProgress) {
        scrollState.scrollToItem(targetIndex, scrollOffset)
    }
}
