/*
 * Cancel-confirmation analytics event named dynamic_flow_cancel_confirm_tap whose only property is
 * the flow type under flow_type.
 */
package app.analytics.fenrino

import events.AnalyticsEvent
import kotlin.Pair

public data class FenriNoCancelConfirmEvent(
    public val flowType: String
) : AnalyticsEvent(
    "dynamic_flow_cancel_confirm_tap",
    mapOf(
        Pair("flow_type", flowType)
    )
) {
    override fun toString(): String = "FenriNoCancelConfirmClicked(flowType=$flowType)"
}
