/*
 * Tests ImagineFeedbackViewModel with a PostcardRepository whose data source returns one fixed
 * generation result, and a FeedbackRepository whose API records every request and answers success.
 * Each test builds its own view model, drives one action, then reads the exposed state or the
 * one-off events. The assertions follow with no looper idling, so they rely on the data sources
 * answering without suspending.
 */
package app.imagine2

import analytics.AnalyticsRouter
import app.ai.tools.FeedbackRepository
import app.datasource.ImagineApiDataSource
import app.feedback.OnLiked
import app.feedback.network.FeedbackApi
import app.imagine.PostcardRepository
import co.bellerex.luzia.features.imagine.data.api.models.ContentDeferredMediaDTO
import co.bellerex.luzia.features.imagine.data.api.models.ContentMetadataDto
import co.bellerex.luzia.features.imagine.data.api.models.CreateImageGenerationResponse
import co.landero.luzia.core.feedback.data.models.FeedbackRequest
import co.landero.luzia.foundation.networking.model.EmptyResponse
import co.landero.luzia.foundation.networking.model.ErrorDto
import com.slack.eithernet.ApiResult
import imagine.ImagineError
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ImagineFeedbackViewModelTest {

    /**
     * Filled by feedbackApi below. JUnit makes a new test-class instance per test, so each test
     * starts with an empty list.
     */
    private val sentFeedback = mutableListOf<FeedbackRequest>()
    private val feedbackApi = object : FeedbackApi {
        override suspend fun submitFeedback(request: FeedbackRequest): ApiResult<EmptyResponse, ErrorDto> {
            sentFeedback += request
            return ApiResult.success(EmptyResponse())
        }
    }

    private fun viewModel(answer: ApiResult<ContentDeferredMediaDTO, ErrorDto>) = ImagineFeedbackViewModel(
        PostcardRepository(object : ImagineApiDataSource {
            // Ignores both arguments and returns the same answer for every call, so a test chooses
            // success or failure only through viewModel's parameter.
            override suspend fun createImageGeneration(isChristmas: Boolean, request: CreateImageGenerationResponse) = answer
        }),
        FeedbackRepository(feedbackApi),
        AnalyticsRouter(emptyList()),
    )

    @Test
    fun regeneratingShowsTheNewPicture() {
        val viewModel = viewModel(ApiResult.success(ContentDeferredMediaDTO("https://img.example/cat.png", ContentMetadataDto("r1"))))

        viewModel.regenerate("a cat on a sofa")

        assertEquals("https://img.example/cat.png", viewModel.state.value.uri)
        assertFalse(viewModel.state.value.isLoading)
    }

    @Test
    fun aFailedGenerationShowsTheError() {
        // A network failure from the data source ends as ImagineError.Failed in the state's
        // isInError.
        val viewModel = viewModel(ApiResult.networkFailure(java.io.IOException("offline")))

        viewModel.regenerate("a cat on a sofa")

        assertEquals(ImagineError.Failed, viewModel.state.value.isInError)
    }

    @Test
    fun aThumbsUpSendsAnImageGenerationRatingAndThanks() {
        // The generation answer plays no part here; only the feedback path runs.
        val viewModel = viewModel(ApiResult.networkFailure(java.io.IOException("offline")))

        viewModel.onAction(OnFeedbackReceived(OnLiked("feedback-7")))

        // The liked feedback id becomes the request's second field, and the remaining fields are
        // the fixed values a thumbs-up on an image sends.
        assertEquals(
            listOf(FeedbackRequest("thumbs_up", "feedback-7", "prr", "image_creation", "ok", "image_generation_prr")),
            sentFeedback,
        )
        // Besides the request, the view model emits a single CompletionRequestData event for the
        // screen.
        assertEquals(listOf(CompletionRequestData), viewModel.observeState().value)
    }
}
