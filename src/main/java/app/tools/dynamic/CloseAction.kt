/*
 * Tracks an intro-close event for the flow's type, then hands the flow's close user action to the
 * callback, always in that order.
 */
package app.tools.dynamic

import app.analytics.fenrino.FenriNoIntroCloseEvent
import app.flow2.FenriNoManager
import app.flow2.UserAction

/**
 * Close button of a flow's first step: records the intro close for the flow and asks the screen
 * to leave the flow. Unlike the step actions it carries no step id.
 */
class CloseAction(
    val manager: FenriNoManager,
    val flowType: String,
    val onAction: (UserAction) -> Unit,
) : () -> Unit {
    override fun invoke() {
        manager.analytics.trackCustomAction(FenriNoIntroCloseEvent(flowType = flowType))
        // Fully qualified because the simple name CloseAction in this package means this class.
        onAction(app.flow2.CloseAction)
    }
}
