package onboarding.school

/**
 * What the user did on the school step of the profile wizard.
 */
sealed class ProfileSchoolAction
