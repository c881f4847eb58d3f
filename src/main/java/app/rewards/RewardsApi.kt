/*
 * Declares Retrofit GET endpoints for the user's available rewards, level-up features, score and
 * feature gating.
 */
package app.rewards

import app.network.Cache
import retrofit2.http.GET
import co.landero.luzia.core.gamification.data.model.AvailableRewardsDto
import co.landero.luzia.core.gamification.data.model.LevelFeatureResponseDto
import co.landero.luzia.core.gamification.data.model.UserScoreDto
import co.landero.luzia.foundation.networking.model.ErrorDto
import com.slack.eithernet.ApiResult
import com.slack.eithernet.DecodeErrorBody

/**
 * Every call returns a ApiResult carrying either the success DTO or an ErrorDto.
 */
interface RewardsApi {
    /**
     * DecodeErrorBody makes error responses decode into ErrorDto rather than a bare HTTP failure.
     */
    @DecodeErrorBody
    @GET("user/rewards/available-rewards")
    suspend fun getAvailableRewards(): ApiResult<AvailableRewardsDto, ErrorDto>

    /**
     * Only the level-up and score calls carry the app's Cache annotation; available rewards and
     * feature gating do not.
     */
    @DecodeErrorBody
    @GET("user/rewards/level-up")
    @Cache
    suspend fun getLevelUpRewards(): ApiResult<LevelFeatureResponseDto, ErrorDto>

    @DecodeErrorBody
    @GET("user/score")
    @Cache
    suspend fun getUserScore(): ApiResult<UserScoreDto, ErrorDto>

    @DecodeErrorBody
    @GET("user/rewards/feature-gating")
    suspend fun getFeatureGating(): ApiResult<LevelFeatureResponseDto, ErrorDto>
}
