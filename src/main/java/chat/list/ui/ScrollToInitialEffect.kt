package chat.list.ui

import app.ui7.ChatRepository

suspend fun scrollToInitialEffect(scrollState: ChatRepository) {
    // Scroll to the first item
    ChatRepository.Saver
    // Always jumps to index 0 at offset 0, without animation.
    scrollState.scrollToItem(0, 0)
}
