/*
 * Stores and sends the messages of a personality's chat. Each send path first inserts the user's
 * message into MessageDao to get a row id, then calls ChatApi for a completion, an audio upload or
 * an image upload. On failure it inserts that message again with the API error and that id. On
 * success it inserts it again with the response metadata, plus a reply message built by
 * localMessageStore. resendMessage picks the send path from the message type, and voice recordings
 * end up in sendMessage as transcribed text; the rest covers text to speech, favorites paging,
 * deletion, retry and a banner flag.
 */
package app.chat.messages

import co.landero.luzia.foundation.messages.data.model.AdContentDto as AdContent
import analytics.AnalyticsRouter
import app.feedback.FeedbackDisplayedEvent
import android.net.Uri
import api.ChatApi
import app.chat.ad.AdChatService
import app.chat.messages.data.RequestBodyWrapper
import app.chat.paging.PrrTimestampUpdater
import app.database.query.loadResponseStyle
import app.featureflags.FeatureFlag2 as FeatureFlag
import app.featureflags.FeatureFlagResolver
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import personality.PersonalityModel
import app.message.*
import app.message.MessageEntity
import app.message.MessageType
import app.referral.ui.ReferralUiHelpers
import co.landero.luzia.foundation.messages.data.model.CompletionsRequest
import co.landero.luzia.foundation.messages.data.model.CompletionContextMessage
import co.landero.luzia.foundation.messages.data.model.ContentMetadataDto
import co.landero.luzia.foundation.messages.data.model.ContentTextDto
import co.landero.luzia.foundation.messages.data.model.TextToSpeechRequestDto
import app.db.migrations.KeyValueStore as LuziaDataStore
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import com.squareup.moshi.Moshi
import mapping.ContextMessageMapper
import media.MediaFileProvider
import okhttp3.MultipartBody.Builder
import network.errors.ApiError
import network.errors.Failure
import network.errors.Outcome
import network.errors.Success
import app.analytics4.ResponseMapper
import network.mapping.asResult
import search.WebSearchMapper
import storage.AppSettingsHolder
import storage.FileManager
import tracking.trackEvent
import json.Repository as WebviewRepository
import java.io.File
import java.util.ArrayList
import java.util.Date

/**
 * mediaFileProvider is not kept as a property; resendMessage calls resolveFile through the
 * MediaFileProvider name itself.
 */
