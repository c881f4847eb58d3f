package app.imagine

import app.dispatch3.ActionFunction
import app.mappers.MapperFunction
import app.analytics4.ResponseMapper
import app.network.HttpResponse2
import co.bellerex.luzia.features.imagine.data.api.models.CreateImageGenerationResponse
import kotlinx.coroutines.flow.flow

fun PostcardRepository.generatePostcard(
    templateName: String,
    prompt: String
) = flow {
    // Only the exact template name "christmas_postcard" sets the flag; any other name, including
    // different casing, leaves it false.
    val isChristmas = templateName == "christmas_postcard"
    val body = CreateImageGenerationResponse(prompt, "")
    // Cold flow: the request runs only when collected, and each collection sends it again.
    val response: HttpResponse2 = apiDataSource.createImageGeneration(isChristmas, body)
    emit(
        ResponseMapper.mapResult(
            ResponseMapper.fromResponse(response, ActionFunction(this@generatePostcard, 14)),
            MapperFunction(15)
        )
    )
}
