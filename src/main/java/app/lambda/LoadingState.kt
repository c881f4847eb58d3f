package app.lambda

import app.challenges.StateBase

/**
 * One-off events of the profile name step.
 */
sealed class LoadingState : StateBase {
    /** The name was saved; the wizard moves on. */
    data object Done : LoadingState()
}
