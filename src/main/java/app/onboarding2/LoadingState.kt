package app.onboarding2

import app.challenges.StateBase

/**
 * One-off events of the birthday step.
 */
sealed class LoadingState : StateBase {
    /** The birthday was handled; the wizard moves on. */
    data object Submit : LoadingState()
}
