package app.audio

import androidx.compose.runtime.MutableLongState
import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.delay

// Publishes the player's position to the state every 100 ms.
class PlayerPositionPoller(
    private val player: ExoPlayer,
    private val positionSink: MutableLongState,
) {
    suspend fun poll() {
        while (true) {
            positionSink.longValue = player.currentPosition
            // Loops until the calling coroutine is cancelled; delay is the cancellation point.
            delay(100L)
        }
    }
}
