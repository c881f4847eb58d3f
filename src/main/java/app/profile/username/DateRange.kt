package app.profile.username

import app.challenges.StateBase

/**
 * The username was saved (or was already the saved one); the wizard moves on.
 */
data object DateRange : StateBase
