/*
 * Builds a suspend block that asks the session API to refresh the tokens, using the current
 * session's user id and access token, and turns the result into a session or null. A network
 * failure goes to recoverSession with no error body. A 404 creates a guest session. Other HTTP
 * errors pass their error body to recoverSession. Cancellation and timeout yield null. Success
 * stores the new session and returns it.
 */
package app.auth.session

import apiresult.Cancelled
import apiresult.HttpError
import apiresult.NetworkFailure
import apiresult.Success
import apiresult.Timeout
import co.landero.luzia.foundation.networking.model.ErrorDto
import co.landero.luzia.foundation.networking.session.UserSession
import co.landero.luzia.foundation.networking.session.model.CreateRefreshTokenRequest
import co.landero.luzia.foundation.networking.session.model.CreateTokenResponse
import kotlinx.coroutines.CoroutineScope
import kotlin.NoWhenBranchMatchedException

/**
 * Refreshes [session] and stores the new one; a 404 asks for a new session,
 * other errors go to the repository's failure handling.
 */
fun refreshSessionBlock(
    repository: SessionRepository,
    session: UserSession,
    request: CreateRefreshTokenRequest,
): suspend CoroutineScope.() -> UserSession? = {
    val result = repository.sessionApi.refreshToken(session.userId, session.accessToken, request)
    when (result) {
        is NetworkFailure -> repository.recoverSession(null)
        is HttpError -> if (result.code == 404) {
            repository.createGuestSession(0)
        } else {
            repository.recoverSession(result.errorBody as ErrorDto?)
        }
        is Cancelled, is Timeout -> null
        is Success -> {
            val response = result.body as CreateTokenResponse
            // The refreshed session takes its access token, refresh token, token type and expiry
            // from the response, but keeps the old session's user id and user type.
            val refreshed = UserSession(
                response.accessToken,
                response.refreshToken,
                session.userId,
                response.tokenType,
                response.expiresAt,
                session.userType,
            )
            // The session is written under sessionKey before it is returned, so later reads of the
            // store see the new tokens.
            val json = repository.mapper.encode(refreshed)
            repository.luziaDataStore.writeEntry(SessionRepository.sessionKey, json)
            refreshed
        }
        else -> throw NoWhenBranchMatchedException()
    }
}
