/*
 * Declares the chat operations a composer depends on. It mixes flows for the header, prompt,
 * search and ads with suspend calls that send, load or edit.
 */
package app.composer

import app.ads.NativeAd
import app.ai.tools.ChatSource
import app.chat4.ScreenEvent
import app.events.EventStream
import app.requests.MessageRequest
import kotlinx.coroutines.flow.Flow

/** A chat that a composer drives: its header, prompts, sends, edits and navigation events. */
interface ChatManager {
    fun observePersonalityAvailable(): Flow<Boolean>
    fun observeSearchActive(): Flow<Boolean>
    /**
     * Unlike the other observe methods, this one suspends before it hands back its flow.
     */
    suspend fun observePendingPrompt(): Flow<String>
    suspend fun submitPrompt(text: String)
    fun setPendingPrompt(text: String)
    fun getHeader(): ChatSource
    fun getHeaderFlow(): Flow<String>
    suspend fun sendMessage(message: MessageRequest)
    /**
     * The handler is given the event, and the caller gets back an untyped Any? result.
     */
    suspend fun collectEvent(event: ScreenEvent, handler: suspend (ScreenEvent) -> Unit): Any?
    suspend fun loadMessage(id: String): Any?
    suspend fun editMessage(messageId: Long, text: String)
    fun eventStream(): EventStream
    fun observeNativeAd(): Flow<NativeAd?>
}
