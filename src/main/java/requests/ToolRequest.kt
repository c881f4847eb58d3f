/*
 * Two request shapes for a tool chat: a Prompt's attachmentId is nullable, and a Document pairs a
 * stored message with its file.
 */
package requests

import app.message.MessageEntity
import java.io.File

/** A request to a tool's chat: a question about the uploaded document, or a document to upload. */
sealed class ToolRequest {
    data class Prompt(val attachmentId: String?, val text: String) : ToolRequest()

    data class Document(val message: MessageEntity, val file: File) : ToolRequest()
}
