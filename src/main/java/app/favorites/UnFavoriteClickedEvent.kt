/*
 * Event carrying a message list, labelled OnUnFavoriteClicked by toString. Equality and hash
 * delegate to the list, so both order and contents count.
 */
package app.favorites

class UnFavoriteClickedEvent(val messageList: List<Any?>) : ChatEvent() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UnFavoriteClickedEvent) return false
        if (messageList != other.messageList) return false
        return true
    }

    override fun hashCode(): Int {
        return messageList.hashCode()
    }

    override fun toString(): String = "OnUnFavoriteClicked(" + "messageList=" + messageList + ")"
}
