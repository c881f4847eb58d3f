/*
 * Immutable snapshot of the wizard that the view model replaces through copy; screens is the
 * ordered list that currentScreen is found in, and progress is the fraction of it reached.
 */
package app.onboarding3

import app.challenges.ScreenMarker
import co.landero.luzia.core.navigation.usersession.model.WizardScreen

data class ProfileFillWizardViewState(
    val canLoadScreen: Boolean,
    val screens: List<WizardScreen>,
    val currentScreen: WizardScreen,
    val luziaIcon: MessageListDefaults,
    val contentCentered: Boolean,
    val topIcon: AvatarSheetAction?,
    val progress: Float,
    val canGoBack: Boolean,
    val showSchoolSkipDialog: Boolean,
    val isStudent: Boolean,
) : ScreenMarker
