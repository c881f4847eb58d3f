/*
 * Event carrying a message list. Equality and hash depend only on that list, so two events match
 * when their lists hold equal elements in the same order.
 */
package app.favorites

class DoneEditClickedEvent(val messageList: List<Any?>) : ChatEvent() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DoneEditClickedEvent) return false
        if (messageList != other.messageList) return false
        return true
    }

    override fun hashCode(): Int {
        return messageList.hashCode()
    }

    override fun toString(): String = "OnDoneEditClicked(" + "messageList=" + messageList + ")"
}
