/*
 * Submits a thumbs-down for one feedback id, tracks it, dismisses the feedback and sends a retry
 * event. The branches differ only in the feedback group and the analytics action they record.
 */
package app.chat7

internal suspend fun thumbsDownCoroutine(
    feedback: OnFeedbackDisliked,
    viewModel: ChatViewModel
) {
    val feedbackId = feedback.feedbackId
    val fromPrr = feedback.fromPrrFeedback

    // Feedback not from PRR goes to the generic TUTD group; feedback from PRR goes to the generic
    // PRR group.
    if (!fromPrr) {
        val group = FeedbackGroup.GENERIC_TUTD
        val button = FeedbackButton.THUMBS_DOWN
        val type = FeedbackType.PRR
        val label = viewModel.chatController.feedbackLabel()
        val userFeedback = UserFeedback.KO

        viewModel.feedbackRepository.submitFeedback(Feedback(button, feedbackId, label, userFeedback, group))
        viewModel.analytics.trackCustomAction(ActionSelectThumbsDown(viewModel.chatController.feedbackLabel().label))
    } else {
        val group = FeedbackGroup.GENERIC_PRR
        val button = FeedbackButton.THUMBS_DOWN
        val type = FeedbackType.PRR
        val label = viewModel.chatController.feedbackLabel()
        val userFeedback = UserFeedback.KO

        viewModel.feedbackRepository.submitFeedback(Feedback(button, feedbackId, label, userFeedback, group))
        viewModel.analytics.trackCustomAction(FeedbackNegative())
    }

    // Dismissal and retry follow either branch.
    viewModel.chatController.dismissFeedback(feedbackId)
    viewModel.sendEvent(RetryAction)
}
