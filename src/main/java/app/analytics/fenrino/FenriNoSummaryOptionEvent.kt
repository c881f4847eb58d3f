/*
 * Analytics event dynamic_flow_summary_parameter_tap whose properties are a mutable copy of
 * components with flow_type put last, replacing any flow_type entry already there.
 */
package app.analytics.fenrino

import events.AnalyticsEvent

public data class FenriNoSummaryOptionEvent(
    public val flowType: String,
    public val components: Map<String, Any>
) : AnalyticsEvent(
    "dynamic_flow_summary_parameter_tap",
    components.toMutableMap().apply {
        put("flow_type", flowType)
    }
) {
    override fun hashCode(): Int = components.hashCode() * 31 + flowType.hashCode()

    override fun toString(): String = "FenriNoSummaryOptionClicked(components=$components, flowType=$flowType)"
}
