/*
 * An enum with a single value serves as the privacy step's save event.
 */
package app.profile.privacy

import app.challenges.StateBase

/**
 * One-off events of the privacy step.
 */
enum class ProfileEvent : StateBase {
    SAVED,
}
