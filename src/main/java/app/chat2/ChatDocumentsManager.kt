/*
 * Handles uploads of audio, image and document files from the chat, and caps how many later
 * messages may use an uploaded document as context. A successful uploadDocument stores the
 * attachment id, resets the counter and reads the cap from a feature flag. Each retryWithBackoff
 * call then runs its action while the counter is within the cap, and otherwise runs the fallback
 * and clears the cap. Several entry points call the first-message tracker until it returns true
 * and then keep that answer in bypassDocumentCheck. submitPrompt does nothing until
 * onMessageSending has stored a personality id.
 */
package app.chat2

import android.os.CancellationSignal
import app.chat.adapter.MessageResender
import app.chat.messages.ChatRepository
import app.featureflags.FeatureFlag2
import app.featureflags.FeatureFlagResolver
import app.firstmessage.FirstMessageSentTracker
import app.message.MessageQueryCallable
import app.message.MessageType
import app.referral.ui.ReferralUiHelpers
import co.landero.luzia.foundation.messages.data.model.ContentTextDto
import co.landero.luzia.foundation.networking.model.AppErrors
import co.landero.luzia.foundation.networking.model.ResultOf
import androidx.room.CoroutinesRoom
import java.io.File
import androidx.room.RoomSQLiteQuery
import app.requests.MessageRequest
import kotlinx.coroutines.flow.MutableStateFlow
import network.errors.Success

