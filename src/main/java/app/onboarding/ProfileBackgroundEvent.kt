package app.onboarding

import app.challenges.StateBase

/**
 * One-off events of the profile background step.
 */
sealed class ProfileBackgroundEvent : StateBase {
    /** The background was saved; the wizard moves on. */
    data object Done : ProfileBackgroundEvent()
}
