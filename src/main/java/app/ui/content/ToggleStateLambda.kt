/*
 * Builds a no-argument callback that inverts a Boolean MutableState and then marks the captured
 * Flags as dirty. Any kind value, inside or outside 0 to 10, does exactly this.
 */
package app.ui.content

import constraints.Flags
import runtime.MutableState

class ToggleStateLambda(
    val state: MutableState<Boolean>,
    val flags: Flags,
    val kind: Int,
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> {
                // Reads and then writes the state, so false becomes true and true becomes false;
                // two calls restore the first value.
                state.setValue(!state.getValue())
                // Set after the state write and never cleared here, so dirty stays true even when
                // a second call flips the state back.
                flags.dirty = true
            }
            1 -> {
                state.setValue(!state.getValue())
                flags.dirty = true
            }
            2 -> {
                state.setValue(!state.getValue())
                flags.dirty = true
            }
            3 -> {
                state.setValue(!state.getValue())
                flags.dirty = true
            }
            4 -> {
                state.setValue(!state.getValue())
                flags.dirty = true
            }
            5 -> {
                state.setValue(!state.getValue())
                flags.dirty = true
            }
            6 -> {
                state.setValue(!state.getValue())
                flags.dirty = true
            }
            7 -> {
                state.setValue(!state.getValue())
                flags.dirty = true
            }
            8 -> {
                state.setValue(!state.getValue())
                flags.dirty = true
            }
            9 -> {
                state.setValue(!state.getValue())
                flags.dirty = true
            }
            10 -> {
                state.setValue(!state.getValue())
                flags.dirty = true
            }
            else -> {
                state.setValue(!state.getValue())
                flags.dirty = true
            }
        }
    }
}
