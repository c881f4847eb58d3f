package app.feedback

import app.ui.compose3.ComposeHelpers

/**
 * Event triggered when a feedback entry is disliked.
 * 
 * @param feedbackId Unique identifier for the feedback entry
 */
data class OnDisliked(val feedbackId: String) : ComposeHelpers()
