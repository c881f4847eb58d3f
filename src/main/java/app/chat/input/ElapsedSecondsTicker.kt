package app.chat.input

import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.delay

/** Adds one to [seconds] every second while it is at most 599. */
suspend fun tickElapsedSeconds(seconds: MutableIntState) {
    while (seconds.intValue <= 599) {
        // The delay comes before the increment, so starting from 0 the counter reaches 600 after
        // about 600 seconds.
        delay(1000L)
        val max = seconds.intValue
        seconds.intValue = max + 1
    }
}
