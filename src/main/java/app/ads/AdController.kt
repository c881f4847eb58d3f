package app.ads

import ads.AdLoaderService
import ads.NativeAdRepository
import ads.model.ChatAd as AdResult
import ads.model.NativeAdContent
import ads.model.PromptAd
import analytics.AnalyticsRouter
import app.ads.events.KeywordExtractedForAd as KeywordExtractedForAdEvent
import app.db.migrations.KeyValueStore as AppDataStore
import app.featureflags.FlagLookup as ExperimentVariant
import app.featureflags.FeatureFlag2
import app.featureflags.FeatureFlagResolver
import impression.ImpressionTracker
import network.errors.Success
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import storage.StoreBackedCache

/**
 * High-level ad orchestration controller.
 *
 * This class sits above the raw ad system (AdLoaderService).
 * Its job is to decide whether an ad should be shown according to application logic.
 *
 * Responsibilities:
 * - Validate feature flags and experiment variants
 * - Enforce daily ad limits
 * - Track content signals and analytics
 * - Decide which type of ad (if any) should accompany a response
 *
 * The actual ad networking (SDK interaction) is delegated elsewhere.
 */
class AdController(
    // Feature flag system used to enable or disable ads dynamically
    private val featureFlagManager: FeatureFlagResolver,

    // Low-level service responsible for interacting with ad networks
    private val adLoaderService: AdLoaderService,

    // Tracks how many ads were shown to apply frequency capping
    private val adImpressionTracker: ImpressionTracker,

    // Analytics router used to report ad-related events
    private val analytics: AnalyticsRouter,

    private val dataStore: AppDataStore

) {
    companion object {

        /**
         * Extracts simple keywords from a prompt.
         *
         * The current implementation splits the text into lowercase words,
         * filters them and removes duplicates so they can be used as signals
         * for contextual ads.
         *
         * @param s Input text to analyze
         * @return List of keywords extracted from the text
         */
        fun extractWords(s: String): List<String> {
            // Only ASCII letters count, so digits and accented letters split words: "Café 2 go"
            // gives ["caf", "go"].
            val wordRegex = Regex("[a-zA-Z]+")

            // distinct keeps the first occurrence of each word, so keyword order follows the
            // prompt.
            return wordRegex
                .findAll(s.lowercase())
                .map { it.value }
                .filter { it.isNotBlank() }
                .distinct()
                .toList()
        }

    }

    private suspend fun isAdAllowed(turn: Int, personality: String, text: String): Boolean {
        // Blank text counts as 0 words, because the single empty piece from split is filtered out.
        val wordCount = text.trim().split(Regex("\\s+")).filter { it.isNotBlank() }.size
        val minWords = featureFlagManager.resolvePayloadIntAsync(FeatureFlag2.ContextualAdsEnabled, "minWords", 3)
        val enoughWords = wordCount >= minWords
        val isAssistant = personality == "LuzIA"
        val hasConversation = turn > 1
        val recurrence = featureFlagManager.resolvePayloadIntAsync(FeatureFlag2.ContextualAdsEnabled, "recurrence", 4)
        val dailyMaxAds = featureFlagManager.resolvePayloadIntAsync(FeatureFlag2.ContextualAdsEnabled, "dailyMax", 5)
        // This check runs on every call, even when another condition already fails, because the
        // results are only combined at the return.
        val allowed = adImpressionTracker.checkImpressionLimit(
            key = "LuzIA",
            contextIndex = turn,
            maxImpressions = dailyMaxAds,
            minTurns = recurrence
        )
        // An ad needs all four conditions: the "LuzIA" personality, a turn after the first, enough
        // words and the impression limit.
        return isAssistant && hasConversation && enoughWords && allowed
    }

    suspend fun markPendingAdShown(personality: String, turn: Int) {
        if (personality != "LuzIA") return

        // Verifica limites antes de agendar refresh para próxima
        if (!isWithinAdLimits( personality, turn)) return
        // This cast throws a ClassCastException unless dataStore is a StoreBackedCache.
        val store = dataStore as StoreBackedCache
        // Both keys include the personality and are read back and consumed by resolvePendingAd.
        store.writeEntry(booleanPreferencesKey("pending_ad_$personality"), true)
        store.writeEntry(intPreferencesKey("pending_ad_message_count_$personality"), turn)
    }

    /**
     * Libera o anúncio nativo atual quando ele corresponde ao anúncio informado.
     */
    fun destroyNativeAd(ad: AdResult) {
        // Results that are not native ads are ignored.
        if (ad is NativeAdContent) {
            val repository = adLoaderService as NativeAdRepository
            val nativeAd = ad.adObject

            // The ad is released only if it is still the repository's current ad, so a stale
            // result cannot destroy a newer ad.
            if (nativeAd == repository.currentAd) {
                repository.currentAd?.destroy()
                // The reference is cleared so the same ad is never destroyed twice.
                repository.currentAd = null
            }
        }
    }

    /**
     * Resolves which ad should accompany the current prompt.
     * Priority (highest to lowest):
     *   1. Pending ad      – refresh deferred from a previous turn.
     *   2. First variant   – no ad.
     *   3. Prompt variant  – no SDK call; prompt-only ad.
     *   4. Other variants  – SDK call with keywords from current prompt only.
     * @return AdResult | null
     */
    suspend fun resolveAdResult(
            turn: Int ,
            personality: String,
            prompt: String): AdResult? {

        // Step 1: Pending ad takes top priority
        resolvePendingAd(turn, personality, prompt)?.let { return it }

        // Step 2: Resolve the experiment variant
        val flag = featureFlagManager.resolveBooleanAsync(FeatureFlag2.ContextualAdsEnabled)

        // Variants are matched by their position in the enum
        return when (ExperimentVariant.findFlagByKey(flag.toString()).ordinal) {
            // Ordinal 0 means no ad and 2 means a prompt-only ad, so reordering ExperimentVariant
            // changes which branch runs.
            0 -> null // No ad
            2 -> PromptAd(
                prompt = prompt,
                messageId = null,
                response = null
            )   // Step 3 – prompt-only ad
            else ->
                fetchAdForWords(turn, personality, prompt) // Step 4 – SDK call
        }
    }

    /**
     * Full SDK call using keywords extracted from the CURRENT prompt only.
     */
    private suspend fun fetchAdForWords(
        turn: Int,
        personality: String,
        text: String
    ): AdResult? {
        if (!isAdAllowed(turn, personality, text)) return null

        val words: List<String> = extractWords(text)

        // Analytics: single event per keyword
        words.forEach { keyword ->
            analytics.trackFilteredEvent(KeywordExtractedForAdEvent(personality, keyword))
        }

        val resource = (adLoaderService as NativeAdRepository).fetchNativeAd(words)
        return (resource as? Success)?.data as AdResult?
    }

    /**
     * SDK call for a pending ad, using keywords extracted from the given prompt.
     */
    private suspend fun fetchAdForPrompt(
        turn: Int,
        personality: String,
        text: String,
    ): AdResult? {
        if (!isAdAllowed(turn, personality, text)) return null

        val words: List<String> = extractWords(text)

        // Analytics: single event per keyword
        words.forEach { keyword ->
            analytics.trackFilteredEvent(KeywordExtractedForAdEvent(personality, keyword))
        }

        val resource = (adLoaderService as NativeAdRepository).fetchNativeAd(words)
        return (resource as? Success)?.data as AdResult?
    }

    /**
     * Step 1: Resolves a pending ad result if scheduled for the current payload.
     */
    private suspend fun resolvePendingAd(
        turn: Int,
        personality: String,
        prompt: String): AdResult? {
        if (personality != "LuzIA") return null

        val store = dataStore as StoreBackedCache
        val pendingKey = booleanPreferencesKey("pending_ad_$personality")
        val countKey = intPreferencesKey("pending_ad_message_count_$personality")
        val isPending: Boolean =
            (store.readEntry(pendingKey) as Boolean?) == true
        if (!isPending) return null

        // The pending flag is cleared before fetching, so a scheduled ad is used at most once,
        // even when the fetch or variant yields null.
        store.writeEntry(pendingKey, false)
        // If no turn was stored, the current turn is used instead.
        val stored: Int =
            store.readEntry(countKey) as Int?
                ?: turn
        val flag = featureFlagManager.resolveBooleanAsync(FeatureFlag2.ContextualAdsEnabled)

        // Variants are matched by their position in the enum
        return when (ExperimentVariant.findFlagByKey(flag.toString()).ordinal) {
            // The limits are checked against the turn recorded when the ad was scheduled, not the
            // current turn; the prompt is passed positionally as the text.
            1 -> fetchAdForPrompt(turn = stored,  personality = personality, prompt)
            2 ->  PromptAd(prompt, null, null)
            else -> null
        }
    }

    /**
     * This applies the same limits as isAdAllowed but without the word count, since no text is
     * known when an ad is scheduled.
     */
    private suspend fun isWithinAdLimits(
        personality: String,
        turn: Int
    ): Boolean {
        val isAssistant = personality == "LuzIA"


        val hasConversation = turn  > 1

        val recurrence = featureFlagManager.resolvePayloadIntAsync(FeatureFlag2.ContextualAdsEnabled, "recurrence", 4)
        val dailyMaxAds = featureFlagManager.resolvePayloadIntAsync(FeatureFlag2.ContextualAdsEnabled, "dailyMax", 5)

        val allowed = adImpressionTracker.checkImpressionLimit(
            key = "LuzIA",
            contextIndex = turn,
            maxImpressions = dailyMaxAds,
            minTurns = recurrence
        )

        return isAssistant && hasConversation && allowed
    }
}
