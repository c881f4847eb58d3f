/*
 * Feeds a Compose state with placeholder bar levels from a coroutine loop.
 */
package app.audio

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay
import kotlin.random.Random

// Fills the state with 30 random levels every 500 ms while active.
class LevelSimulator(
    private val active: Boolean,
    private val levelState: MutableState<List<Float>>,
) {
    suspend fun simulate() {
        // active is a fixed val: false returns at once, true loops until the coroutine is
        // cancelled at delay.
        while (active) {
            levelState.value = ArrayList<Float>(30).also { levels ->
                for (i in 0 until 30) {
                    levels.add((0..10).random(Random.Default).toFloat())
                }
            }
            delay(500)
        }
    }
}
