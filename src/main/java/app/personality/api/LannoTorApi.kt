package app.personality.api

import retrofit2.http.Body as a_2
import retrofit2.http.GET as f_2
import retrofit2.http.PATCH as n_2
import retrofit2.http.POST as o_2
import retrofit2.http.Path as s_2
import co.landero.luzia.features.personality.data.models.lannotor.CreateBestieResponse
import co.landero.luzia.features.personality.data.models.lannotor.LannoTorDTO
import co.landero.luzia.features.personality.data.models.lannotor.LannoTorRequest
import co.landero.luzia.features.personality.data.models.lannotor.CustomBestiesDTO
import co.landero.luzia.foundation.networking.model.EmptyResponse
import co.landero.luzia.foundation.networking.model.ErrorDto
import cache.CacheExpiry
import cache.CacheControl as CacheResponse
import com.slack.eithernet.DecodeErrorBody
import networking.Authenticated
import com.slack.eithernet.ApiResult

interface LannoTorApi {
    /**
     * The list is the only call here with an explicit 12-hour cache expiry, so a create or update
     * may not show up in it until that entry expires.
     */
    @f_2("custom-besties")
    @CacheResponse(expiry = CacheExpiry.HOUR_12)
    @DecodeErrorBody
    @Authenticated
    suspend fun getCustomBesties(): ApiResult<CustomBestiesDTO, ErrorDto>

    @DecodeErrorBody
    @n_2("custom-besties")
    @Authenticated
    suspend fun updateLannoTor(@a_2 request: LannoTorRequest): ApiResult<EmptyResponse, ErrorDto>

    @DecodeErrorBody
    @o_2("custom-besties")
    @Authenticated
    suspend fun createLannoTor(@a_2 request: LannoTorRequest): ApiResult<CreateBestieResponse, ErrorDto>

    /**
     * The id is inserted into the path, so "abc" requests "custom-besties/abc".
     */
    @DecodeErrorBody
    @f_2("custom-besties/{lannoTorId}")
    @Authenticated
    suspend fun getLannoTor(@s_2("lannoTorId") lannoTorId: String): ApiResult<LannoTorDTO, ErrorDto>
}
