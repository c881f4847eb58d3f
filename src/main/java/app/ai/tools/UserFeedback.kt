/*
 * Sent lower-cased as the value field, so renaming changes the request.
 */
package app.ai.tools

/** The user's verdict: OK for a thumbs up, KO for a thumbs down. */
enum class UserFeedback {
    OK, KO,
}
