/*
 * Retrofit interface with one suspend POST to rating-feedback. It returns an EitherNet ApiResult
 * that holds an EmptyResponse on success or an ErrorDto on failure.
 */
package app.feedback.network

import retrofit2.http.Body
import retrofit2.http.POST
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
    @POST(
        "rating-feedback"
    )
    /**
     * Has EitherNet decode the HTTP error body into ErrorDto instead of returning an HTTP failure
     * without a body.
     */
    @com.slack.eithernet.DecodeErrorBody
    suspend fun submitFeedback(
        @Body
        request: FeedbackRequest
    ): ApiResult<EmptyResponse, ErrorDto>
}
