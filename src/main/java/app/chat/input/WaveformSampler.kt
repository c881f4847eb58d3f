package app.chat.input

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlin.random.Random
import kotlinx.coroutines.delay

/** Publishes 30 random levels from 0 to 10 every 500 ms while fewer than 600 seconds have elapsed. */
suspend fun sampleWaveform(
    elapsedSeconds: MutableIntState,
    linearMatrixState: MutableState<List<Float>>
) {
    // The loop exits only when elapsedSeconds passes 599, so the counter has to advance elsewhere.
    while (elapsedSeconds.intValue <= 599) {
        linearMatrixState.value = List(30) {
            IntRange(0, 10).random(Random.Default).toFloat()
        }
        delay(500L)
    }
}
