package app.fenrino

/**
 * One step of a flow; body and footer hold its components in display order.
 */
data class FlowStep(
    val stepId: String,
    val progress: FlowProgress?,
    val header: FlowHeader?,
    val body: List<FlowMarker>,
    val footer: List<FlowMarker>,
)
