/*
 * Turns a feedback view action into repository, analytics and event-store calls on the given view
 * model. Likes and dislikes build the same Feedback except for userFeedback and buttonId, submit
 * it, track an analytics event, send a different screen event for each and then reset
 * showFeedback. Dismissal submits nothing and only tracks and resets showFeedback.
 */
package app.imagine2

import app.ai.tools.Feedback
import app.ai.tools.FeedbackButton
import app.ai.tools.FeedbackGroup
import app.ai.tools.ImageCreationCategory
import app.ai.tools.UserFeedback
import app.feedback.FeedbackBravo
import app.feedback.FeedbackDismissEvent
import app.feedback.FeedbackNegative
import app.feedback.OnDisliked
import app.feedback.OnDismiss
import app.feedback.OnLiked
import feedbackview.FeedbackViewAction
import tracking.track

suspend fun submitFeedbackCoroutine(action: FeedbackViewAction, viewModel: ImagineFeedbackViewModel) {
    when (action) {

        is OnLiked -> {
            val feedback = Feedback(
                feedbackId = action.feedbackId,
                feedbackSource = ImageCreationCategory.INSTANCE,
                userFeedback = UserFeedback.OK,
                group = FeedbackGroup.IMAGE_GENERATION_PRR,
                buttonId = FeedbackButton.THUMBS_UP
            )
            // submitFeedback is awaited before tracking, so if it throws, the analytics event, the
            // screen event and the showFeedback reset are all skipped.
            viewModel.feedbackRepository.submitFeedback(feedback)
            viewModel.analytics.track(FeedbackBravo())
            viewModel.eventStore.sendEvent(CompletionRequestData)
            ImagineFeedbackViewModel.clearLoading(viewModel)
        }

        is OnDisliked -> {
            val feedback = Feedback(
                feedbackId = action.feedbackId,
                feedbackSource = ImageCreationCategory.INSTANCE,
                userFeedback = UserFeedback.KO,
                group = FeedbackGroup.IMAGE_GENERATION_PRR,
                buttonId = FeedbackButton.THUMBS_DOWN
            )
            viewModel.feedbackRepository.submitFeedback(feedback)
            viewModel.analytics.track(FeedbackNegative())
            // A dislike sends ChatRepository, where a like sends CompletionRequestData, so
            // listeners on eventStore can tell the two apart.
            viewModel.eventStore.sendEvent(ChatRepository)
            ImagineFeedbackViewModel.clearLoading(viewModel)
        }

        is OnDismiss -> {
            viewModel.analytics.track(FeedbackDismissEvent.FEEDBACK_DISMISS)
            ImagineFeedbackViewModel.clearLoading(viewModel)
        }
    }
}
