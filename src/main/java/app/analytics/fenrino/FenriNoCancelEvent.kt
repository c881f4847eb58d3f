/*
 * Cancel-tap analytics event named dynamic_flow_cancel_tap, sending the step and flow type under
 * the keys step and flow_type.
 */
package app.analytics.fenrino

import events.AnalyticsEvent
import kotlin.Pair

public data class FenriNoCancelEvent(
    public val step: String,
    public val flowType: String
) : AnalyticsEvent(
    "dynamic_flow_cancel_tap",
    mapOf(
        Pair("step", step),
        Pair("flow_type", flowType)
    )
) {
    override fun toString(): String = "FenriNoCancelClicked(step=$step, flowType=$flowType)"
}
