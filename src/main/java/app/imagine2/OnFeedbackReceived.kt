/*
 * Wraps a single FeedbackViewAction in a value-equality data class.
 */
package app.imagine2

import feedbackview.FeedbackViewAction

data class OnFeedbackReceived (
    val feedbackViewAction: FeedbackViewAction
)
