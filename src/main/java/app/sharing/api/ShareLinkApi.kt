/*
 * Single authenticated Retrofit POST to "user/share-link" that sends a ShareContentRequest as its
 * JSON body.
 */
package app.sharing.api

import retrofit2.http.Body
import retrofit2.http.POST
import networking.Authenticated
import networking.HttpResponse
import co.landero.luzia.core.sharing.data.model.ShareContentRequest
import co.landero.luzia.core.sharing.data.model.ShareContentResponse
import co.landero.luzia.foundation.networking.model.ErrorDto

interface ShareLinkApi {
    /**
     * The result is wrapped in HttpResponse, with ShareContentResponse and ErrorDto as its type
     * arguments.
     */
    @Authenticated
    @POST("user/share-link")
    suspend fun createShareLink(@Body request: ShareContentRequest): HttpResponse<ShareContentResponse, ErrorDto>
}
