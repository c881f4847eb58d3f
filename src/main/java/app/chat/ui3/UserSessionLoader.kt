package app.chat.ui3

import app.chat.format.DispatchFunction
import co.landero.luzia.foundation.networking.session.UserSession
import kotlinx.coroutines.flow.first

class UserSessionLoader(
    private val viewModel: PersonalityProfileViewModel,
) {
    suspend fun load() {
        // Suspends until the session flow emits, then uses only that first value.
        val session: UserSession = viewModel.userSessionManager.userSession.first()
        // Dispatches the captured session once; later session changes are not observed here.
        viewModel.store.dispatch(
            DispatchFunction(session, 6)
        )
    }
}
