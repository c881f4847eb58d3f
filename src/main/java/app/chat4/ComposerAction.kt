/*
 * Models composer input as a closed set of ComposerAction subtypes, so a when over them can be
 * exhaustive. PickedMessage is a flat copy of a MessageEntity's id, personality and type, kept for
 * analytics.
 */
package app.chat4

import android.net.Uri
import app.message.MessageEntity
import app.message.MessageType

/** What the user does in the chat composer and its header. */
sealed class ComposerAction {
    data object NewChatClicked : ComposerAction()
    data object ResponseStyleClicked : ComposerAction()
    data object PersonalityHeaderClicked : ComposerAction()
    data class SearchQueryChanged(val query: String) : ComposerAction()
    data object SearchDismissed : ComposerAction()
    data object SearchCloseClicked : ComposerAction()
    data object SearchClearClicked : ComposerAction()
    data object SearchClicked : ComposerAction()
    data class WebSearchChanged(val enabled: Boolean) : ComposerAction()
    /**
     * messages is nullable, so a handler has to treat null apart from an empty list.
     */
    data class MessagesPicked(val messages: List<PickedMessage>?) : ComposerAction()
    data class SearchNextMatch(val index: Int, val total: Int) : ComposerAction()
    data class SearchPreviousMatch(val index: Int, val total: Int) : ComposerAction()
    data object ToolsClicked : ComposerAction()
    data object ReloadClicked : ComposerAction()
    data class ImagePickerClicked(val fromGallery: Boolean) : ComposerAction()
    data object AttachMenuShown : ComposerAction()
    data object AttachMenuDismissed : ComposerAction()
    data object FilePickerClicked : ComposerAction()
    /**
     * The size and name travel with the Uri, so a handler can use them without querying the Uri
     * again.
     */
    data class FileSelected(val uri: Uri, val fileSize: Long, val fileName: String) : ComposerAction()
    data class InputChanged(val text: String) : ComposerAction()
    data object DismissTooltips : ComposerAction()
}

/** A message the user picked in the list, as the composer's analytics read it. */
data class PickedMessage(val id: Long, val personalityId: String, val type: Kind) {
    /**
     * Copies only the id, the personality and the type, so a PickedMessage never holds message
     * text.
     */
    constructor(message: MessageEntity) : this(message.messageId, message.personalityId, Kind(message.messageType))

    data class Kind(val messageType: MessageType) {
        // This is the lowercased enum name; for example, a constant named IMAGE_CAPTION gives
        // "image_caption".
        val value: String get() = messageType.name.lowercase()
    }
}
