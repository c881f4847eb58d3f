/*
 * Declares four authenticated POST calls. Three return an EitherNet ApiResult whose error body
 * @DecodeErrorBody decodes into ErrorDto. Text-to-speech returns a raw Retrofit Response, so the
 * caller reads the audio bytes and the status itself.
 */
package api

import co.landero.luzia.foundation.messages.data.model.CompletionsRequest
import co.landero.luzia.foundation.messages.data.model.ContentTextDto
import co.landero.luzia.foundation.messages.data.model.TextToSpeechRequestDto
import co.landero.luzia.foundation.networking.model.ErrorDto
import com.slack.eithernet.ApiResult
import com.slack.eithernet.DecodeErrorBody
import networking.Authenticated
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Retrofit service of the assistant chat (main rest client): a text prompt with its context, a
 * recorded or imported audio (answered with its transcription or the reply), an image with a prompt,
 * and the spoken form of a text (raw audio bytes).
 */
interface ChatApi {
    @Authenticated
    @POST("completions")
    @DecodeErrorBody
    suspend fun completions(@Body request: CompletionsRequest): ApiResult<ContentTextDto, ErrorDto>

    /**
     * The audio goes as the raw body with the Content-Type header taken from contentType, so the
     * two must agree; a null forwarded leaves the query parameter out.
     */
    @Authenticated
    @POST("audio-transcriptions")
    @DecodeErrorBody
    suspend fun uploadAudio(
        @Body audioFile: RequestBody,
        @Header("Content-Type") contentType: String,
        @Query("personalityId") personalityId: String,
        @Query("forwarded") forwarded: Boolean?,
    ): ApiResult<ContentTextDto, ErrorDto>

    @Authenticated
    @POST("images")
    @DecodeErrorBody
    suspend fun uploadImage(@Body body: MultipartBody): ApiResult<ContentTextDto, ErrorDto>

    @Authenticated
    @POST("text-to-speech")
    suspend fun textToSpeech(@Body text: TextToSpeechRequestDto): Response<ResponseBody>
}
