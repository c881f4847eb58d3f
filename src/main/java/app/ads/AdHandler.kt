/*
 * Keeps the pending native ad per personality in a state flow that each observer narrows to one
 * personality, and records the last message count per personality.
 */
package app.ads

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map

/**
 * The chat's native ads: the ad waiting for each personality and the number of messages sent to it,
 * which decides when an ad is due.
 */
class AdHandler {
    private val ads = MutableStateFlow<Map<String, NativeAd>>(emptyMap())
    private val sentCounts = mutableMapOf<String, Int>()

    fun observeNativeAd(personalityId: String): Flow<NativeAd?> = ads.map { it[personalityId] }

    fun onMessageSent(personalityId: String, messageCount: Int) {
        sentCounts[personalityId] = messageCount
    }

    fun release(ad: NativeAd?) {
        // Removal uses the ad's personality id, so releasing any ad clears whatever ad that
        // personality holds; a null ad changes nothing.
        if (ad != null) ads.value = ads.value - ad.personalityId
    }
}
