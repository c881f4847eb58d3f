/*
 * Either rebuilds a screen state or forwards an action, chosen by kind. Kind 0 copies the incoming
 * LannoTorUiState with the stored LannoTorFlow. Any other kind passes the incoming UiAction to the
 * stored ActionHandler and returns Unit.
 */
package app.altetix

import app.actions.ActionHandler
import app.actions.UiAction
import app.lannotor.flow.LannoTorFlow

/**
 * Puts [target] into a screen state, or forwards an action to [target], depending on [kind].
 */
class ActionDispatcher(
    private val target: Any,
    private val kind: Int,
): Function1<Any?, Any> {
    public override fun invoke(p1: Any?): Any {
        when (kind) {
            0 -> run {
                // Both casts throw ClassCastException if the argument or target does not match
                // kind.
                val state = p1 as LannoTorUiState
                val flow = target as LannoTorFlow
                return LannoTorUiState.copyWithDefaults(state, false, null, flow, 6)
            }

            else -> run {
                val action = p1 as UiAction
                val handler = target as ActionHandler
                handler.onAction(action)
                return Unit
            }
        }
    }
}
