/*
 * Intro-close analytics event named dynamic_flow_intro_close whose only property is the flow type
 * under flow_type.
 */
package app.analytics.fenrino

import events.AnalyticsEvent
import kotlin.Pair

public data class FenriNoIntroCloseEvent(
    public val flowType: String
) : AnalyticsEvent(
    "dynamic_flow_intro_close",
    mapOf(
        Pair("flow_type", flowType)
    )
) {
    override fun toString(): String = "FenriNoIntroCloseClicked(flowType=$flowType)"
}
