package chat.list.ui

import androidx.compose.foundation.lazy.LazyListState
import app.quote.QuoteComposables
import androidx.compose.runtime.MutableFloatState

suspend fun scrollAnimateEffect(pendingScroll: QuoteComposables?, index: Int, animate: Boolean, scrollState: LazyListState, firstVisibleItemState: MutableFloatState) {

    val intValue = (firstVisibleItemState.value as Number).toInt()
    val scrollInProgress = scrollState.isScrollInProgress

    // Fires only with a pending scroll, no target index, animation on, no scroll in progress and
    // the first visible item below 3.
    if (pendingScroll != null && index == -1 && !scrollInProgress && animate && intValue < 3) {
        // Animate to the first item while the list is still close to it
        scrollState.animateScrollToItem(0)
    }
}
