/*
 * Mixes Flows to collect, a StateFlow that always holds the current pages, and suspend calls;
 * sendMessage alone is not suspending and returns at once, while fetchReply suspends until it has
 * a result.
 */
package toolchat

import app.message.MessageEntity
import chatconfig.ChatConfig
import chatmode.ChatModes
import conversation.ChatContentState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import network.errors.AvatarResult

/** What a tool's chat offers its screen: its messages, suggestions, sending and the chat's settings. */
interface Presenter {
    fun isTyping(): Flow<Boolean>

    fun observeChatConfig(): Flow<ChatConfig>

    suspend fun getSuggestions(): Flow<List<String>>

    suspend fun deleteMessage(messageId: String)

    fun sendMessage(text: String)

    fun chatMode(): ChatModes

    fun observePersonality(): Flow<String>

    suspend fun resendMessage(message: MessageEntity)

    /**
     * The reply comes back as an AvatarResult, either a Success or a Failure holding an ApiError,
     * so callers must check which one they got.
     */
    suspend fun fetchReply(text: String): AvatarResult

    /**
     * Message ids are a Long here but a String in deleteMessage.
     */
    suspend fun rateMessage(messageId: Long, feedback: String)

    fun observeChatContent(): StateFlow<ChatContentState>
}
