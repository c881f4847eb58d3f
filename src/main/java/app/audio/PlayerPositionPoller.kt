package app.audio

import T0.i0_2
import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.delay
import y3.A_2

// Publishes the player's position to the state every 100 ms.
class PlayerPositionPoller(
    private val player: ExoPlayer,
    private val positionSink: i0_2,
) {
    suspend fun poll() {
        while (true) {
            // The player is cast to A_2 to read M0(); this throws if the given ExoPlayer is not an
            // A_2.
            positionSink.k((player as A_2).M0())
            // Loops until the calling coroutine is cancelled; delay is the cancellation point.
            delay(100L)
        }
    }
}
