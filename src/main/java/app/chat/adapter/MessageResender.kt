/*
 * Sends chat messages, audio recordings and documents to the tools API, and records each attempt
 * in the message store. Text goes through resendMessage, which loads the recent history and calls
 * the private resend. That method inserts the message, calls chatWithDocuments, and saves either
 * an error copy or the timestamped message plus a reply. Audio is uploaded first by
 * transcribeAudio, and its returned text then takes that same path. Documents go either through
 * uploadDocument, which stores the message itself, or through retrieveDocument, which parks it in
 * pendingMessage until flushPending runs at the start of the next sendMessage or resendAudio.
 */
package app.chat.adapter

import app.audio.uploadAudio
import app.chat.paging.PrrTimestampUpdater
import app.db.migrations.KeyValueStore as LuziaDataStore
import app.feedback.FeedbackDisplayedEvent
import mapping.ContextMessageMapper as ListMapper
import media.MediaFileProvider
import co.landero.luzia.foundation.messages.data.model.CompletionContextMessage as MessageDto
import co.landero.luzia.foundation.messages.data.model.ContentTextDto
import app.message.MessageEntity
import app.message.MessageDao as MessageRepository
import app.message.getMessages
import app.message.insertMessage
import app.message.MessageType
import app.message.factory.createFileMessage
import app.message.factory.createTextMessage
import app.message.factory.createUserMessage
import app.message.factory.markComplete
import app.message.factory.withError
import app.message.factory.withTimestamp
import storage.AppSettingsHolder
import tracking.trackEvent
import analytics.AnalyticsRouter
import co.landero.luzia.foundation.messages.data.model.CompletionsRequest
import network.errors.Success
import network.errors.AvatarResult
import network.errors.Failure
import app.analytics4.toResult as toAvatarResult
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import tools.network.ToolsApi
import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import requests.ToolRequest

/**
 * dataSource is used for every read and write here, and luziaDataStore is only handed to the
 * PrrTimestampUpdater built at construction.
 */
