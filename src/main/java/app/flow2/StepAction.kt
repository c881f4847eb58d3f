/*
 * A callable attached to top-bar controls. Invoking it logs the analytics event for its kind
 * through the manager's analytics, then passes a UserAction to onAction.
 */
package app.flow2

import app.analytics.fenrino.FenriNoBackEvent
import app.analytics.fenrino.FenriNoCancelEvent
import app.analytics.fenrino.FenriNoSkipEvent

class StepAction(
    val manager: FenriNoManager,
    val stepId: String,
    val flowType: String,
    val onAction: (UserAction) -> Unit,
    val kind: StepActionKind
) : () -> Unit {

    /**
     * createTopData picks the kind from the header's cancel, back and skip navigation flags.
     */
    enum class StepActionKind { CANCEL, BACK, SKIP }

    /**
     * In each branch, tracking runs before the UserAction is forwarded to the callback.
     */
    override fun invoke() {
        when (kind) {
            StepActionKind.CANCEL -> {
                manager.analytics.trackCustomAction(
                    FenriNoCancelEvent(step = stepId, flowType = flowType)
                )
                onAction(CloseFlow)
            }

            StepActionKind.BACK -> {
                manager.analytics.trackCustomAction(
                    FenriNoBackEvent(step = stepId, flowType = flowType)
                )
                onAction(CancelFlow)
            }

            StepActionKind.SKIP -> {
                manager.analytics.trackCustomAction(
                    FenriNoSkipEvent(step = stepId, flowType = flowType)
                )
                onAction(SkipStep)
            }
        }
    }
}
