/*
 * Suspend callback that scrolls the given list state back to index 0, ignoring its scope argument.
 */
package app.chat7

import kotlinx.coroutines.CoroutineScope
import scrolling.ListScrollState

class RefreshSuspendLambda(@JvmField val store: ListScrollState) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        store.scrollTo(0)
    }
}
