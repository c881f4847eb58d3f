package app.state.flow

import coroutines.delay
import geometry.PackedOffset
import runtime.MutableValue
import java.util.UUID

class DelayedPairUpdate(private val uuid: UUID, private val pairState: MutableValue<Pair<UUID, PackedOffset>>) {
    /**
     * The write happens only after the 1000 ms delay. If the coroutine is cancelled during the
     * delay, nothing is written.
     */
    suspend fun run() {
        delay(1000L)
        // Two NaN floats packed into one long: a point with no coordinates set
        pairState.value = uuid to PackedOffset(9205357640488583168L)
    }
}
