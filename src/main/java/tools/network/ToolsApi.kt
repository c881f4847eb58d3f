/*
 * Declares the suspend endpoints for tools. Tools can be listed, dynamic tools fetched or
 * processed by id, and document tools read or chatted with. Attachments can be uploaded and audio
 * transcribed. Callers branch on the ApiResult instead of catching HTTP errors, and each success
 * body type is fixed per endpoint.
 */
package tools.network

import cache.CacheControl
import cache.CacheExpiry
import co.landero.luzia.core.tools.data.models.DynamicToolDto
import co.landero.luzia.features.tools.model.ToolsDTO
import co.landero.luzia.foundation.messages.data.model.CompletionsRequest
import co.landero.luzia.foundation.messages.data.model.ContentTextDto
import co.landero.luzia.foundation.messages.data.model.ToolDetailDto
import co.landero.luzia.foundation.networking.model.ErrorDto
import okhttp3.RequestBody
import okhttp3.MultipartBody
import com.slack.eithernet.ApiResult
import com.slack.eithernet.DecodeErrorBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit service for the tools endpoints. Every call is wrapped by DecodeErrorBody into an
 * ApiResult carrying either the typed body or an ErrorDto.
 */
interface ToolsApi {
    /**
     * Carries a CacheControl annotation with a 12-hour expiry. Retrofit leaves null query values
     * out of the URL, so getTools() sends no onboarding parameter at all.
     */
    @GET("tools")
    @DecodeErrorBody
    @CacheControl(expiry = CacheExpiry.HOUR_12)
    suspend fun getTools(
        @Query("onboarding") isOnboarding: Boolean? = null,
    ): ApiResult<ToolsDTO, ErrorDto>

    /**
     * Retrofit URL-encodes toolId before placing it in the path.
     */
    @GET("dynamic-tools/{toolId}")
    @DecodeErrorBody
    suspend fun getDynamicTool(@Path("toolId") toolId: String): ApiResult<DynamicToolDto, ErrorDto>

    @GET("tools/documents")
    @DecodeErrorBody
    suspend fun getToolDocuments(): ApiResult<ToolDetailDto, ErrorDto>

    /**
     * The CompletionsRequest is sent whole as the request body.
     */
    @POST("tools/documents/chat")
    @DecodeErrorBody
    suspend fun chatWithDocuments(
        @Body completionsRequest: CompletionsRequest,
    ): ApiResult<ContentTextDto, ErrorDto>

    @POST("attachments/upload")
    @DecodeErrorBody
    suspend fun uploadAttachment(
        @Body request: MultipartBody,
    ): ApiResult<ContentTextDto, ErrorDto>

    /**
     * Uses the same MultipartBody body type as uploadAttachment, but is scoped to one dynamic tool.
     */
    @POST("dynamic-tools/{toolId}/process")
    @DecodeErrorBody
    suspend fun processDynamicTool(
        @Path("toolId") toolId: String,
        @Body request: MultipartBody,
    ): ApiResult<DynamicToolDto, ErrorDto>

    /**
     * Accept-Language is always sent. A non-null contentType overrides the body's own media type,
     * and null headers and query values are omitted.
     */
    @POST("audio-transcriptions")
    @DecodeErrorBody
    suspend fun transcribeAudio(
        @Body audioFile: RequestBody?,
        @Header("Accept-Language") acceptLanguage: String,
        @Header("Content-Type") contentType: String? = null,
        @Query("personalityId") personalityId: String? = null,
        @Query("forwarded") forwarded: Boolean? = null,
    ): ApiResult<ContentTextDto, ErrorDto>
}
