package profile.pronoun

import app.challenges.StateBase

/**
 * The pronouns were saved; the wizard moves on.
 */
data object DateRange : StateBase
