package app.fenrino

/**
 * One step of a flow; body and footer hold untyped entries in display order.
 */
data class FlowStep(
    val stepId: String,
    val progress: FlowProgress?,
    val header: FlowHeader?,
    val body: ArrayList<Any>,
    val footer: ArrayList<Any>,
)
