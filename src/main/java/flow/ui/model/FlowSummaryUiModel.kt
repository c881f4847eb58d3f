/*
 * Bundles a flow's summary UI models and extra data with its onNavigateTo action handler.
 */
package flow.ui.model

import app.flow2.SummaryOptionAction as ActionDispatcher
import app.fenrino.FlowSummaryExtraData

data class FlowSummaryUiModel(
    val flowType: String,
    val data: List<UiModel>,
    val extraData: FlowSummaryExtraData,
    val onNavigateTo: ActionDispatcher,
)
