/*
 * Skip-tap analytics event named dynamic_flow_skip_tap, sending the step and flow type under the
 * keys step and flow_type.
 */
package app.analytics.fenrino

import events.AnalyticsEvent
import kotlin.Pair

public data class FenriNoSkipEvent(
    public val step: String,
    public val flowType: String
) : AnalyticsEvent(
    "dynamic_flow_skip_tap",
    mapOf(
        Pair("step", step),
        Pair("flow_type", flowType)
    )
) {
    override fun toString(): String = "FenriNoSkipClicked(step=$step, flowType=$flowType)"
}
