/*
 * Returns a progress snapshot instead of throwing: the session is taken from the first flow value,
 * or a guest is created, and then it is signed up with the Google provider.
 */
package signup

import app.auth.error.Failed
import app.auth.error.FailedToCreateGuest
import app.auth.error.IncorrectGoogleToken
import app.auth.error.NetworkError
import app.auth.error.ProgressSnapshot
import app.auth.error.SignupFailed
import app.auth.error.Success
import app.auth.session.SessionRepository
import kotlinx.coroutines.flow.first
import network.errors.Failure
import network.errors.SessionErrorCode
import network.errors.SignupError

/**
 * Sign-up use case: upgrades the current (guest) session to a full account with the Google id
 * token. A guest session is created first when none is stored.
 */
class SharingRepository(private val sessionRepository: SessionRepository) {

    suspend fun signup(idToken: String): ProgressSnapshot {
        // If createGuestSession also returns null, the call ends with FailedToCreateGuest before
        // any sign-up request is sent.
        val session = sessionRepository.sessionFlow.first()
            ?: sessionRepository.createGuestSession(0)
            ?: return Failed(FailedToCreateGuest.instance)

        val result = sessionRepository.signUp(session, PROVIDER_GOOGLE, idToken)
        // Any result that is not a Failure counts as success.
        if (result !is Failure) return Success

        // Network and Timeout both map to NetworkError; an error whose code equals the token code
        // maps to IncorrectGoogleToken; anything else, including an error that is not a
        // SignupError, maps to SignupFailed.
        val error = result.error as? SignupError
        return Failed(
            when {
                error === SignupError.Network || error === SignupError.Timeout -> NetworkError.instance
                error?.code == SessionErrorCode.TOKEN.code -> IncorrectGoogleToken.instance
                else -> SignupFailed.instance
            },
        )
    }

    private companion object {
        const val PROVIDER_GOOGLE = "google"
    }
}
