package app.feedback

import feedbackview.FeedbackViewAction

/**
 * Event triggered when a feedback entry is liked.
 * 
 * @param feedbackId Unique identifier for the feedback entry
 */
data class OnLiked(val feedbackId: String) : FeedbackViewAction()
