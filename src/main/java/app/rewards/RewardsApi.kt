package app.rewards

import app.network.Cache
import retrofit2.http.GET
import co.landero.luzia.core.gamification.data.model.AvailableRewardsDto
import co.landero.luzia.core.gamification.data.model.LevelFeatureResponseDto
import co.landero.luzia.core.gamification.data.model.UserScoreDto
import co.landero.luzia.foundation.networking.model.ErrorDto
import com.slack.eithernet.ApiResult as j_2
import com.slack.eithernet.DecodeErrorBody as o_2

/**
 * Every call returns a j_2 carrying either the success DTO or an ErrorDto.
 */
interface RewardsApi {
    @o_2
    @GET("user/rewards/available-rewards")
    suspend fun getAvailableRewards(): j_2<AvailableRewardsDto, ErrorDto>

    @o_2
    @GET("user/rewards/level-up")
    @Cache
    suspend fun getLevelUpRewards(): j_2<LevelFeatureResponseDto, ErrorDto>

    @o_2
    @GET("user/score")
    @Cache
    suspend fun getUserScore(): j_2<UserScoreDto, ErrorDto>

    @o_2
    @GET("user/rewards/feature-gating")
    suspend fun getFeatureGating(): j_2<LevelFeatureResponseDto, ErrorDto>
}
