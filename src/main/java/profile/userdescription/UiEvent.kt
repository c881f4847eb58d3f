package profile.userdescription

import app.challenges.StateBase

/**
 * One-off events of the self-description step.
 */
sealed class UiEvent : StateBase {
    /** The description was handled; the wizard moves on. */
    data object Submit : UiEvent()
}
