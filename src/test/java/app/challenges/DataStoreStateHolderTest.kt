/*
 * Checks three things about DataStoreStateHolder: it keeps sent events in order in its observable
 * list, it removes an event only after that event's handler returns, and it exposes a
 * constructor-given screen state through stateFlow.
 */
package app.challenges

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class DataStoreStateHolderTest {
    private data class Shown(val text: String) : StateBase

    @Test
    fun eventStaysQueuedUntilItsHandlerHasRun() = runBlocking {
        val holder = DataStoreStateHolder(0)
        val first = Shown("a")
        holder.sendEvent(first)
        holder.sendEvent(Shown("b"))
        var seenDuringHandling: List<StateBase>? = null
        // The handler sees both events, which shows removal happens after the block. Event b stays
        // queued afterwards.
        holder.handleEvent(first) { seenDuringHandling = holder.observeState().value }
        assertEquals(listOf(first, Shown("b")), seenDuringHandling)
        assertEquals(listOf(Shown("b")), holder.observeState().value)
    }

    @Test
    fun screenStateHolderStartsWithTheGivenState() {
        assertEquals(Shown("start"), DataStoreStateHolder(Shown("start")).stateFlow.value)
    }
}
