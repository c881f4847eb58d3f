package app.feedback

import app.ui.compose3.ComposeHelpers

/**
 * Event triggered when a feedback entry is liked.
 * 
 * @param feedbackId Unique identifier for the feedback entry
 */
data class OnLiked(val feedbackId: String) : ComposeHelpers()
