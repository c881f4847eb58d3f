package app.personality.api

import retrofit2.http.GET as f_2
import retrofit2.http.Path as s_2
import retrofit2.http.Query as t_2
import co.landero.luzia.features.personality.data.models.PersonalitiesDTO
import co.landero.luzia.features.personality.data.models.PersonalityDTO
import co.landero.luzia.foundation.networking.model.ErrorDto
import networking.Authenticated
import com.slack.eithernet.ApiResult

/**
 * Read-only personality endpoints. Both require an authenticated session.
 */
interface PersonalityApi {
    @f_2("personalities")
    @Authenticated
    suspend fun getPersonalities(
        @t_2("onboarding") onboarding: Boolean?,
    ): ApiResult<PersonalitiesDTO, ErrorDto>

    @f_2("personalities/{personalityId}")
    @Authenticated
    suspend fun getPersonality(@s_2("personalityId") personalityId: String): ApiResult<PersonalityDTO, ErrorDto>
}
