/*
 * Analytics event dynamic_flow_parameter_tap for a tapped component; the component id goes under
 * the key parameter, beside flow_type.
 */
package app.analytics.fenrino

import events.AnalyticsEvent
import kotlin.Pair

public data class FenriNoComponentEvent(
    public val componentId: String,
    public val flowType: String
) : AnalyticsEvent(
    "dynamic_flow_parameter_tap",
    mapOf(
        Pair("parameter", componentId),
        Pair("flow_type", flowType)
    )
) {
    override fun toString(): String = "FenriNoComponentClicked(componentId=$componentId, flowType=$flowType)"
}
