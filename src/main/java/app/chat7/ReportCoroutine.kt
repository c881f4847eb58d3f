/*
 * Dismisses the feedback named by the request, then records a feedback-dismiss analytics action.
 */
package app.chat7

internal suspend fun reportCoroutine(
    viewModel: ChatViewModel,
    request: DateRange
) {
    viewModel.chatController.dismissFeedback(request.feedbackId)
    viewModel.analytics.trackCustomAction(FeedbackDismissEvent.FEEDBACK_DISMISS)
}
