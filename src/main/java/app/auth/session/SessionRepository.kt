/*
 * Keeps the auth session as an encoded string under one store key, exposed as a decoded flow and
 * as a cached field that a collector started at construction keeps in step with it. Guest sessions
 * get a fresh random device id and are retried on failure; sign-up swaps in full-user tokens while
 * keeping the stored device key. Refresh runs under a lock, blocks the calling thread, and falls
 * back to a new guest session for token or device errors. Writes go only to the store, so the
 * cached field catches up when the collector sees them.
 */
package app.auth.session

import analytics.AnalyticsRouter
import analytics.ProviderType
import analytics.TrackingExtras
import analytics.UserIdentification
import analytics.AnalyticsParam as UserProperty
import androidx.datastore.preferences.core.stringPreferencesKey
import app.db.migrations.KeyValueStore as LuziaDataStore
import app.session.api.SessionApi
import sessionmapping.SessionMapper
import co.landero.luzia.foundation.networking.model.ErrorDto
import co.landero.luzia.foundation.networking.session.Metadata
import co.landero.luzia.foundation.networking.session.UserSession
import co.landero.luzia.foundation.networking.session.model.CreateGuestRequest
import co.landero.luzia.foundation.networking.session.model.CreateRefreshTokenRequest
import co.landero.luzia.foundation.networking.session.model.CreateTokenResponse
import co.landero.luzia.foundation.networking.session.model.SignupRequest
import deviceid.DeviceIdProvider
import events.AnalyticsEvent
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.runBlocking
import network.errors.SignupError
import network.errors.AvatarResult
import network.errors.Failure
import network.errors.SessionErrorCode
import network.errors.Success
import com.slack.eithernet.ApiResult.Failure.HttpFailure
import com.slack.eithernet.ApiResult.Failure.NetworkFailure
import com.slack.eithernet.ApiResult.Failure as OtherErrorResponse
import com.slack.eithernet.ApiResult.Success as SuccessResponse
import app.analytics4.toResult
import app.analytics4.unwrap
import kotlinx.coroutines.CoroutineScope
import tracking.trackAction
import java.net.SocketTimeoutException
import java.util.UUID
import account.UserType
import user.profile.UserProfile

/**
 * coroutineScope is used only to launch the collector in init and is not stored, so the cached
 * session stops updating once that scope is cancelled.
 */
