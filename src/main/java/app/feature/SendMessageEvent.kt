/*
 * Carries outgoing message text, with equality and hashing based on that text alone. CharSequence
 * equality depends on the concrete type, so a String and a StringBuilder holding the same
 * characters are not equal.
 */
package app.feature

class SendMessageEvent(val text: CharSequence) : ViewEvent() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SendMessageEvent) return false
        if (text != other.text) return false

        return true
    }

    override fun hashCode(): Int {
        return text.hashCode()
    }

    override fun toString(): String {
        return "OnSendMessage(text=$text)"
    }
}
