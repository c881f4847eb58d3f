package app.ai.tools

import app.analytics4.toResult
import app.feedback.network.FeedbackApi
import co.landero.luzia.core.feedback.data.models.FeedbackRequest
import java.util.Locale
import network.errors.AvatarResult

/**
 * Sends the user's thumbs up / thumbs down on an answer, a dynamic tool's result or a generated
 * image to the rating-feedback endpoint. The record's enum values go on the wire in lower case
 * (as the API's other enum values, e.g. "prr"); the source is the feature's label ("documents",
 * "image_creation", ...).
 */
class FeedbackRepository(private val feedbackApi: FeedbackApi) {

    /** Submits [feedback]; the result says whether the server took it (callers may ignore it). */
    suspend fun submitFeedback(feedback: Feedback): AvatarResult =
        feedbackApi.submitFeedback(
            FeedbackRequest(
                buttonId = feedback.buttonId.name.lowercase(Locale.ROOT),
                messageId = feedback.feedbackId,
                requestType = feedback.feedbackType.name.lowercase(Locale.ROOT),
                source = feedback.feedbackSource.label,
                value = feedback.userFeedback.name.lowercase(Locale.ROOT),
                groupId = feedback.group.name.lowercase(Locale.ROOT),
            ),
        ).toResult()
}
