/*
 * Tests SessionRepository's guest creation, retry limit and token refresh against FakeApi, with
 * sessions kept in MemoryStore. Each test shares one store and SessionMapper with the repository.
 * That lets a test seed the stored session before a call or decode what the repository wrote
 * afterwards. FakeApi takes lambdas for the guest and refresh answers and counts guest calls, so a
 * test can check how often the repository retries.
 */
package profile.jobs

import account.UserType
import analytics.AnalyticsRouter
import androidx.datastore.preferences.core.Preferences
import app.auth.session.SessionRepository
import app.db.migrations.KeyValueStore
import app.session.api.SessionApi
import co.landero.luzia.foundation.networking.model.ErrorDetailDto
import co.landero.luzia.foundation.networking.model.ErrorDto
import co.landero.luzia.foundation.networking.session.UserSession
import co.landero.luzia.foundation.networking.session.model.CreateGuestRequest
import co.landero.luzia.foundation.networking.session.model.CreateRefreshTokenRequest
import co.landero.luzia.foundation.networking.session.model.CreateTokenResponse
import co.landero.luzia.foundation.networking.session.model.RetrieveConfigResponse
import co.landero.luzia.foundation.networking.session.model.SignupRequest
import com.slack.eithernet.ApiResult
import com.squareup.moshi.Moshi
import deviceid.DeviceIdProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import sessionmapping.SessionMapper

@RunWith(RobolectricTestRunner::class)
class SessionRepositoryTest {
    /**
     * Holds entries in a MutableStateFlow map. Each write or removal replaces the whole map, so
     * entryFor emits the new value to its collectors.
     */
    private class MemoryStore : KeyValueStore {
        val entries = MutableStateFlow<Map<Preferences.Key<*>, Any?>>(emptyMap())
        override suspend fun readEntry(key: Preferences.Key<*>): Any? = entries.value[key]
        override fun entryFor(key: Preferences.Key<*>): Flow<Any?> = entries.map { it[key] }
        override suspend fun writeEntry(key: Preferences.Key<*>, value: Any?) { entries.value = entries.value + (key to value) }
        override suspend fun removeEntry(key: Preferences.Key<*>) { entries.value = entries.value - key }
    }

    /**
     * refresh defaults to throwing, so a test that never expects a refresh fails if one happens.
     */
    private class FakeApi(
        val guest: () -> ApiResult<CreateTokenResponse, ErrorDto>,
        val refresh: () -> ApiResult<CreateTokenResponse, ErrorDto> = { error("no refresh") },
    ) : SessionApi {
        var guestCalls = 0
        // The count rises only after guest() returns, so a lambda that throws is not counted.
        override suspend fun createGuestSession(deviceId: String, request: CreateGuestRequest) = guest().also { guestCalls++ }
        override suspend fun refreshToken(deviceId: String, accessToken: String, createRefreshTokenRequest: CreateRefreshTokenRequest) = refresh()
        override suspend fun createChallenge(idToken: String, deviceId: String, accessToken: String, request: SignupRequest): ApiResult<CreateTokenResponse, ErrorDto> = error("unused")
        override suspend fun fetchConfig(deviceId: String): ApiResult<RetrieveConfigResponse, ErrorDto> = error("unused")
    }

    private val store = MemoryStore()
    private val mapper = SessionMapper(Moshi.Builder().build())

    private fun repository(api: SessionApi) = SessionRepository(
        store, mapper, api, AnalyticsRouter(emptyList()),
        DeviceIdProvider(RuntimeEnvironment.getApplication(), store), CoroutineScope(Dispatchers.Unconfined),
    )

    @Test
    fun aGuestSessionIsStoredAsGuest() = runBlocking {
        val api = FakeApi({ ApiResult.success(CreateTokenResponse("r1", "t1", "s1", "u1", null)) })
        // Returns the created session, and the !! fails the test if the result is null.
        val session = repository(api).createGuestSession(0)!!
        // The session is typed GUEST and takes its access token from the response's second field.
        assertEquals(UserType.GUEST, session.userType)
        assertEquals("t1", session.accessToken)
        // The repository also writes the session, encoded by SessionMapper, under
        // SessionRepository.sessionKey, and decoding it must give the same session.
        assertEquals(session, mapper.decode(store.readEntry(SessionRepository.sessionKey) as String?))
    }

    @Test
    fun guestCreationGivesUpAfterFourTries() = runBlocking {
        val api = FakeApi({ ApiResult.httpFailure(500) })
        assertNull(repository(api).createGuestSession(0))
        // Every guest call fails with HTTP 500, and the repository makes exactly four calls before
        // returning null.
        assertEquals(4, api.guestCalls)
    }

    @Test
    fun aRejectedTokenIsReplacedByANewGuestSession() = runBlocking {
        val old = UserSession("old-access", "old-refresh", "device", "s0", "u0", UserType.FULL_USER)
        // Seeds the store with an encoded FULL_USER session before the repository is built.
        store.writeEntry(SessionRepository.sessionKey, mapper.encode(old))
        val api = FakeApi(
            guest = { ApiResult.success(CreateTokenResponse("r2", "t2", "s2", "u2", null)) },
            refresh = { ApiResult.httpFailure(401, ErrorDto(ErrorDetailDto("invalid_token", "revoked", null))) },
        )
        val repository = repository(api)
        // refreshSession returns a new guest session in place of the stored full user. Its access
        // token comes from the guest response and its type is GUEST.
        val session = repository.refreshSession("old-access")!!
        assertEquals("t2", session.accessToken)
        assertEquals(UserType.GUEST, session.userType)
    }
}
