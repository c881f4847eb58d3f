/*
 * Bundles a step's button, the flow manager and the screen's callback into a no-argument function
 * that can be used directly as a click handler. On invoke it reads the button's FlowAction, logs
 * an analytics event through the manager, and then passes NextStep or SubmitFlow to onAction.
 */
package app.flow2

import app.analytics.fenrino.FenriNoNextEvent
import app.analytics.fenrino.FenriNoSubmitEvent
import app.fenrino.Button
import app.fenrino.FlowAction

/**
 * The button at the foot of a flow step: records next or submit for the step's flow and hands the
 * matching action to the screen. A step without a button (null) does nothing.
 */
class StepButtonAction(
    val action: Button?,
    val manager: FenriNoManager,
    val flowType: String,
    val onAction: (UserAction) -> Unit,
    val stepId: String,
) : () -> Unit {
    override fun invoke() {
        // A missing button and a button without an action both give null here, and both do
        // nothing.
        when (action?.action) {
            FlowAction.NEXT -> {
                manager.analytics.trackCustomAction(FenriNoNextEvent(step = stepId, flowType = flowType))
                onAction(NextStep(stepId))
            }
            FlowAction.SUBMIT -> {
                manager.analytics.trackCustomAction(FenriNoSubmitEvent(flowType = flowType))
                onAction(SubmitFlow)
            }
            null -> Unit
        }
    }
}
