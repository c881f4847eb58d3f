// Stand-in for Stream Chat's UserState (not served by any registry): which user the client is set to.
package io.getstream.chat.android.client.clientstate

import io.getstream.chat.android.models.User

sealed class UserState {
    object NotSet : UserState() {
        override fun toString(): String = "NotSet"
    }
    data class UserSet(val user: User) : UserState()
    data class AnonymousUserSet(val anonymousUser: User) : UserState()

    fun userOrNull(): User? = when (this) {
        is UserSet -> user
        is AnonymousUserSet -> anonymousUser
        NotSet -> null
    }
}
