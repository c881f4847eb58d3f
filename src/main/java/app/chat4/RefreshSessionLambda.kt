/*
 * On each user session value, resends messages that required authentication; the session itself is
 * unused.
 */
package app.chat4

import co.landero.luzia.foundation.networking.session.UserSession

class RefreshSessionLambda(
    private val viewModel: ChatDetailViewModel,
) : suspend (UserSession) -> Unit {

    override suspend fun invoke(value: UserSession) {
        viewModel.messagesHandler.chatRepository.resendAuthRequiredMessages()
    }
}
