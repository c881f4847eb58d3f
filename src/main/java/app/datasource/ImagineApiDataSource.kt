/*
 * Declares one suspending POST whose path resolves against the Retrofit base URL. The boolean is
 * sent as the christmas query value, true or false. ApiResult returns either the decoded
 * ContentDeferredMediaDTO or a failure; because of @DecodeErrorBody, HTTP error bodies are decoded
 * into ErrorDto.
 */
package app.datasource

import co.bellerex.luzia.features.imagine.data.api.models.ContentDeferredMediaDTO
import co.bellerex.luzia.features.imagine.data.api.models.CreateImageGenerationResponse
import co.landero.luzia.foundation.networking.model.ErrorDto
import com.slack.eithernet.ApiResult
import com.slack.eithernet.DecodeErrorBody
import networking.Authenticated
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Retrofit service of Imagine's image generation (main rest client): a prompt (and optional variation)
 * is sent; the answer is the generated picture's address and metadata. isChristmas asks for the
 * christmas postcard template.
 */
interface ImagineApiDataSource {
    @Authenticated
    @POST("image-generations")
    @DecodeErrorBody
    suspend fun createImageGeneration(
        @Query("christmas") isChristmas: Boolean,
        @Body request: CreateImageGenerationResponse,
    ): ApiResult<ContentDeferredMediaDTO, ErrorDto>
}
