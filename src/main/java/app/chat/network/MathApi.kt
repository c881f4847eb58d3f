/*
 * Declares the math tool's endpoints as suspend Retrofit calls. Each call is marked Authenticated
 * and returns an EitherNet ApiResult. DecodeErrorBody has an HTTP failure's body decoded into
 * ErrorDto, so callers branch on success or failure rather than catching HTTP exceptions.
 */
package app.chat.network

import co.landero.luzia.foundation.messages.data.model.CompletionsRequest
import co.landero.luzia.foundation.messages.data.model.ContentTextDto
import co.landero.luzia.foundation.messages.data.model.MathImageDto
import co.landero.luzia.foundation.messages.data.model.ToolDetailDto
import co.landero.luzia.foundation.networking.model.ErrorDto
import com.slack.eithernet.ApiResult
import com.slack.eithernet.DecodeErrorBody
import networking.Authenticated
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * Retrofit service of the math tool (main rest client): a text problem with its context, the result of
 * the last problem, a photographed problem (multipart "content" + "image") and the tool's details.
 */
interface MathApi {
    /**
     * The request carries the problem, and the answer comes back as text content.
     */
    @Authenticated
    @POST("math/completions")
    @DecodeErrorBody
    suspend fun sendCompletion(@Body request: CompletionsRequest): ApiResult<ContentTextDto, ErrorDto>

    @Authenticated
    @GET("math/result")
    @DecodeErrorBody
    suspend fun fetchMath(): ApiResult<ContentTextDto, ErrorDto>

    /**
     * The caller builds every part of the multipart body and names it; this method only posts the
     * body as given.
     */
    @Authenticated
    @POST("math/images")
    @DecodeErrorBody
    suspend fun uploadImage(@Body multipartBody: MultipartBody): ApiResult<MathImageDto, ErrorDto>

    @Authenticated
    @GET("tools/math")
    @DecodeErrorBody
    suspend fun getToolDetail(): ApiResult<ToolDetailDto, ErrorDto>
}
