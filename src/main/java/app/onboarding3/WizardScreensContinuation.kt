/*
 * Reads the user profile once and exits the wizard when the profile is complete or lacks pronouns.
 * Otherwise it writes an ordered screen list into the wizard state.
 */
package app.onboarding3

import app.chat3.isProfileComplete
import avatar.CustomAvatar
import co.landero.luzia.core.navigation.usersession.model.WizardScreen
import kotlinx.coroutines.flow.firstOrNull

suspend fun ProfileFillViewModel.loadWizardScreens() {
    userProfile = getUserProfileUseCase.invoke().firstOrNull()

    if (isProfileComplete(userProfile)) {
        sendEvent(ExitWizard)
        return
    }

    if (userProfile?.pronouns == null) {
        sendEvent(ExitWizard)
        return
    }

    // Greeting, username and school are always included, and each other screen is included only
    // when its profile field is set.
    val completedScreens = userProfile?.run {
        setOfNotNull(
            WizardScreen.GREETING,
            WizardScreen.USERNAME,
            WizardScreen.SCHOOL,
            WizardScreen.PROFILE_IMAGE.takeIf { avatarState is CustomAvatar },
            WizardScreen.BIRTHDAY.takeIf { birthdate != null },
            WizardScreen.PRONOUN.takeIf { pronouns != null },
            WizardScreen.PROFILE_BACKGROUND.takeIf { backgroundUrl != null }
        )
    }.orEmpty().toMutableSet()

    userProfile?.apply {
        // True and false both add STUDENT, so only a null answer leaves it out.
        when (isStudent) {
            true -> completedScreens.add(WizardScreen.STUDENT)
            false -> completedScreens.addAll(listOf(WizardScreen.STUDENT))
            else -> { /* null case: do nothing */ }
        }
    }

    completedScreens.add(WizardScreen.NAME)

    // The linked-set union keeps the collected screens first, in insertion order, then appends
    // every other WizardScreen entry once.
    val wizardEntries = (completedScreens + WizardScreen.entries).toList()

    updateState { screenState ->
        (screenState as ProfileFillWizardViewState).copy(
            wisdomScreens = wizardEntries
        )
    }
}
