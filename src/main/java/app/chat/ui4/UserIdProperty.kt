/*
 * Property reference for User.id, whose get casts its receiver to User and returns id; a non-User
 * receiver throws.
 */
package app.chat.ui4

import io.getstream.chat.android.models.User
import kotlin.jvm.internal.PropertyReference1Impl

class UserIdProperty(owner: Class<*>, name: String, signature: String, flags: Int) :
    PropertyReference1Impl(owner, name, signature, flags) {

    companion object {
        @JvmField
        val instance = UserIdProperty(User::class.java, "id", "getId()Ljava/lang/String;", 0)
    }

    override fun get(receiver: Any?): Any? {
        return (receiver as User).id
    }
}
