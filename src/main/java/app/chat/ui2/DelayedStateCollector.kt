package app.chat.ui2

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope

class DelayedStateCollector(
    private val pagerState: PagerState,
    private val sourceState: DelayedState,
) : suspend (CoroutineScope) -> Unit {

    // Moves the pager to the page of the current stage
    override suspend fun invoke(scope: CoroutineScope) {
        // The stage's ordinal is used as the page index, so stage order must match page order.
        pagerState.animateScrollToPage(sourceState.stage.ordinal)
    }
}
