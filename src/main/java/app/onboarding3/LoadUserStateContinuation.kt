/*
 * Stores the first emitted profile, then sends ProfileCreated, where a missing profile counts as
 * non-student.
 */
package app.onboarding3

import kotlinx.coroutines.flow.firstOrNull

suspend fun ProfileFillViewModel.loadUserState() {
    userProfile = getUserProfileUseCase.invoke().firstOrNull()
    sendEvent(ProfileCreated(userProfile?.isStudent == true))
}
