/*
 * Analytics event sent as "custom_bestie_create_tap", whose only parameter is the given origin
 * under the key "origin".
 */
package app.lannotor.analytics

import events.AnalyticsEvent

data class AddLannoTorClickedEvent(val origin: String) : AnalyticsEvent(
    eventName = "custom_bestie_create_tap",
    params = mapOf("origin" to origin)
) {
    override fun toString(): String = "AddLannoTorClicked(origin=$origin)"
}
