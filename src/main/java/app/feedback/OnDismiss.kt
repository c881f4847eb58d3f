package app.feedback

import app.ui.compose3.ComposeHelpers

/**
 * Event triggered when feedback is dismissed.
 * 
 * @param feedbackId Unique identifier for the feedback entry
 */
data class OnDismiss(val feedbackId: String) : ComposeHelpers()
