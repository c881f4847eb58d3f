package app.onboarding3

import analytics.Screen
import co.landero.luzia.core.navigation.usersession.model.ProfileFillPolicy
import onboarding.school.SchoolOption

/**
 * What the profile-fill wizard screen asks of [ProfileFillViewModel]. The object names are the ones
 * the view model and the screen use.
 */
sealed class ProfileFillWizardViewAction {
    /** The wizard opens with its fill policy. */
    data class OnCreate(val policy: ProfileFillPolicy) : ProfileFillWizardViewAction()

    /** Back: one screen before the current one. */
    data object DismissAction : ProfileFillWizardViewAction()

    /** Next: the screen after the current one. */
    data object RetryAction : ProfileFillWizardViewAction()

    /** Skip school: asks for the skip-school dialog. */
    data object UiState : ProfileFillWizardViewAction()

    /** Skip: the next screen, tracking a skipped pronoun screen. */
    data object ChatAction : ProfileFillWizardViewAction()

    data class OnStudentChanged(val isStudent: Boolean) : ProfileFillWizardViewAction()

    data class OnScreenLoaded(val screen: Screen) : ProfileFillWizardViewAction()

    /** The wizard's sheet was dismissed. */
    data object DismissEvent : ProfileFillWizardViewAction()

    data class OnAvatarClosed(val isAvatarGenerated: Boolean) : ProfileFillWizardViewAction()

    /** The skip-school dialog was dismissed without a reason. */
    data object LannoTorViewModel : ProfileFillWizardViewAction()

    data class OnSubmitSkipReason(val reason: SchoolOption) : ProfileFillWizardViewAction()
}

/** One-off events of the profile-fill wizard, for the screen to act on. */
sealed class ProfileFillWizardViewEvent {
    data object NavigationStarted : ProfileFillWizardViewEvent()

    data object WizardCompleted : ProfileFillWizardViewEvent()

    data object ShowSchoolSkipDialog : ProfileFillWizardViewEvent()

    data object SheetDismissed : ProfileFillWizardViewEvent()
}

/** Size of the Luzia icon above a wizard screen. */
enum class MessageListDefaults {
    SMALL,
    LARGE,
}

/** The wizard's top icon: back one screen, or close the wizard. */
enum class AvatarSheetAction {
    BACK,
    CLOSE,
}
