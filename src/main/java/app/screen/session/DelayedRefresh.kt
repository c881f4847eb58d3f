/*
 * Suspends on delay(500L) and only after that dispatches AttachmentMediaUtils to the owning
 * ScreenViewModel.
 */
package app.screen.session

import coroutines.CoroutineScope
import coroutines.delay

class DelayedRefresh(val owner: ScreenViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(500L)
        owner.dispatch(AttachmentMediaUtils)
    }
}
