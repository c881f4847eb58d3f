/*
 * Requests default to ContentType.Text, the only type, whose key is "text".
 */
package app.requests

/** A text the composer sends to a personality's chat; [contentType] names it in analytics. */
data class MessageRequest(val personalityId: String, val text: String, val contentType: ContentType = ContentType.Text)

enum class ContentType(val key: String) {
    Text("text")
}
