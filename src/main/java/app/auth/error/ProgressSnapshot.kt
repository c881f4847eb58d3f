package app.auth.error

/**
 * Outcome of the sign-up use case: [Success], or [Failed] with the reason.
 */
sealed class ProgressSnapshot

/** The account was created and the full-user session stored. */
data object Success : ProgressSnapshot()
