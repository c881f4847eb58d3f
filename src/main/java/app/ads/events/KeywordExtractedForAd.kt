/*
 * Builds a chat_ad_keyword event pairing the personality id with the extracted keyword.
 */
package app.ads.events

import app.tasks.LegacyMigrator as Event

data class KeywordExtractedForAd(val personalityId: String, val keyword: String) :
    Event("chat_ad_keyword", components = mapOf("personality" to personalityId, "keyword" to keyword))
