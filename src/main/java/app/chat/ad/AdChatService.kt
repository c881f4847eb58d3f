/*
 * Both directions depend on the single AD_MARKER constant. Ads are written into prompts and read
 * back from answers around it.
 */
package app.chat.ad

import app.message.MessageEntity
import app.message.MessageType
import co.landero.luzia.foundation.messages.data.model.AdContentDto
import json.Repository

/**
 * Contextual ads inside the assistant chat. A prompt that carries an ad is sent with the ad appended
 * after [AD_MARKER] as JSON; an answer that carries one has it after the same marker. The answer's
 * text and the ad's title (its id) are split apart with [splitAdContent]; [record] is the ad's own row
 * shown after the answer.
 */
class AdChatService(private val repository: Repository) {
    /**
     * The getter asks moshi for the AdContentDto adapter on every use.
     */
    private val adapter get() = repository.moshi.adapter(AdContentDto::class.java)

    /**
     * With no ad the text is sent unchanged; otherwise "Hi" becomes "Hi\n<ad>" followed by the
     * ad's JSON.
     */
    fun buildUserText(text: String, adContent: AdContentDto?): String =
        if (adContent == null) text else text + AD_MARKER + adapter.toJson(adContent)

    /** The chat the prompt goes to: an ad does not move it to another personality. */
    fun resolvePersonalityId(personalityId: String, adContent: AdContentDto?): String = personalityId

    /** (answer text without the ad part, the ad's title) or (null, null) when the answer has no ad. */
    fun splitAdContent(content: String): Pair<Any?, Any?> {
        // Only the first marker counts, and everything after it is parsed as one JSON ad.
        val at = content.indexOf(AD_MARKER)
        if (at < 0) return null to null
        // Malformed JSON is caught and gives a null title, but the text before the marker is still
        // returned.
        val ad = runCatching { adapter.fromJson(content.substring(at + AD_MARKER.length)) }.getOrNull()
        return content.substring(0, at) to ad?.title
    }

    fun record(personalityId: String): MessageEntity = MessageEntity(
        0L, personalityId, "", null, true, true, false, MessageType.Ad, null, System.currentTimeMillis(),
        null, null, null, false, false, null, null, null, null,
    )

    companion object {
        const val AD_MARKER = "\n<ad>"
    }
}
