/*
 * Built for each summary row and passed where a (stepId, components) callback is expected. Each
 * tap logs one analytics event and then sends NavigateToStepDetail to onNavigate.
 */
package app.flow2

import app.analytics.fenrino.FenriNoSummaryOptionEvent
import flow.ui.model.FlowComponentState

/**
 * A tap on a row of the flow summary: records which step was picked together with the answers so
 * far, then asks the screen to open that step.
 */
class SummaryOptionAction(
    val manager: FenriNoManager,
    val optionId: String,
    val onNavigate: (UserAction) -> Unit,
) : (String, List<FlowComponentState>) -> Unit {
    override fun invoke(stepId: String, components: List<FlowComponentState>) {
        // The event is tracked before navigating, so it is sent even if the navigation throws.
        manager.analytics.trackCustomAction(FenriNoSummaryOptionEvent(optionId, components.answersAsMap()))
        onNavigate(NavigateToStepDetail(stepId))
    }
}
