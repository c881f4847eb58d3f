package app.feedback.network

import retrofit2.http.Body as a_2
import retrofit2.http.POST as o_2
import co.landero.luzia.core.feedback.data.models.FeedbackRequest
import co.landero.luzia.foundation.networking.model.EmptyResponse
import co.landero.luzia.foundation.networking.model.ErrorDto
import com.slack.eithernet.ApiResult

/**
 * Feedback endpoints.
 */
interface FeedbackApi {
    /**
     * Submits rating feedback.
     */
    @o_2(
        "rating-feedback"
    )
    /**
     * Marks the call as a body-carrying request; the request object is sent as its body.
     */
    @com.slack.eithernet.DecodeErrorBody
    suspend fun submitFeedback(
        @a_2
        request: FeedbackRequest
    ): ApiResult<EmptyResponse, ErrorDto>
}
