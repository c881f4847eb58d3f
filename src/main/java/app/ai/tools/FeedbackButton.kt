/*
 * Sent lower-cased as buttonId, so renaming a constant changes the request.
 */
package app.ai.tools

/** Which feedback button the user pressed. */
enum class FeedbackButton {
    THUMBS_UP, THUMBS_DOWN,
}
