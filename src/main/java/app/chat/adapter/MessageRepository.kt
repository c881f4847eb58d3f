package app.chat.adapter

import analytics.AnalyticsRouter
import tracking.trackEvent as trackFeedbackEvent
import app.analytics4.ResponseMapper
import app.audio.uploadAudio
import mapping.ContextMessageMapper
import tools.network.ToolsApi as ChatApi
import app.chat.network.MathApi
import app.chat.paging.PrrTimestampUpdater
import app.db.migrations.KeyValueStore as LuziaDataStore
import app.feedback.FeedbackDisplayedEvent
import media.MediaFileProvider
import app.message.MessageDao as MessageDatasource
import app.message.MessageEntity
import app.message.MessageType
import app.message.factory.createTextMessage
import app.message.factory.markComplete
import app.message.factory.withError as markFailed
import app.message.factory.withTimestamp as updateTimestamp
import app.message.getChatMessages
import app.message.insertMessage
import storage.AppSettingsHolder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import co.landero.luzia.foundation.messages.data.model.CompletionContextMessage
import co.landero.luzia.foundation.messages.data.model.CompletionsRequest
import co.landero.luzia.foundation.messages.data.model.ContentMetadataDto
import co.landero.luzia.foundation.messages.data.model.ContentTextDto
import co.landero.luzia.foundation.messages.data.model.MathImageDto
import network.errors.AvatarResult
import network.errors.Failure
import network.errors.Success as AvatarSuccess
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

