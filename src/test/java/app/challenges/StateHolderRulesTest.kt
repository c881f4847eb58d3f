/*
 * Checks two rules of DataStoreStateHolder. An event whose handler throws stays in the queue.
 * updateStateWith applies each reducer to the latest state, in call order.
 */
package app.challenges

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class StateHolderRulesTest {
    private data class Shown(val text: String) : StateBase
    private data class ViewState(val count: Int)

    @Test
    fun failingHandlerLeavesTheEventQueued() {
        val holder = DataStoreStateHolder<Shown>()
        holder.sendEvent(Shown("a"))
        /**
         * error() throws IllegalStateException, and the test expects handleEvent to pass it on to
         * the caller.
         */
        assertThrows(IllegalStateException::class.java) {
            runBlocking { holder.handleEvent(Shown("a")) { error("boom") } }
        }
        assertEquals(listOf(Shown("a")), holder.observeState().value)
    }

    @Test
    fun screenStateIsReducedFromTheCurrentOne() {
        val holder = DataStoreStateHolder(ViewState(1))
        holder.updateStateWith { copy(count = count + 1) }
        holder.updateStateWith { copy(count = count * 10) }
        // Order matters here: (1 + 1) * 10 = 20, while the reverse order would give 1 * 10 + 1 =
        // 11.
        assertEquals(ViewState(20), holder.stateFlow.value)
    }
}
