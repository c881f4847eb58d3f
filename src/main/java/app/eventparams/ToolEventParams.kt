package app.eventparams

/**
 * Analytics params of the dynamic tools.
 */
object ToolEventParams {
    /** Params of a tool submit: the tool, where it was opened from and the options picked. */
    fun submitParams(toolId: String, origin: String, selectedOptions: List<String>): Map<String, Any?> =
        mapOf(
            "tool" to toolId,
            "origin" to origin,
            "options" to selectedOptions.joinToString(","),
        )
}
