/*
 * Builds an ad_displayed event whose components are the personality id and message count.
 */
package app.ads.events

import app.tasks.LegacyMigrator as Event

data class AdDisplayed(val personalityId: String, val messageCount: Int) :
    Event("ad_displayed", components = mapOf("personality" to personalityId, "messages_count" to messageCount))
