/*
 * Handles one press state at a time: a down waits the press timeout before setting the shared flag
 * and calling onPress, and an up checks that flag.
 */
package app.ui.nav2

import interaction.PressDown
import interaction.PressState
import interaction.PressUp
import kotlin.jvm.internal.Ref
import platform.PressTiming

// onRelease fires only when the press lasted past the timeout that triggered onPress
suspend fun pressDelayCoroutine(
    state: PressState,
    wasDown: Ref.BooleanRef,
    timing: PressTiming,
    onPress: (()->Unit)?,
    onRelease: (()->Unit)?
) {
    when (state) {
        is PressDown -> {
            // If the delay below does not finish, the flag stays false from here, so the matching
            // up skips onRelease.
            wasDown.element = false
            kotlinx.coroutines.delay(timing.pressTimeoutMillis())
            wasDown.element = true
            onPress?.invoke()
        }

        is PressUp -> {
            if (wasDown.element) {
                onRelease?.invoke()
            }
        }
    }
}
