package app.feedback.network

import Ut.a_2
import Ut.o_2
import co.landero.luzia.core.feedback.data.models.FeedbackRequest
import co.landero.luzia.foundation.networking.model.EmptyResponse
import co.landero.luzia.foundation.networking.model.ErrorDto
import ql.j_2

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
    @ql.o_2
    suspend fun submitFeedback(
        @a_2
        request: FeedbackRequest
    ): j_2<EmptyResponse, ErrorDto>
}
