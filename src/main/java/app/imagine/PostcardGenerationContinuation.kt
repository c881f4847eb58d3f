/*
 * Builds a cold flow that requests an image generation for a postcard and emits the mapped result.
 * The prompt goes into the request body, and the template name only decides the boolean passed to
 * the data source.
 */
package app.imagine

import co.bellerex.luzia.features.imagine.data.api.models.ContentDeferredMediaDTO
import co.landero.luzia.foundation.networking.model.ErrorDto
import app.analytics4.ResponseMapper
import com.slack.eithernet.ApiResult
import co.bellerex.luzia.features.imagine.data.api.models.CreateImageGenerationResponse
import kotlinx.coroutines.flow.flow

fun PostcardRepository.generatePostcard(
    templateName: String,
    prompt: String
) = flow {
    // Only the exact name christmas_postcard sets the flag; any other name, including different
    // casing, sends false.
    val isChristmas = templateName == "christmas_postcard"
    val body = CreateImageGenerationResponse(prompt, "")
    val response: ApiResult<ContentDeferredMediaDTO, ErrorDto> = apiDataSource.createImageGeneration(isChristmas, body)
    // ResponseMapper turns the ApiResult into a result, then maps a success to its content URI.
    emit(
        ResponseMapper.mapSuccess(
            ResponseMapper.toResult(response),
            ContentDeferredMediaDTO::contentUri
        )
    )
}
