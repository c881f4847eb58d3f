package app.onboarding

/**
 * What the user did on the profile background step; the picked background is OnBackgroundSelected.
 */
abstract class ProfileBackgroundAction {
    /** The step opened; loads the profile and its backgrounds. */
    data object OnLoad : ProfileBackgroundAction()
}
