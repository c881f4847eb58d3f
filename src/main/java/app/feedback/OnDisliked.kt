package app.feedback

import feedbackview.FeedbackViewAction

/**
 * Event triggered when a feedback entry is disliked.
 * 
 * @param feedbackId Unique identifier for the feedback entry
 */
data class OnDisliked(val feedbackId: String) : FeedbackViewAction()
