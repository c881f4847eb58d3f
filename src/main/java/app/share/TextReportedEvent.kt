/*
 * Action holding reported text and a message id; equality requires both fields to match, checking
 * text first.
 */
package app.share

class TextReportedEvent(
    val text: String,
    val messageId: String
) : ShareContentViewAction() {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is TextReportedEvent) {
            return false
        }
        if (text != other.text) {
            return false
        }
        return messageId == other.messageId
    }

    /**
     * Text hash times 31 plus message id hash, so both fields feed the result.
     */
    override fun hashCode(): Int = messageId.hashCode() + text.hashCode() * 31

    override fun toString(): String = "OnTextReported(text=$text, messageId=$messageId)"
}
