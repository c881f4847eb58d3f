package app.fenrino

import java.util.ArrayList

/**
 * A flow's steps in order, each one a FlowMarker variant.
 */
data class DynamicFlowsModel(
    val flowId: String,
    val flowVersion: String,
    val steps: ArrayList<FlowMarker>,
)
