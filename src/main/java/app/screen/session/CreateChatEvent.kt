/*
 * Navigation event carrying a chat id and the member ids, compared by value so two requests with
 * the same id and members are equal.
 */
package app.screen.session

class CreateChatEvent(val chatId: String, val memberIds: List<*>) : NavigationBase() {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (other !is CreateChatEvent) {
            return false
        } else {
            val o = other as CreateChatEvent
            val a = o.chatId
            if (chatId != a) {
                return false
            } else if (memberIds != o.memberIds) {
                return false
            } else {
                return true
            }
        }
    }

    override fun hashCode(): Int {
        // The hash is 31 × chatId's hash plus memberIds' hash, which matches equals comparing both
        // fields; list equality is element by element, so order matters.
        val i = chatId.hashCode() * 31
        return memberIds.hashCode() + i
    }

    override fun toString(): String {
        return "OnCreate(cid=$chatId, members=$memberIds)"
    }


}
