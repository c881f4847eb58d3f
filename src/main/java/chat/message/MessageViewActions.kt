/*
 * Groups the callbacks a message view uses for links, sending, text actions and image actions into
 * one value that can be passed around.
 */
package chat.message

import app.chat4.AttachmentPredicate

/**
 * Most handlers take one String. onTextToSpeech takes two, and onLongClick may be null.
 */
internal data class MessageViewActions(
    val onLinkClicked: (String) -> Unit,
    val onSendMessage: (String) -> Unit,
    val onTextCopied: (String) -> Unit,
    val onTextShared: (String) -> Unit,
    val onTextReported: (String) -> Unit,
    val onTextEdited: (String) -> Unit,
    val onTextDeleted: (String) -> Unit,
    val onTextFavorite: (String) -> Unit,
    val onLongClick: AttachmentPredicate?,
    val onTextToSpeech: (String, String) -> Unit,
    val onImageSave: (String) -> Unit,
    val onImageShare: (String) -> Unit,
    val onImageCopy: (String) -> Unit
)
