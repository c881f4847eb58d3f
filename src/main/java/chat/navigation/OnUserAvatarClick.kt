/*
 * Action carrying the user whose avatar was clicked. Equality and hash defer to the User model's
 * own equals and hashCode.
 */
package chat.navigation

import io.getstream.chat.android.models.User

class OnUserAvatarClick(val user: User): AttachmentMediaUtils() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OnUserAvatarClick) return false

        if (user != other.user) return false

        return true
    }

    override fun hashCode(): Int {
        return user.hashCode()
    }

    override fun toString(): String {
        return "OnUserAvatarClick(user=$user)"
    }
}
