package onboarding.school

import app.challenges.StateBase

/**
 * One-off events of the school step.
 */
sealed class ProfileSchoolEvent : StateBase {
    /** The school was saved; the wizard moves on. */
    data object DismissEvent : ProfileSchoolEvent()
}
