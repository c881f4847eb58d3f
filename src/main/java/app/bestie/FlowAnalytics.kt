package app.bestie

import analytics.AnalyticsRouter
import androidx.compose.ui.unit.dp
import app.analytics.fenrino.FenriNoComponentEvent

/** Lowest height of a text field of a step that holds only that field (it then takes several lines). */
internal val MultilineInputMinHeight = 120.dp

/** Records a choice in a component of a flow. */
fun AnalyticsRouter.trackSelection(flowType: String, componentId: String) =
    trackCustomAction(FenriNoComponentEvent(componentId, flowType))

/** Records that a text field of a flow got the focus. */
fun AnalyticsRouter.trackFocus(flowType: String, inputId: String) =
    trackCustomAction(FenriNoComponentEvent(inputId, flowType))
