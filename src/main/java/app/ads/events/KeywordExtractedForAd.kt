package app.ads.events

import app.analytics.Event

/**
 * Logged as "chat_ad_keyword" with the keyword extracted for the given personality.
 */
data class KeywordExtractedForAd(val personalityId: String, val keyword: String) :
    Event("chat_ad_keyword", parameters = mapOf("personality" to personalityId, "keyword" to keyword))
