package chat.list.ui

import app.ui7.ChatRepository
import app.quote.QuoteComposables
import compose.FloatState

suspend fun scrollAnimateEffect(pendingScroll: QuoteComposables?, index: Int, animate: Boolean, scrollState: ChatRepository, firstVisibleItemState: FloatState) {

    val intValue = (firstVisibleItemState.value as Number).toInt()
    val scrollInProgress = scrollState.scrollableState.isScrollInProgress

    // Fires only with a pending scroll, no target index, animation on, no scroll in progress and
    // the first visible item below 3.
    if (pendingScroll != null && index == -1 && !scrollInProgress && animate && intValue < 3) {
        // Animate to the first item while the list is still close to it
        scrollState.animateScrollToItem(0)
    }
}
