package app.ads.events

import app.analytics.Event

/**
 * Logged as "ad_displayed" with the personality id and the count of messages so far.
 */
data class AdDisplayed(val personalityId: String, val messageCount: Int) :
    Event("ad_displayed", parameters = mapOf("personality" to personalityId, "messages_count" to messageCount))
