/*
 * Defines the profile-fill wizard's contract. The actions the screen sends in are grouped under
 * ProfileFillWizardViewAction, with two abstract bases: one for the opening action and one for the
 * actions that carry a value. The file also holds the one-off events the view model sends back,
 * and two enums for the wizard's top icon and its size. Actions and events without data are
 * singleton objects, so a when can match them directly.
 */
package app.onboarding3

/**
 * What the profile-fill wizard screen asks of [ProfileFillViewModel]. The object names are the ones
 * the view model and the screen use.
 */
abstract class ProfileFillWizardViewAction {
    /** Back: one screen before the current one. */
    data object DismissAction : ProfileFillWizardViewAction()

    /** Next: the screen after the current one. */
    data object RetryAction : ProfileFillWizardViewAction()

    /** Skip school: asks for the skip-school dialog. */
    data object UiState : ProfileFillWizardViewAction()

    /** Skip: the next screen, tracking a skipped pronoun screen. */
    data object ChatAction : ProfileFillWizardViewAction()

    /** The wizard's sheet was dismissed. */
    data object DismissEvent : ProfileFillWizardViewAction()

    /** The skip-school dialog was dismissed without a reason. */
    data object LannoTorViewModel : ProfileFillWizardViewAction()
}

/** Base of the wizard's opening action, [OnCreate]. */
abstract class OnboardingEvent : ProfileFillWizardViewAction()

/**
 * Base of the wizard's actions that carry a value: [OnStudentChanged], [OnScreenLoaded], [OnAvatarClosed] and
 * [OnSubmitSkipReason].
 */
abstract class ActionEvent : ProfileFillWizardViewAction()

/** One-off events of the profile-fill wizard, for the screen to act on. */
sealed class ProfileFillWizardViewEvent {
    /**
     * These events carry no data; a collector reacts only to which object arrives.
     */
    data object NavigationStarted : ProfileFillWizardViewEvent()

    data object WizardCompleted : ProfileFillWizardViewEvent()

    data object ShowSchoolSkipDialog : ProfileFillWizardViewEvent()

    data object SheetDismissed : ProfileFillWizardViewEvent()
}

/** Size of the Luzia icon above a wizard screen. */
enum class MessageListDefaults {
    /**
     * SMALL and LARGE are the two icon sizes a wizard screen can choose from.
     */
    SMALL,
    LARGE,
}

/** The wizard's top icon: back one screen, or close the wizard. */
enum class AvatarSheetAction {
    BACK,
    CLOSE,
}
