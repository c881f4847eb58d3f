/*
 * Declares two suspending Retrofit reads of personalities, the full list and one by id, each
 * wrapped in an EitherNet ApiResult with ErrorDto as its error type.
 */
package app.personality.api

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import co.landero.luzia.features.personality.data.models.PersonalitiesDTO
import co.landero.luzia.features.personality.data.models.PersonalityDTO
import co.landero.luzia.foundation.networking.model.ErrorDto
import networking.Authenticated
import com.slack.eithernet.ApiResult

interface PersonalityApi {
    @GET("personalities")
    @Authenticated
    suspend fun getPersonalities(
        @Query("onboarding") onboarding: Boolean?,
    ): ApiResult<PersonalitiesDTO, ErrorDto>

    @GET("personalities/{personalityId}")
    @Authenticated
    suspend fun getPersonality(@Path("personalityId") personalityId: String): ApiResult<PersonalityDTO, ErrorDto>
}
