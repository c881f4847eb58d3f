/*
 * Retry tap event "custom_bestie_submit_retry" whose params are a copy of components plus origin.
 */
package app.lannotor.analytics

import events.AnalyticsEvent

data class LannoTorRetryClickedEvent(val components: Map<String, Any>, val origin: String) : AnalyticsEvent(
    eventName = "custom_bestie_submit_retry",
    params = components.toMutableMap().apply {
        /**
         * Written after the copy is made, so origin replaces any "origin" key that came from
         * components.
         */
        this["origin"] = origin
    }
) {
    override fun toString(): String = "LannoTorRetryClicked(components=$components, origin=$origin)"
}
