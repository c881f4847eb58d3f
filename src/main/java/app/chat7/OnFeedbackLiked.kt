/*
 * A ViewEvent pairing a feedback id string with a fromPrrFeedback flag.
 */
package app.chat7

data class OnFeedbackLiked(val feedbackId: String, val fromPrrFeedback: Boolean) : ViewEvent()