class SessionRepository(
    internal val luziaDataStore: LuziaDataStore,
    internal val mapper: SessionMapper,
    val sessionApi: SessionApi,
    private val analytics: AnalyticsRouter,
    private val deviceManagement: DeviceIdProvider,
    coroutineScope: CoroutineScope,
) {
    /**
     * Last value emitted by sessionFlow, or null before the first emission; writes made by this
     * class reach it only after the collector in init runs, not at the moment of writing.
     */
    var userSession: UserSession? = null
        private set

    /** Whether the cached session belongs to a signed-up (full) user. */
    val hasFullAccount: Boolean
        get() = userSession?.userType == UserType.FULL_USER

    /** Forgets the stored session (sign-out on this device). */
    suspend fun clearSession() {
        luziaDataStore.removeEntry(sessionKey)
    }

    /**
     * After a sign-in: identifies the signed-in user (session ids, ad id, profile email) on the
     * analytics trackers.
     */
    suspend fun onUserAuthenticated(profile: UserProfile) {
        // Reads the stored session instead of the cached field, so the ids are current even if the
        // collector has not caught up yet.
        val session = sessionFlow.first()
        analytics.identify(
            UserIdentification(
                masterUserId = session?.masterUserId,
                userAddId = deviceManagement.getOrCreateAdId(),
                userSessionId = session?.sessionId,
                externalDeviceId = session?.deviceKey,
                email = profile.email,
            ),
        )
    }

    /**
     * Deduplicates the raw stored value before decoding, so an unchanged string is not decoded
     * again and emits nothing new; the cast assumes the entry holds a String or null.
     */
    val sessionFlow =
        luziaDataStore.entryFor(sessionKey)
            .distinctUntilChanged()
            .map { mapper.decode(it as String?) }

    companion object {
        /**
         * Fixed string used as the monitor in refreshSession, so refreshes within this process run
         * one at a time.
         */
        private const val LOCK_REFRESH_SESSION = "lockSessionRefresh"
        val sessionKey = stringPreferencesKey("keyUserSession")
        val firstAppOpenFlag = AnalyticsEvent("first_app_open")
    }

    /**
     * Must stay below the sessionFlow declaration: properties and init blocks run in source order,
     * so sessionFlow would not be set yet otherwise.
     */
    init {
        sessionFlow
            .onEach { userSession = it }
            .launchIn(coroutineScope)
    }

    /**
     * Replaces the session with a new guest session when the error reports an invalid token,
     * refresh token or device id.
     */
    internal suspend fun recoverSession(error: ErrorDto?): UserSession? {
        if (error != null &&
            listOf(
                SessionErrorCode.TOKEN.code,
                SessionErrorCode.REFRESH_TOKEN.code,
                SessionErrorCode.DEVICE_ID.code,
            ).contains(error.error.code)
        ) {
            return createGuestSession(0)
        }
        return null
    }

    suspend fun createGuestSession(tryNumber: Int): UserSession? {
        // Starting from 0 this allows tries 0 to 3, four calls in all, before returning null.
        if (tryNumber > 3) return null
        // Each attempt, retries included, registers a new random device id, which becomes the
        // session's device key.
        val deviceId = UUID.randomUUID().toString()
        val response =
            sessionApi.createGuestSession(deviceId = deviceId, request = CreateGuestRequest())
        val sessionData =
            response.toResult().unwrap<CreateTokenResponse>()
                ?: return createGuestSession(tryNumber + 1)
        val userSession =
            UserSession(
                refreshToken = sessionData.refreshToken,
                accessToken = sessionData.token,
                deviceKey = deviceId,
                sessionId = sessionData.userSessionId,
                masterUserId = sessionData.masterUserId,
                userType = UserType.GUEST,
            )
        val sessionMapString = mapper.encode(userSession)
        // The session is persisted before the metadata is handled, so it is already stored when
        // the analytics side effects below run.
        luziaDataStore.writeEntry(sessionKey, sessionMapString)
        sessionData.metadata
            ?.let {
                Metadata(
                    it.featureFlags?.toMap() ?: emptyMap(),
                    requestId = it.requestId,
                    isNewAdId = it.isNewAdId ?: false,
                )
            }?.apply {
                if (featureFlags.containsKey("cp_be_infinite_guest_exp")) {
                    analytics.setUserProperties(
                        mapOf(
                            UserProperty.InfiniteGuest to
                                featureFlags["cp_be_infinite_guest_exp"] as Boolean,
                        ),
                    )
                }
                // When the response marks the ad id as new, the trackers are identified with it
                // plus the new session id and device key, and the first-open event goes only to
                // the APPSFLYER provider.
                if (isNewAdId) {
                    val adId = deviceManagement.getOrCreateAdId()
                    analytics.identify(
                        UserIdentification(
                            userAddId = adId,
                            userSessionId = userSession.sessionId,
                            externalDeviceId = userSession.deviceKey,
                        ),
                    )
                    analytics.trackAction(
                        firstAppOpenFlag,
                        extras =
                            TrackingExtras(
                                trackers = listOf(ProviderType.APPSFLYER),
                            ),
                    )
                }
            }
        return userSession
    }

    suspend fun signUp(
        session: UserSession,
        provider: String,
        token: String,
    ): AvatarResult {
        val challengeResponse =
            sessionApi.createChallenge(
                idToken = token,
                deviceId = session.deviceKey,
                accessToken = "Bearer ${session.accessToken}",
                request = SignupRequest(),
            )
        // HttpFailure and NetworkFailure are matched before the general failure branch, which
        // would otherwise catch them too.
        when (challengeResponse) {
            is HttpFailure -> {
                // Only a 401 carries the body's error code into SignupError; any other HTTP status
                // gives SignupError(null).
                val errorCode =
                    if (challengeResponse.code == 401) {
                        challengeResponse.error?.error?.code
                    } else {
                        null
                    }
                return Failure(SignupError(errorCode), null, null)
            }

            is NetworkFailure -> return Failure(if (challengeResponse.error is SocketTimeoutException) SignupError.Timeout else SignupError.Network, null, null)

            is OtherErrorResponse -> return Failure(SignupError.Network, null, null)

            is SuccessResponse -> {
                saveFullUserSession(challengeResponse.value)
                return Success(Unit)
            }
        }
    }

    suspend fun saveFullUserSession(result: CreateTokenResponse) {
        // Without a stored session there is no device key to reuse, so the new tokens are dropped
        // and nothing is written.
        val session = sessionFlow.first() ?: return
        val newSession =
            UserSession(
                refreshToken = result.refreshToken,
                accessToken = result.token,
                deviceKey = session.deviceKey,
                sessionId = result.userSessionId,
                masterUserId = result.masterUserId,
                userType = UserType.FULL_USER,
            )
        val sessionString = mapper.encode(newSession)
        luziaDataStore.writeEntry(sessionKey, sessionString)
    }

    fun refreshSession(refreshToken: String): UserSession? {
        synchronized(LOCK_REFRESH_SESSION) {
            val currentSession = runBlocking { userSession } ?: return null
            // The argument is compared with the cached access token; if they differ, the cached
            // session is returned with no network call, e.g. called with token A while the cache
            // holds B, it returns the session holding B.
            if (refreshToken != currentSession.accessToken) return currentSession
            val accessRefresh =
                CreateRefreshTokenRequest(currentSession.refreshToken)
            return runBlocking {
                // Sends the device key, the current access token as Bearer and the stored refresh
                // token; runBlocking keeps the caller's thread waiting while it holds the lock.
                // HTTP errors go to recoverSession, any other failure returns null.
                when (val response = sessionApi.refreshToken(currentSession.deviceKey, "Bearer ${currentSession.accessToken}", accessRefresh)) {
                    is SuccessResponse -> {
                        val refreshedSession =
                            currentSession.copy(
                                accessToken = response.value.token,
                                refreshToken = response.value.refreshToken,
                            )
                        // Only the two tokens change; device key, session id, master user id and
                        // user type are copied from the current session.
                        luziaDataStore.writeEntry(sessionKey, mapper.encode(refreshedSession))
                        refreshedSession
                    }

                    is HttpFailure -> recoverSession(response.error)

                    else -> null
                }
            }
        }
    }
}
