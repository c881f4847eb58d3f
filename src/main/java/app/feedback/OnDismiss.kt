package app.feedback

import feedbackview.FeedbackViewAction

/**
 * Event triggered when feedback is dismissed.
 * 
 * @param feedbackId Unique identifier for the feedback entry
 */
data class OnDismiss(val feedbackId: String) : FeedbackViewAction()
