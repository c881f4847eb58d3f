/*
 * Binds the final summary step's top and bottom bars to its summary content.
 */
package app.flow2

import flow.ui.model.FlowSummaryUiModel

data class Summary(
    val top: NavigationTopData,
    val bottom: NavigationBottomData,
    val content: FlowSummaryUiModel
) : StateBinding(top, bottom, content)
