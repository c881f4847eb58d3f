/*
 * Feeds each event from the monitor into pressDelayCoroutine, sharing one flag across events so a
 * release can see whether its press timed out.
 */
package app.ui.nav2

import flows.collectEach
import interaction.PlaybackMonitor
import kotlin.jvm.internal.Ref
import platform.PressTiming

suspend fun PlaybackMonitor.pressGestureCoroutine(
    timing: PressTiming,
    onPress: (()->Unit)?,
    onRelease: (()->Unit)?
) {
    // A fresh flag per call keeps separate collections from sharing press state.
    val wasDown = Ref.BooleanRef()
    collectEach(this.events) { state ->
        pressDelayCoroutine(state, wasDown, timing, onPress, onRelease)
    }
}
