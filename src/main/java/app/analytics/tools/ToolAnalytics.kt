/*
 * Builds the shared parameter map that tool analytics events are sent with.
 */
package app.analytics.tools

import analytics.AnalyticsParam

/** The analytics parameters of a tool's screen and actions: the tool's id and where it was opened from. */
object ToolAnalytics {
    /**
     * Always exactly two entries: params("math", "home") gives {Tool=math, Origin=home}.
     */
    fun params(toolId: String, origin: String): Map<AnalyticsParam, Any?> =
        mapOf(AnalyticsParam.Tool to toolId, AnalyticsParam.Origin to origin)
}
