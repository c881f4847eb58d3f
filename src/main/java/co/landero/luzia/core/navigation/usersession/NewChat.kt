/*
 * Serializable new-chat route carrying a purpose and the messages to share, which default to
 * empty.
 */
package co.landero.luzia.core.navigation.usersession

import kotlinx.serialization.Serializable
import co.landero.luzia.core.navigation.usersession.model.NewChatPurpose

@Serializable
data class NewChat(
    val purpose: NewChatPurpose,
    val messagesToShare: List<String> = emptyList(),
) : UserSessionRoutes() {
    /**
     * A call with only a purpose resolves here and passes an empty share list.
     */
    constructor(purpose: NewChatPurpose) : this(purpose, emptyList())
}
