/*
 * Reads the current profile once and sends full users to adding a school; every other case,
 * including a missing profile, goes to sign-up.
 */
package app.language

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import user.profile.UserRole

internal fun ProfileViewModel.checkFullUserProfile() {
    viewModelScope.launch {
        val profile = getUserProfileUseCase.h().first()
        if (profile?.userType == UserRole.FULL_USER) {
            sendEvent(NavigateToAddSchool)
        } else {
            sendEvent(NavigateToSignUp)
        }
    }
}
