/*
 * Builds the MessageEntity rows the chat stores and moves them through their send states.
 * Assistant answers go through createMessage, which recognises a reply that is nothing but a
 * markdown image. User messages go through createFileMessage. The copy helpers then change only
 * the loading flag, the row id and the error text, so each step keeps everything else the row
 * already holds. toUcError turns a call result into the error that withError needs.
 */
package app.referral.ui

import android.net.Uri
import app.message.MessageEntity
import app.message.MessageType
import java.io.File
import network.errors.ApiError
import network.errors.AvatarResult
import network.errors.Failure

/**
 * The chat's message rows as the chat repositories build them.
 * A new row has id 0 (Room gives it one on insert) and the current time. A user's message is
 * "loading" from [markComplete] (sent, waiting for the answer) until [withMessageId] (answered) or
 * [withError] (failed, the error's name kept so it can be resent).
 */
object ReferralUiHelpers {
    private val imageMarkdown = Regex("^!\\[image\\]\\((.+)\\)\$")

    /**
     * Set by the sign-in flow when the device sign-in succeeded: the auth screen shows its confirmation once, then
     * clears it.
     */
    @JvmField
    var debugEnabled: Boolean = false

    /** An answer of the assistant; a lone markdown image becomes an Image row holding its URL. */
    @JvmStatic
    fun createMessage(
        personalityId: String,
        type: MessageType,
        content: String,
        contentInjection: String?,
        webSearchData: String?,
        webViewData: String?,
    ): MessageEntity {
        // Only Text answers are checked; any other type keeps its content and gets no image URL.
        val image = if (type == MessageType.Text) imageMarkdown.find(content)?.groupValues?.get(1) else null
        // With an image, the content becomes empty, the URL goes in the slot createFileMessage
        // uses for the file URI, and the type becomes Image. Without one, the content and type
        // pass through and that slot is null.
        return MessageEntity(
            0L, personalityId, if (image != null) "" else content, image, true, true, false,
            if (image != null) MessageType.Image else type, null, System.currentTimeMillis(), null, null, null,
            false, false, null, contentInjection, webSearchData, webViewData,
        )
    }

    /** A text answer of the assistant ([mask]: the default mask the compiled calls pass, unused). */
    @JvmStatic
    fun createTextMessage(mask: Int, text: String, personalityId: String, webSearchData: String?,
        webViewData: String?): MessageEntity =
        createMessage(personalityId, MessageType.Text, text, null, webSearchData, webViewData)

    /** A text the user sends ([type]: the default mask the compiled calls pass, unused). */
    @JvmStatic
    fun createDefaultMessage(type: Int, text: String, personalityId: String): MessageEntity =
        createFileMessage(text, personalityId, MessageType.Text, null)

    /** A message the user sends, with the [file] it carries (its file URI kept as the file name). */
    @JvmStatic
    fun createFileMessage(text: String, personalityId: String, type: MessageType, file: File?): MessageEntity =
        MessageEntity(
            0L, personalityId, text, file?.let { Uri.fromFile(it).toString() }, false, true, false, type, null,
            System.currentTimeMillis(), null, null, null, false, false, null, null, null, null,
        )

    /** The message sent and waiting for its answer. */
    @JvmStatic
    fun markComplete(message: MessageEntity): MessageEntity = message.copy(isLoading = true, error = null)

    /** The message stored under row id [id], answered. */
    @JvmStatic
    fun withMessageId(message: MessageEntity, id: Long): MessageEntity = message.copy(messageId = id, isLoading = false)

    /** The message stored under row id [id], failed with [error]. */
    @JvmStatic
    fun withError(message: MessageEntity, id: Long, error: ApiError): MessageEntity =
        message.copy(messageId = id, isLoading = false, error = error.toString())

    /** The error a failed call reports to the app, or null when the call went through. */
    @JvmStatic
    fun toUcError(result: AvatarResult): ApiError? = (result as? Failure)?.error
}
