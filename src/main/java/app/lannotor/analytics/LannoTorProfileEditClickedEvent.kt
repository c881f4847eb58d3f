/*
 * Tap event "custom_bestie_profile_edit_tap" with one parameter, "personality", set to
 * personalityId; toString omits the event name.
 */
package app.lannotor.analytics

import events.AnalyticsEvent

data class LannoTorProfileEditClickedEvent(val personalityId: String) : AnalyticsEvent(
    eventName = "custom_bestie_profile_edit_tap",
    params = mapOf("personality" to personalityId)
) {
    override fun toString(): String = "LannoTorProfileEditClicked(personalityId=$personalityId)"
}
