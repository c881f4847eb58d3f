/*
 * Binds a regular flow step's top and bottom bars to its form content.
 */
package app.flow2

import flow.ui.model.FlowStepUiModel

data class Step(
    val top: NavigationTopData,
    val bottom: NavigationBottomData,
    val content: FlowStepUiModel
) : StateBinding( top, bottom, content)
