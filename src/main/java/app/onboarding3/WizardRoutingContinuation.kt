/*
 * Reads the user profile once and either exits the wizard or limits the wizard state to the name
 * and student screens.
 */
package app.onboarding3

import app.chat3.isProfileComplete
import co.landero.luzia.core.navigation.usersession.model.WizardScreen
import kotlinx.coroutines.flow.firstOrNull

suspend fun ProfileFillViewModel.routeWizard() {
    userProfile = getUserProfileUseCase.invoke().firstOrNull()

    if (isProfileComplete(userProfile)) {
        sendEvent(ExitWizard)
        return
    }

    // Exits the wizard when there are no pronouns or no profile.
    if (userProfile?.pronouns != null) {
        val visibleScreens = mutableListOf(WizardScreen.NAME, WizardScreen.STUDENT)
        // Any known answer, true or false, drops STUDENT, which leaves only NAME.
        userProfile?.isStudent?.let {
            visibleScreens.remove(WizardScreen.STUDENT)
        }

        updateState { screenState ->
            (screenState as ProfileFillWizardViewState).copy(
                wisdomScreens = visibleScreens
            )
        }
    } else {
        sendEvent(ExitWizard)
    }
}
