/*
 * Screen record dynamic_flow_summary whose parameters are a mutable copy of components with
 * flow_type put last, replacing any flow_type entry there.
 */
package app.analytics.fenrino

import analytics.Screen

public data class FenriNoSummaryScreenEvent(
    public val flowType: String,
    public val components: Map<String, Any>
) : Screen(
    "dynamic_flow_summary",
    components.toMutableMap().apply {
        put("flow_type", flowType)
    }
) {
    override fun hashCode(): Int = components.hashCode() * 31 + flowType.hashCode()

    override fun toString(): String = "FenriNoSummaryScreen(components=$components, flowType=$flowType)"
}
