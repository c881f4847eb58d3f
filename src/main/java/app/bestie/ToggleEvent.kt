/*
 * Sends the summary screen event with the flow type and every answer in the store as a map, adding
 * no extra screen parameters.
 */
package app.bestie

import analytics.AnalyticsRouter
import app.analytics.fenrino.FenriNoSummaryScreenEvent
import app.flow2.StepStore
import app.flow2.answersAsMap
import flow.ui.model.FlowSummaryUiModel

/** Records that the flow's summary is shown, with the answers held in the store. */
fun ToggleEvent(analytics: AnalyticsRouter, store: StepStore, summary: FlowSummaryUiModel) {
    analytics.trackScreen(FenriNoSummaryScreenEvent(summary.flowType, store.steps.answersAsMap()), emptyMap())
}
