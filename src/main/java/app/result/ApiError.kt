/*
 * Sealed: every subclass must live in this package and module.
 */
package app.result

/**
 * Error of a failed call; every kind carries a message.
 */
sealed class ApiError {
    abstract val message: String
}
