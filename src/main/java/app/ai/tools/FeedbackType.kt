/*
 * Its lower-cased name is sent as the request's requestType.
 */
package app.ai.tools

/** Kind of feedback request sent with a Feedback. */
enum class FeedbackType {
    PRR,
}
