/*
 * LaunchViewModel launches this in viewModelScope for each ChatAction. When the profile is null,
 * profile?.userType is null, so it sends no event, just as for any role other than FULL_USER.
 */
package app.startup

import Hs.u_2
import kotlinx.coroutines.CoroutineScope
import user.profile.UserProfile
import user.profile.UserRole

/** Emits [AuthStateEvent] when the loaded profile belongs to a full user. */
class ProfileLoadSuspendLambda(
    private val viewModel: LaunchViewModel,
) : suspend CoroutineScope.() -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        val profile = u_2.u(viewModel.profileUseCase.h()) as UserProfile?

        if (profile?.userType == UserRole.FULL_USER) {
            val event = AuthStateEvent

            viewModel.eventChannel.sendEvent(event)
        }
    }
}