class ChatDocumentsManager(
    private val featureFlagManager: FeatureFlagResolver,
    val chatRepository: ChatRepository,
    private val documentsRepository: MessageResender,
    private val isFirstMessageSentUseCase: FirstMessageSentTracker
) {
    /**
     * A value of -1 means no document cap is active, so retryWithBackoff always takes the
     * fallback.
     */
    private var maxRetries: Int = -1
    /**
     * The number of actions run since the last successful upload or reset.
     */
    private var currentRetry: Int = 0
    private var documentContent: String? = null
    private var bypassDocumentCheck: Boolean = false
    private val fallbackFlow: ArrayList<Any?> = ArrayList()

    suspend fun uploadAudio(audioFile: File, mimeType: String): ResultOf<*, *> {
        if (!bypassDocumentCheck) {
            // The tracker is called on every upload until it returns true; after that it is not
            // called again.
            bypassDocumentCheck = isFirstMessageSentUseCase.trackFirstMessageSent()
        }
        val message = ReferralUiHelpers.createFileMessage("", mimeType, MessageType.AudioImport, audioFile)
        return chatRepository.sendAudioMessage(message, audioFile)
    }

    suspend fun uploadImage(imageFile: File, caption: String, mimeType: String): ResultOf<*, *> {
        if (!bypassDocumentCheck) {
            bypassDocumentCheck = isFirstMessageSentUseCase.trackFirstMessageSent()
        }
        val message = ReferralUiHelpers.createFileMessage(caption, mimeType, MessageType.Image, imageFile)
        return chatRepository.sendImageMessage(message, imageFile)
    }

    suspend fun uploadDocument(documentFile: File, caption: String): ResultOf<ContentTextDto, AppErrors> {
        val message = ReferralUiHelpers.createFileMessage("", caption, MessageType.File, documentFile)
        val result = documentsRepository.retrieveDocument(message, documentFile)
        
        // The state changes only on success; a failed upload returns its result and leaves any
        // earlier cap in place.
        if (result is Success) {
            val doc = result.value as ContentTextDto
            documentContent = doc.attachmentId
            currentRetry = 0

            // How many follow-up messages may still use the document as context
            val limit = featureFlagManager.resolveBooleanAsync(FeatureFlag2.DocumentsContextMessageLimit)
            // The flag value is read as a Number and truncated, so 3.0 gives a cap of 3.
            maxRetries = (limit as Number).toDouble().toInt()
            
            // A flag value of -1 leaves the cap off and the page size as it was.
            if (maxRetries != -1) {
                documentsRepository.pageSize = 20
            }
        }
        return result
    }

    suspend fun <T> retryWithBackoff(isNewDocument: Boolean, action: suspend () -> T, fallback: suspend () -> T): T {
        if (!bypassDocumentCheck) {
            bypassDocumentCheck = isFirstMessageSentUseCase.trackFirstMessageSent()
        }
        // A new document clears the pending message and the cap, so this call goes straight to the
        // fallback.
        if (isNewDocument) {
            documentsRepository.pendingMessage = null
            maxRetries = -1
            documentContent = null
            currentRetry = 0
        }

        // With a cap of 3, the counter goes 0→1, 1→2, 2→3 and 3→4, so four actions run; the fifth
        // call sees 4 > 3 and falls back.
        return if (maxRetries == -1) {
            fallback()
        } else if (currentRetry > maxRetries) {
            // Both values are reset, so every later call falls back until the next successful
            // upload.
            currentRetry = 0
            maxRetries = -1
            fallback()
        } else {
            currentRetry++
            action()
        }
    }

    // Counts the messages the user sent to the default personality
    suspend fun countUserMessages(): Int {
        val messageDao = chatRepository.messageDao
        val statement = RoomSQLiteQuery.acquire(
            argumentCount = 1,
            query = "SELECT COUNT(*) FROM messages where personalityId=? and isAi=0"
        )
        // Fills the query's single placeholder with the personality id.
        statement.bindString(1, "LuzIA")
        val signal = CancellationSignal()
        val callable = MessageQueryCallable(messageDao, statement, 1)
        // The query result is cast to Int, so the callable must return an Int.
        return CoroutinesRoom.execute(messageDao.database, false, signal, callable) as Int
    }

    suspend fun syncDocument(documentId: String) {
        chatRepository.documentStore.dao.syncDocument(documentId)
        // The same id is synced in both document stores, the chat repository's store first.
        documentsRepository.documentStore.dao.syncDocument(documentId)
    }

    /**
     * These objects get this while it is still being built, so the properties declared below them
     * are not yet set when their constructors run.
     */
    val messageSender = MessageSender(this)
    val documentSession = DocumentSession(this)

    /** The personalities whose chat has a document open; their questions go through [documentSession]. */
    val documentPersonalityIds = mutableSetOf<String>()
    var documentIndex: Int = -1
    var documentId: String? = null
    var pageCount: Int = 0

    /** The messages that match the chat search's query; empty while there is no query. */
    val searchResults = MutableStateFlow<List<app.message.MessageEntity>>(emptyList())
    private var lastPersonalityId: String? = null

    suspend fun onMessageSending(personalityId: String) {
        // Stored so that submitPrompt knows which personality to send to.
        lastPersonalityId = personalityId
        if (!bypassDocumentCheck) {
            bypassDocumentCheck = isFirstMessageSentUseCase.trackFirstMessageSent()
        }
    }

    suspend fun search(query: String?) {
        // A null or empty query clears the results. Otherwise every message is loaded and filtered
        // in memory by a case-insensitive substring match, and deleted messages are left out.
        searchResults.value = if (query.isNullOrEmpty()) emptyList()
        else chatRepository.messageDao.getAllMessages().filter { !it.deleted && it.text.contains(query, true) }
    }

    suspend fun messageCount(): Int = countUserMessages()

    suspend fun sendAudio(file: File, personalityId: String): ResultOf<ContentTextDto, AppErrors> {
        onMessageSending(personalityId)
        val message = ReferralUiHelpers.createFileMessage("", personalityId, MessageType.AudioRecord, file)
        return chatRepository.sendVoiceMessage(message, file)
    }

    suspend fun submitPrompt(text: String) {
        // Before any onMessageSending call, the prompt is dropped without an error.
        val personalityId = lastPersonalityId ?: return
        messageSender.send(MessageRequest(personalityId, text), false)
    }

    suspend fun startNewChat(personalityId: String) = chatRepository.messageDao.clearMessages(personalityId)

    suspend fun reload(personalityId: String) = chatRepository.syncLatestAiMessage(personalityId)
}
