package auth

import co.landero.luzia.core.signup.data.model.GoogleUserDto
import com.slack.eithernet.ApiResult
import com.slack.eithernet.DecodeErrorBody
import retrofit2.http.GET
import retrofit2.http.Header

/**
 * Retrofit API for fetching user info from Google using an access token.
 */
interface UserInfoApi {
    /**
     * The token argument is sent verbatim as the Authorization header, so the caller must include
     * the scheme prefix.
     */
    @GET("userinfo")
    @DecodeErrorBody
    public suspend fun getUserInfo(@Header("Authorization") token: String): ApiResult<GoogleUserDto, Unit>
}