class ChatRepository(
    private val datasource: MessageDao,
    private val luziaDataStore: LuziaDataStore,
    val featureFlagManager: FeatureFlagResolver,
    private val chatApi: ChatApi,
    mediaFileProvider: MediaFileProvider,
    private val analytics: AnalyticsRouter,
    private val proactiveMessageHandler: AppSettingsHolder,
    private val fileManager: FileManager,
    private val moshi: Moshi,
    private val adChatService: AdChatService,
    private val webSearchMapper: WebSearchMapper,
    private val webviewDataMapper: WebviewRepository,
) {
    /**
     * Built over the same dao and data store as this repository. Every successful send passes the
     * user message and the new reply through its refreshIfStale, and the entity it returns is what
     * gets saved as the reply.
     */
    private val localMessageStore = PrrTimestampUpdater(datasource, luziaDataStore)

    /** The message store this repository writes to; the chat screens read and clean chats through it. */
    val messageDao: MessageDao get() = datasource


    /**
     * Returns without changes when loadFirstMessage finds nothing. Deletion runs first so it uses
     * the message's original timestamp; the timestamp is then moved to ten seconds before now,
     * e.g. now = 50,000 ms gives 40,000.
     */
    suspend fun syncLatestAiMessage(personalityId: String) {
        val latestAiMessage = datasource.loadFirstMessage(personalityId) ?: return
        val currentTime = Date().time
        val realTimeout = currentTime - 10000
        datasource.deleteMessagesAfter(
            personalityId,
            latestAiMessage.timeStamp
        )

        datasource.updateMessageTimestamp(
            personalityId,
            latestAiMessage.timeStamp,
            realTimeout
        )
    }

    suspend fun logLuziaEvent() = datasource.logEvent("LuzIA")

    /**
     * The flag value is cast to Number and truncated, so 12.0 gives a limit of 12. The loaded list
     * is reversed and every leading message with isAi set is dropped. For example [user, ai, ai]
     * becomes [ai, ai, user] and then [user], so the context never starts with an AI message; an
     * all-AI list gives an empty context.
     */
    suspend fun getContextMessages(personalityId: String): ArrayList<CompletionContextMessage> {
        val contextMessageLimit = (featureFlagManager.resolveBooleanAsync(FeatureFlag.ChatContextMessageLimit) as Number).toDouble().toInt()
        val rawMessages = datasource.getContextMessages(personalityId, contextMessageLimit)
        val trimmedMessages = rawMessages.reversed()
            .dropWhile { it.isAi }
            .toMutableList()
        val result = arrayListOf<CompletionContextMessage>()
        ContextMessageMapper.map(result, trimmedMessages, proactiveMessageHandler)
        return result
    }

    /**
     * Context is read before the new message is inserted, so the outgoing message is not yet
     * stored when its own context is gathered. A null content or personalityId falls back to the
     * message's own text and personality, but the response style is always loaded for the
     * message's personality. Returns the params together with the row id from the insert, which
     * later inserts reuse.
     */
    suspend fun prepareCompletion(
        message: MessageEntity,
        isWebSearch: Boolean,
        content: String?,
        personalityId: String?,
    ): Pair<CompletionParams, Long> {
        val updatedMessage = ReferralUiHelpers.markComplete(message)
        val contextMessages = getContextMessages(updatedMessage.personalityId)
        val messageId = datasource.insertMessage(updatedMessage)
        val responseStyle = loadResponseStyle(luziaDataStore, updatedMessage.personalityId, moshi)
        val params = CompletionParams(
            userMessage = updatedMessage,
            contextMessages = contextMessages,
            responseStyleId = responseStyle,
            personalityId = personalityId ?: updatedMessage.personalityId,
            content = content ?: updatedMessage.text,
            isWebSearch = isWebSearch
        )
        return params to messageId
    }

    /**
     * Deletes the personality's failed messages, then notifies the settings holder with the same
     * personality id.
     */
    suspend fun deleteFailedMessage(personalityId: String) {
        datasource.deleteFailed(personalityId)
        proactiveMessageHandler.notify(personalityId)
    }

    suspend fun resendAuthRequiredMessages() {
        // Only messages stored with the error "AuthRequired" are resent. They go one at a time
        // with web search off, and their outcomes are ignored.
        datasource.loadByError("AuthRequired").forEach { msgDto ->
            resendMessage(msgDto, false)
        }
    }

    /**
     * For media types the file is resolved first; if that fails, a Failure with the resolver's
     * error is returned and nothing is stored or sent. Text goes through sendMessage, and any
     * other type throws.
     */
    suspend fun resendMessage(message: MessageEntity, isWebSearch: Boolean): Outcome<ContentTextDto> {
        return when (message.messageType) {
            MessageType.Image -> when (val imageResult = MediaFileProvider.resolveFile(message.fileName)) {
                is Failure -> Failure(imageResult.error, null, null)
                is Success -> sendImageMessage(message, imageResult.value as File)
            }

            MessageType.AudioImport -> when (val imageResult = MediaFileProvider.resolveFile(message.fileName)) {
                is Failure -> Failure(imageResult.error, null, null)
                is Success -> sendAudioMessage(message, imageResult.value as File)
            }

            MessageType.AudioRecord -> when (val imageResult = MediaFileProvider.resolveFile(message.fileName)) {
                is Failure -> Failure(imageResult.error, null, null)
                is Success -> sendVoiceMessage(message, imageResult.value as File)
            }

            MessageType.Text -> {
                sendMessage(message, isWebSearch = isWebSearch)
            }

            else -> throw IllegalStateException("This message type is not supported for resending.")
        }
    }

    suspend fun sendTextMessage(
        personalityId: String,
        text: String,
    ) {
        // Only stores a local message built with type code 14 and no error; no API call is made.
        val message = ReferralUiHelpers.createTextMessage(14, text, personalityId, null, null)
            .copy(error = null)
        datasource.insertMessage(message)
    }

    /**
     * Uploads the file as "audio/mp4" with the last flag set to true. On failure the error is cast
     * to ApiError and stored on the message under the inserted id before the Failure is returned.
     */
    suspend fun sendAudioMessage(
        message: MessageEntity,
        file: File,
    ): Outcome<ContentTextDto> {
        val stored: MessageEntity = ReferralUiHelpers.markComplete(message)
        val messageId: Long = datasource.insertMessage(stored)
        val body = RequestBodyWrapper(
            contentType = "audio/mp4".toMediaType(),
            file = file
        )
        val result = ResponseMapper.toResult(chatApi.uploadAudio(body, "audio/mp4", message.personalityId, true))

        val txt: ContentTextDto
        when (result) {
            is Failure -> {
                val failed = ReferralUiHelpers.withError(stored, messageId, result.error as ApiError)
                datasource.insertMessage(failed)
                return result
            }

            is Success -> {
                txt = result.value as ContentTextDto
            }
        }

        // The stored user message carries the id from the first insert, so the second insert of it
        // goes to that same row id. The reply is a text message with type code 14 built from the
        // transcript content.
        val updatedMessage: MessageEntity = ReferralUiHelpers.withMessageId(stored, messageId)
        val textMessage: MessageEntity = ReferralUiHelpers.createTextMessage(14, txt.content, message.personalityId, null, null)
        val saved: MessageEntity = localMessageStore.refreshIfStale(
            updatedMessage = updatedMessage,
            newMessage = textMessage,
            metadata = txt.metadata
        )
        datasource.insertMessage(updatedMessage)
        // The reply gets the response's requestId and maxPromptLength through withMetadata before
        // it is stored.
        datasource.insertMessage(withMetadata(saved, txt.metadata))

        reportMessageError(saved)

        return result
    }

    /**
     * Uploads the same audio type as sendAudioMessage but passes null where that method passes
     * true. A successful transcript is not stored as a reply; it replaces the message text and
     * goes through sendMessage, which runs markComplete and inserts again. The outcome returned is
     * the completion's.
     */
    suspend fun sendVoiceMessage(
        msgEntity: MessageEntity,
        file: File,
    ): Outcome<ContentTextDto> {
        val finalStored: MessageEntity = ReferralUiHelpers.markComplete(msgEntity)
        val messageId: Long = datasource.insertMessage(finalStored)

        val voiceBody = RequestBodyWrapper(
            contentType = "audio/mp4".toMediaType(),
            file = file,
        )

        val svcResult = ResponseMapper.toResult(
            chatApi.uploadAudio(voiceBody, "audio/mp4", msgEntity.personalityId, null),
        )

        return when (svcResult) {
            is Failure -> {
                datasource.insertMessage(
                    ReferralUiHelpers.withError(finalStored, messageId, svcResult.error as ApiError),
                )
                svcResult
            }

            is Success -> {
                // The transcription is sent on as a regular text prompt
                val transcribed = ReferralUiHelpers.withMessageId(finalStored, messageId)
                    .copy(text = (svcResult.value as ContentTextDto).content)
                sendMessage(transcribed, false)
            }
        }
    }


    /**
     * Sends a multipart form with the stored text as "prompt", the personality id, and the file as
     * "image/jpg" under the name "test.jpeg". On success the reply is built with createMessage
     * from the response content and its context.
     */
    suspend fun sendImageMessage(
        message: MessageEntity,
        file: File,
    ): Outcome<ContentTextDto> {
        val completedMsg: MessageEntity = ReferralUiHelpers.markComplete(message)
        val messageId: Long = datasource.insertMessage(completedMsg)

        val formBody = Builder()
        formBody.setType(MultipartBody.FORM)
        formBody.addFormDataPart("prompt", completedMsg.text)
        formBody.addFormDataPart("personalityId", message.personalityId)
        val mediaType = "image/jpg".toMediaType()
        val imageBody = RequestBodyWrapper(contentType = mediaType, file = file)
        formBody.addFormDataPart("image", "test.jpeg", imageBody)
        val multiPartBody: MultipartBody = formBody.build()

        val response = ResponseMapper.toResult(chatApi.uploadImage(multiPartBody))

        val text: ContentTextDto
        when (response) {
            is Failure -> {
                datasource.insertMessage(
                    ReferralUiHelpers.withError(completedMsg, messageId, response.error as ApiError)
                )
                return response
            }

            is Success -> {
                text = response.value as ContentTextDto
            }
        }

        val uiMessage: MessageEntity = ReferralUiHelpers.createMessage(
            message.personalityId,
            MessageType.Text,
            text.content,
            text.context,
            null,
            null
        )
        val updatedMsg: MessageEntity = ReferralUiHelpers.withMessageId(completedMsg, messageId)
        val saved: MessageEntity = localMessageStore.refreshIfStale(
            updatedMessage = updatedMsg,
            newMessage = uiMessage,
            metadata = text.metadata
        )
        datasource.insertMessage(updatedMsg)
        datasource.insertMessage(withMetadata(saved, text.metadata))
        reportMessageError(saved)
        return response
    }


    /**
     * Tracks FEEDBACK_DISPLAYED only for a message with a non-empty feedbackId; a null or empty id
     * does nothing.
     */
    fun reportMessageError(message: MessageEntity) {
        if (message.feedbackId.isNullOrEmpty()) return
        analytics.trackEvent(FeedbackDisplayedEvent.FEEDBACK_DISPLAYED)
    }

    /** The favorite messages of [personality]'s chat in pages, newest first; none until it is known. */
    fun favoriteMessages(personality: PersonalityModel?): Flow<PagingData<MessageEntity>> =
        if (personality == null) flowOf(PagingData.empty())
        else Pager(PagingConfig(pageSize = 20)) { datasource.getFavoriteMessages(personality.personalityId) }.flow

    /**
     * Deletes the rows one call at a time; an empty list does nothing.
     */
    suspend fun deleteMessages(latestIds: ArrayList<Long>) {
        latestIds.forEach { datasource.deleteMessage(it) }
    }

    /**
     * Returns silently if the id is unknown. Otherwise it removes that message and every message
     * since its timestamp, then sends the given text as a new message with type code 6, so the
     * chat continues from the retried point.
     */
    suspend fun retryMessage(
        messageId: Long,
        text: String,
        isWebSearch: Boolean,
    ) {
        val message = datasource.loadMessage(messageId) ?: return
        datasource.deletePersonalityMessage(message.personalityId, message.messageId)
        datasource.deleteMessagesSince(message.personalityId, message.timeStamp)
        sendMessage(ReferralUiHelpers.createDefaultMessage(6, text, message.personalityId), isWebSearch)
    }

    /**
     * A missing entry counts as not shown, so the banner shows until the key is stored as true.
     */
    suspend fun shouldShowBestieBanner(): Boolean {
        val isShown: Boolean? = luziaDataStore.readEntry(dorreRelBannerShownKey) as Boolean?
        return !(isShown ?: false)
    }


    /**
     * The ad service may rewrite the prompt text and the target personality. Both are passed as
     * overrides, so the stored message keeps the original prompt and personality. On failure the
     * error and throwable are passed on but the extra data is dropped.
     */
    suspend fun sendPrompt(
        personalityId: String,
        prompt: String,
        adContent: AdContent?,
        isWebSearch: Boolean,
    ): Outcome<TextMessageResultWrapper> {
        val baseMsg: MessageEntity = ReferralUiHelpers.createDefaultMessage(
            type = 6,
            text = prompt,
            personalityId = personalityId,
        )

        val resolvedText: String = adChatService.buildUserText(baseMsg.text, adContent)
        val resolvedId: String = adChatService.resolvePersonalityId(personalityId, adContent)

        val (params: CompletionParams, messageId: Long) = prepareCompletion(
            message = baseMsg,
            isWebSearch = isWebSearch,
            content = resolvedText,
            personalityId = resolvedId,
        )

        val completion = sendCompletion(params, messageId)

        val text: ContentTextDto
        when (completion) {
            is Failure -> {
                return Failure(completion.error, null, completion.throwable)
            }

            is Success -> {
                text = completion.value as ContentTextDto
            }
        }

        // sendCompletion has already stored the user message with this metadata; this stores it
        // again under the same id after the outcome is known.
        datasource.insertMessage(
            ReferralUiHelpers.withMessageId(withMetadata(params.userMessage, text.metadata), messageId)
        )

        // The second part of the split reply is read as the ad id, which is null when the service
        // finds none.
        val adId = adChatService.splitAdContent(text.content).second as String?

        when {
            // The when takes only the first matching branch, so at most one ad record is inserted.
            // A record is added when ad content was given and either the reply held an ad id or
            // the ad content has no title.
            adContent != null && adId != null -> {
                datasource.insertMessage(adChatService.record(params.userMessage.personalityId))
            }
            adContent != null && adContent.title == null -> {
                datasource.insertMessage(adChatService.record(params.userMessage.personalityId))
            }
        }

        return Success(TextMessageResultWrapper(text, adId))
    }


    /**
     * Plain send with no text or personality overrides.
     */
    suspend fun sendMessage(message: MessageEntity, isWebSearch: Boolean): Outcome<ContentTextDto> {
        val (params, messageId) = prepareCompletion(
            message,
            isWebSearch = isWebSearch,
            content = null,
            personalityId = null
        )
        return sendCompletion(params, messageId)
    }

    /**
     * isWebSearch is sent as the string "true" or "false". On failure the user message is stored
     * with the error under its id and the Failure is returned unchanged.
     */
    suspend fun sendCompletion(params: CompletionParams, messageId: Long): Outcome<ContentTextDto> {
        val completionResult = ResponseMapper.toResult(
            chatApi.completions(
                CompletionsRequest(
                    content = params.content,
                    personalityId = params.personalityId,
                    messages = params.contextMessages,
                    responseStyleId = params.responseStyleId,
                    isWebSearch = params.isWebSearch.toString()
                )
            )
        )

        val contentText: ContentTextDto
        when (completionResult) {
            is Failure -> {
                datasource.insertMessage(
                    ReferralUiHelpers.withError(
                        params.userMessage,
                        messageId,
                        completionResult.error as ApiError
                    )
                )
                return completionResult
            }

            is Success -> {
                contentText = completionResult.value as ContentTextDto
            }
        }

        val updatedMessage = ReferralUiHelpers.withMessageId(
            withMetadata(params.userMessage, contentText.metadata),
            messageId
        )
        // The first part of the ad split becomes the shown reply text; when that part is null, the
        // full content is used.
        val modifiedText = adChatService.splitAdContent(contentText.content).first as String? ?: contentText.content
        // Web search and webview data are serialized to JSON only when present, otherwise the
        // reply gets null for them.
        val webSearchJson: String? = contentText.webSearchData?.let { webSearchMapper.toJson(it) }
        val webviewJson: String? = contentText.webviewData?.let { webviewDataMapper.toJson(it) }
        // Reply messages from completions use type code 2, while transcript replies in
        // sendAudioMessage use 14.
        val aiMessage = ReferralUiHelpers.createTextMessage(
            2,
            modifiedText,
            params.userMessage.personalityId,
            webSearchJson,
            webviewJson
        )
        val savedMessage = localMessageStore.refreshIfStale(
            updatedMessage = updatedMessage,
            newMessage = aiMessage,
            metadata = contentText.metadata
        )
        datasource.insertMessage(updatedMessage)
        datasource.insertMessage(withMetadata(savedMessage, contentText.metadata))
        reportMessageError(savedMessage)
        return completionResult
    }

    suspend fun textToSpeech(text: String): Outcome<Uri> {
        val response = chatApi.textToSpeech(
            text = TextToSpeechRequestDto(
                message = text
            )
        )
        // Failures are rebuilt with all three fields kept, so only the value type changes from the
        // response body to Uri.
        val responseBody = when (val result = response.asResult(moshi)) {
            is Failure -> {
                return Failure(
                    error = result.error,
                    extraData = result.extraData,
                    throwable = result.throwable
                )
            }

            is Success -> result.value as okhttp3.ResponseBody
        }

        val audioBytes = responseBody.bytes()
        // Every call writes to the same directory and file name, "/tts/" and "tts.mp3".
        val audioFile = fileManager.writeFile("/tts/", "tts.mp3", audioBytes)
        // The query parameter keeps players from reusing a cached copy of the same file
        return Success(
            value = Uri.fromFile(audioFile)
                .buildUpon()
                .appendQueryParameter("t", System.currentTimeMillis().toString())
                .build()
        )
    }

    companion object {
        /**
         * Preference key read by shouldShowBestieBanner.
         */
        val dorreRelBannerShownKey = booleanPreferencesKey("dorreRelBannerShownInChats")

        /**
         * Copies only requestId and maxPromptLength from the metadata; every other field of the
         * message is kept.
         */
        fun withMetadata(
            message: MessageEntity,
            metadata: ContentMetadataDto,
        ): MessageEntity {
            return message.copy(
                requestId = metadata.requestId,
                maxPromptLength = metadata.maxPromptLength
            )
        }
    }
}