class MessageRepository(
	private val analytics: AnalyticsRouter,
	private val chatApi: ChatApi,
	private val mathApi: MathApi,
	private val proactiveMessageHandler: AppSettingsHolder,
	luziaDataStore: LuziaDataStore,
	val datasource: MessageDatasource,
	mediaFileProvider: MediaFileProvider
) {
	private val messageSender =
		PrrTimestampUpdater(
			datasource,
			luziaDataStore
		)

	var lastMathImage: MathImageDto? = null

	suspend fun sendMessage(userMessage: MessageEntity): AvatarResult {
		/************************************************
		 * first we need to save the message to the local db
		 **************************************************/
		val completedMessage = userMessage.markComplete()
		val prrId = datasource.insertMessage(completedMessage)

		/*************************************************
		 * next we need to call the api to get a response
		 *************************************************/
		val contextMessages = buildContextMessages()
		val completionsRequest = CompletionsRequest(
			completedMessage.text,
			"LuzIA",
			contextMessages
		)

		val result = ResponseMapper.toResult(mathApi.sendCompletion(completionsRequest))
		// On failure the user message is re-saved as failed under the same prrId, and the method
		// returns early so no reply is created or saved.
		val contentTextDto = when (result) {
			is Failure -> {
				// store the user message as failed
				datasource.saveMessage(completedMessage.markFailed(prrId, result.error))
				return result
			}

			is AvatarSuccess -> result.value as ContentTextDto
		}

		/***************************************************
		 * on receiving the Luzia message we need to:
		 *
		 * - update our PRR anchor
		 * - create a new luzia message locally
		 * - save both messages
		 * - if the entity contains a feedback_id, track that feedback was displayed
		 **************************************************/
		val completedMessageWithPrr = completedMessage.updateTimestamp(prrId)

		val luziaMessage = contentTextDto.content.createTextMessage(
			messageToId = completedMessageWithPrr.personalityId
		)

		// refreshIfStale receives both messages and the response metadata; its result is what gets
		// saved and checked for feedback.
		val timestampedLuziaMessage = messageSender.refreshIfStale(
			completedMessageWithPrr,
			luziaMessage,
			contentTextDto.metadata
		)

		// The user message is saved again, now with the prrId timestamp, before the reply, so the
		// stored order is user then reply.
		datasource.saveMessage(completedMessageWithPrr)
		// The reply carries the requestId from the response metadata.
		datasource.saveMessage(timestampedLuziaMessage.withMetadata(contentTextDto.metadata))
		// A null feedbackId is treated like an empty one, so the event fires only for a non-empty
		// id.
		if(timestampedLuziaMessage.feedbackId ?: "" != "") {
			analytics.trackFeedbackEvent(FeedbackDisplayedEvent.FEEDBACK_DISPLAYED)
		}
		return result
	}

	private suspend fun buildContextMessages(): List<CompletionContextMessage> {
		// Load up to 1000 messages of the LuzIA profile
		val allMessages = datasource.updateMessageStatus(
			"LuzIA",
			1000
		)

		// The history is reversed before taking, and the count is 0 unless an image was parsed
		// earlier, in which case it is 2. So text-only chats send no prior messages, and after an
		// image the two entries that come first after reversing are included.
		val recentMessages = allMessages
			.reversed()
			.take(
				when (lastMathImage) {
					null -> 0
					else -> 2
				}
			)
			.toMutableList()

		val contextMessageList = mutableListOf<CompletionContextMessage>()

		// The field is copied to a local first so the null check and the reads below see one
		// value, even if an image upload replaces the field meanwhile.
		val lastImageParse = lastMathImage

		if (lastImageParse != null) {
			// The parsed image always goes first in the context, ahead of the recent messages.
			contextMessageList.add(
				CompletionContextMessage(
					lastImageParse.imageDescription,
					lastImageParse.content
				)
			)
		}

		ContextMessageMapper.map(
			contextMessageList,
			recentMessages,
			proactiveMessageHandler
		)

		return contextMessageList
	}

	suspend fun requestMathResult(): AvatarResult = ResponseMapper.toResult(mathApi.fetchMath())

	/** The math tool's details (its suggested problems). */
	suspend fun getToolDetail(): AvatarResult = ResponseMapper.toResult(mathApi.getToolDetail())

	/** The math chat, oldest message first (failed problems included), again at each change of the messages. */
	fun observeMessages(): Flow<List<MessageEntity>> =
		datasource.observeMessages("LuzIA").map { datasource.getChatMessages("LuzIA") }

	/**
	 * Only Text, Audio and Image can be resent; any other type throws IllegalStateException
	 * instead of returning a failure.
	 */
	suspend fun resendMessage(userMessage: MessageEntity): AvatarResult =
		when (userMessage.messageType) {
			MessageType.Text -> sendMessage(userMessage = userMessage)
			MessageType.AudioRecord -> {
				// If the stored file cannot be resolved, no request is made and the failure is
				// returned with both extra fields null.
				when (val resolved = MediaFileProvider.resolveFile(userMessage.fileName)) {
					is Failure -> Failure(resolved.error, null, null)
					is AvatarSuccess -> sendAudioMessage(userMessage, resolved.value as File)
				}
			}

			MessageType.Image -> {
				when (val resolved = MediaFileProvider.resolveFile(userMessage.fileName)) {
					is Failure -> Failure(resolved.error, null, null)
					is AvatarSuccess -> ResponseMapper.mapSuccess<Any?, Unit>(
						sendImageMessage(userMessage, resolved.value as File)
					) { }
				}
			}

			else -> error("This message type is not supported for resending.")
		}

	/**
	 * On success this calls sendMessage with the transcribed text, so the user message is saved
	 * several times and the text completion runs as a second request.
	 */
	suspend fun sendAudioMessage(userMessageAudio: MessageEntity, audioFile: File): AvatarResult {
		/************************************************
		 * first we need to save the message to the local db
		 **************************************************/
		val completedMessage = userMessageAudio.markComplete()
		val prrId = datasource.insertMessage(completedMessage)

		/*************************************************
		 * next we need to call the api to get a response
		 *************************************************/
		val result = ResponseMapper.toResult(
			chatApi
				.uploadAudio(
					audioFile = audioFile.asRequestBody("audio/mp4".toMediaTypeOrNull()),
					personalityId = userMessageAudio.personalityId
				)
		)
		val contentTextDto = when (result) {
			is Failure -> {
				// store the user message as failed
				datasource.saveMessage(completedMessage.markFailed(prrId, result.error))
				return result
			}

			is AvatarSuccess -> result.value as ContentTextDto
		}

		// The audio entry keeps its prrId timestamp, but its text is replaced by the server's
		// transcription before it is resent as text.
		val completedUserMessageWithPrrId =
			completedMessage.updateTimestamp(id = prrId)
				.copy(text = contentTextDto.content)

		return sendMessage(completedUserMessageWithPrrId)
	}

	suspend fun sendImageMessage(userMessageImage: MessageEntity, imageFile: File): AvatarResult {
		/************************************************
		 * first we need to save the message to the local db
		 **************************************************/
		val completedMessage = userMessageImage.markComplete()
		val prrId = datasource.insertMessage(completedMessage)

		/*************************************************
		 * next we need to call the api to get a response
		 *************************************************/
		val requestBody = MultipartBody.Builder().apply {
			// Multipart form with the message text as "content" and the file as "image", always
			// labelled image/jpg whatever its real format.
			setType(MultipartBody.FORM)
			addFormDataPart("content", userMessageImage.text)
			addFormDataPart(
				"image",
				imageFile.name,
				imageFile.asRequestBody("image/jpg".toMediaTypeOrNull())
			)
		}.build()

		val result = ResponseMapper.toResult(mathApi.uploadImage(multipartBody = requestBody))
		val mathImageDto = when (result) {
			is Failure -> {
				// store the user message as failed
				datasource.saveMessage(completedMessage.markFailed(prrId, result.error))
				return result
			}

			is AvatarSuccess -> result.value as MathImageDto
		}

		/***************************************************
		 * on receiving the Luzia message we need to:
		 *
		 * - remember the parsed image for the next context
		 * - create a new luzia message locally
		 * - update our PRR anchor
		 * - save both messages
		 * - if the entity contains a feedback_id, track that feedback was displayed
		 **************************************************/
		lastMathImage = mathImageDto

		// The reply is created under the fixed "LuzIA" profile, unlike sendMessage, which uses the
		// user message's profile.
		val luziaMessage = mathImageDto.content.createTextMessage(
			messageToId = "LuzIA"
		)
		val completedMessageWithPrrId = completedMessage.updateTimestamp(prrId)
		val timestampedLuziaMessage = messageSender.refreshIfStale(
			completedMessageWithPrrId,
			luziaMessage,
			mathImageDto.metadata
		)
		datasource.saveMessage(completedMessageWithPrrId)
		datasource.saveMessage(timestampedLuziaMessage.withMetadata(mathImageDto.metadata))
		if(timestampedLuziaMessage.feedbackId ?: "" != "") {
			analytics.trackFeedbackEvent(FeedbackDisplayedEvent.FEEDBACK_DISPLAYED)
		}
		return result
	}


	companion object {
		private fun MessageEntity.withMetadata(metadata: ContentMetadataDto) =
			copy(
				requestId = metadata.requestId
			)
	}
}
