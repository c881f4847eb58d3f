package app.fenrino

/**
 * A flow's steps in order.
 */
data class FenriNoModel(
    val flowId: String,
    val flowVersion: String,
    val steps: List<FlowStep>,
)
