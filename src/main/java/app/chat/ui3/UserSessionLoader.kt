package app.chat.ui3

import account.UserType
import co.landero.luzia.foundation.networking.session.UserSession
import kotlinx.coroutines.flow.first

class UserSessionLoader(
    private val viewModel: PersonalityProfileViewModel,
) {
    suspend fun load() {
        // Suspends until the session flow emits, then uses only that first value.
        val session: UserSession? = viewModel.userSessionManager.sessionFlow.first()
        // Applies the captured session once; later session changes are not observed here.
        viewModel.viewState.updateStateWith { copy(isFullUser = session?.userType == UserType.FULL_USER) }
    }
}