class MessageResender(
        private val dataSource: MessageRepository,
luziaDataStore: LuziaDataStore,
private val toolsApi: ToolsApi,
mediaFileProvider: MediaFileProvider,
private val analytics: AnalyticsRouter,
private val mapper: AppSettingsHolder?,
) {

    /**
     * Shares dataSource with this class; its refreshIfStale result is the reply saved in the
     * Success branch of the private resend.
     */
    private val fileRepository: PrrTimestampUpdater
    = PrrTimestampUpdater(dataSource, luziaDataStore)
    /**
     * Row limit passed to getMessages both for the history sent with each chat request and for
     * observeDocuments; being mutable, a change applies from the next load on.
     */
    var pageSize: Int = 100

    /**
     * Holds at most one message; a second successful retrieveDocument before a flush replaces it,
     * so only the latest one is written.
     */
    var pendingMessage: MessageEntity? = null

    suspend fun loadMessages(
            personalityId: String
    ): ArrayList<MessageDto> {
        val messages = dataSource.getMessages(personalityId, pageSize)

        // AI messages before the first user message are left out of the history
        val latest = messages.reversed().dropWhile { it.isAi }.toMutableList()

        // With reversed rows [ai, ai, user, ai] the mapper receives [user, ai]; if every row is AI
        // it receives an empty list and the request carries no history.
        return ArrayList<MessageDto>().apply {
            ListMapper.map(this, latest, mapper)
        }
    }

    suspend fun fetchTools(): AvatarResult =
            toolsApi.getToolDocuments().toAvatarResult()

    // Saves the message held back after a successful document retrieval
    suspend fun flushPending() {
        // The field is cleared only after saveMessage returns, so if saving throws, the message
        // stays pending for the next call.
        pendingMessage?.let {
            dataSource.saveMessage(it)
            pendingMessage = null
        }
    }

    suspend fun resend(
            attachmentId: String,
            message: MessageEntity
    ): AvatarResult {

        // Text is resent with history, AudioRecord and File first resolve the stored fileName
        // through MediaFileProvider, and any other type throws IllegalStateException via error.
        return when (message.messageType) {
            MessageType.Text -> resendMessage(attachmentId , message)
            MessageType.AudioRecord -> {
                // A resolve failure becomes a new Failure with the same error and null in the
                // other two fields, and nothing is written to the store.
                when (val result = MediaFileProvider.resolveFile(message.fileName)) {
                    is Failure -> Failure(result.error, null, null)
                    is Success -> transcribeAudio(message, result.data as File, attachmentId)
                }
            }
            MessageType.File -> {
                when (val result = MediaFileProvider.resolveFile(message.fileName)) {
                    is Failure -> Failure(result.error, null, null)
                    is Success -> uploadDocument(message, result.data as File)
                }
            }
            else -> error("This message type is not supported for resending.")
        }
    }

    suspend fun resendAudio(
            file: File,
            fileName: String,
            attachmentId: String
    ): AvatarResult {
        // The held-back document message is saved before the audio message is inserted, so it
        // comes first in the store.
        flushPending()

        val message = createFileMessage("", fileName, MessageType.AudioRecord, file)

        return transcribeAudio(message, file, attachmentId)
    }

    suspend fun sendMessage(
            personalityId: String,
            attachmentId: String,
            text: String
    ): AvatarResult {
        // Any pending document message is written before the new user message is inserted.
        flushPending()

        val message = createUserMessage(text, personalityId)

        return resendMessage(attachmentId, message)
    }

    private suspend fun resendMessage(attachmentId: String, message: MessageEntity): AvatarResult {
        // History is loaded as an argument before the private resend inserts the message, so the
        // new message itself is not part of the history it is sent with.
        val temp = message.markComplete()
        return resend(
                attachmentId = attachmentId,
                message = temp,
                messages = loadMessages(temp.personalityId)
        )
    }

    private suspend fun resend(
            attachmentId: String,
            message: MessageEntity,
            messages: List<MessageDto>
    ): AvatarResult {
        // Inserted before the network call so the message exists even if the request fails; the
        // returned value is the id given to both the error and the success copy.
        val messageToId = dataSource.insertMessage(message)

        return when(val result = toolsApi.chatWithDocuments(
                CompletionsRequest(message.text,
                        messages = messages,
                        attachmentId = attachmentId)
        ).toAvatarResult()) {
            is Failure -> {
                // On failure only the error copy is saved and no reply is created.
                val example = message.withError(messageToId, result.error)
                dataSource.saveMessage(example)
                result
            }
            is Success -> {
                // Only the Success branch carries result.data, so the reply is built from it
                // and stamped with the saved id.
                val replyTo = message.withTimestamp(messageToId)
                // result.data must be a ContentTextDto; any other type throws ClassCastException
                // here, after the insert has already happened.
                val response = (result.data as ContentTextDto).content

                val reply = response.createTextMessage(messageToId = replyTo.personalityId)
                // refreshIfStale receives the timestamped message, the reply built from content,
                // and the response metadata, and its return value is what gets saved as the reply.
                val newMessage = fileRepository.refreshIfStale(replyTo, reply, (result.data as ContentTextDto).metadata)

                // The user message is saved before the reply.
                dataSource.saveMessage(replyTo)

                val updated = newMessage.copy(requestId = (result.data as ContentTextDto).metadata.requestId)
                dataSource.saveMessage(updated)

                // Null and empty feedbackId both skip the FEEDBACK_DISPLAYED event.
                val feedbackId = newMessage.feedbackId
                if(!feedbackId.isNullOrEmpty()) {
                    analytics.trackEvent(FeedbackDisplayedEvent.FEEDBACK_DISPLAYED)
                }
                result
            }
        }
    }

    /**
     * Unlike retrieveDocument, this stores the message right away: inserted first, then saved with
     * the error or the timestamp depending on the upload result.
     */
    private suspend fun uploadDocument(message: MessageEntity, file: File): AvatarResult {
        val temp = message.markComplete()
        val messageToId = dataSource.insertMessage(temp)

        // Multipart form with the file sent as application/pdf under the part name file, plus a
        // source field; retrieveDocument builds the same body.
        val requestBody = MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart(
                        name = "file",
                        filename = "test.pdf",
                        body = file.asRequestBody("application/pdf".toMediaTypeOrNull()))
                .addFormDataPart("source", "document_retrieval")
                .build()

        val response = toolsApi.uploadAttachment(requestBody)

        return when(val result = response.toAvatarResult()) {
            is Failure -> {
                val failedMessage = temp.withError(messageToId, result.error)
                dataSource.saveMessage(failedMessage)
                result
            }
            is Success -> {
                dataSource.saveMessage(temp.withTimestamp(messageToId))
                result
            }
        }
    }

    /**
     * Uploads like uploadDocument but writes nothing to the store itself; on Failure the message
     * is not kept anywhere.
     */
    suspend fun retrieveDocument(message: MessageEntity, file: File): AvatarResult {
        val requestBody = MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart(
                        name = "file",
                        filename = "test.pdf",
                        body = file.asRequestBody("application/pdf".toMediaTypeOrNull()))
                .addFormDataPart("source", "document_retrieval")
                .build()

        val response = toolsApi.uploadAttachment(requestBody)

        val result = response.toAvatarResult()
        // Only the Success branch holds the message back; the next send or explicit flush
        // writes it.
        if(result is Success) {
            pendingMessage = message
        }
        return result
    }

    private suspend fun transcribeAudio(
            message: MessageEntity,
            file: File,
            attachmentId: String
    ): AvatarResult {
        val temp = message.markComplete()
        // As in the other senders, the insert precedes the upload so a failed upload still leaves
        // a stored error copy.
        val messageToId = dataSource.insertMessage(temp)

        val result = toolsApi.uploadAudio(
                file.asRequestBody("audio/mp4".toMediaTypeOrNull()),
                message.personalityId
        ).toAvatarResult()

        when(result) {
            is Failure -> {
                val failedMessage = temp.withError(messageToId, result.error)
                dataSource.saveMessage(failedMessage)
                return result
            }
            is Success -> {
                // The returned content replaces the message text, and the message then goes
                // through resendMessage like a typed one, so the chat request uses the transcribed
                // text.
                val newMessage = temp.withTimestamp(messageToId).copy(text = (result.data as ContentTextDto).content)
                return resendMessage(attachmentId, newMessage)
            }
        }
    }

    /** The document tool's chat, oldest message first, again at each change of the messages. */
    fun observeDocuments(): Flow<List<MessageEntity>> =
            dataSource.observeMessages(DOCUMENT_CHAT_ID).map {
                // The value emitted by observeMessages is ignored; each emission triggers a fresh
                // read, capped at pageSize.
                dataSource.getMessages(DOCUMENT_CHAT_ID, pageSize).reversed()
            }

    /** Asks the prompt about the uploaded document in the document tool's chat. */
    suspend fun sendPrompt(request: ToolRequest.Prompt): AvatarResult =
            sendMessage(DOCUMENT_CHAT_ID, request.attachmentId.orEmpty(), request.text)

    /**
     * Only uploads; the message is stored later by flushPending.
     */
    suspend fun sendDocument(request: ToolRequest.Document): AvatarResult =
            retrieveDocument(request.message, request.file)

    suspend fun getToolDetails(): AvatarResult = fetchTools()

    /**
     * A non-numeric id throws NumberFormatException from toLong before anything is deleted.
     */
    suspend fun deleteMessage(messageId: String) = dataSource.deleteMessageById(messageId.toLong())

    /**
     * Emits the given id once and completes; it does not follow changes in the store.
     */
    fun observePersonality(personalityId: String): Flow<String> = flowOf(personalityId)

    companion object {
        /** The chat the document tool's file, questions and answers are stored under. */
        const val DOCUMENT_CHAT_ID = "Aidra"
    }
}
