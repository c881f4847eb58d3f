/*
 * Polls the player every 50 ms and publishes a progress snapshot for trackId on each tick, until
 * the scope is cancelled or the position reaches the track duration. The shared atomics hold the
 * last raw reading and a smoothed position, so playback that stalls still shows progress.
 */
package player.progress

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import logging.LogLevel
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.delay

internal class ProgressPollLoop(
    private val playback: PlaybackMonitor,
    private val lastPosition: AtomicInteger,
    private val adjustedPosition: AtomicInteger,
    private val trackId: Int,
) {
    context(scope: CoroutineScope)
    suspend fun run(): Unit {
        while (scope.isActive) {
            val current = playback.player.currentPosition()
            // A reported position that has not moved since the last poll is advanced by the poll interval
            val position = if (current > 0 && current == lastPosition.get()) {
                // For example, raw readings of 1000 then 1000 again move the smoothed position
                // from 1000 to 1050.
                adjustedPosition.addAndGet(50)
            }
            else {
                adjustedPosition.set(current)
                current
            }
            val duration = playback.player.currentTrack().duration
            val snapshot = ProgressSnapshot(
                fraction = position.toFloat() / duration,
                position = position,
                duration = duration,
            )
            playback.publish(trackId, snapshot)
            // Stores the raw reading, not the smoothed one, so the next stall check compares raw
            // values.
            lastPosition.set(
                current,
            )

            // When the position reaches the duration, the loop stops waiting, logs, finishes the
            // track and exits.
            if (position < duration) {
                delay(50L)
            }
            else {
                playback.logger.log(LogLevel.INFO) {
                    "[pollProgress] #3; finalPosition($position) >= durationMs($duration)"
                }
                playback.finish(trackId)
                break
            }
        }
    }
}
