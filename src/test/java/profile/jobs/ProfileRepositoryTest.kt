/*
 * Checks how ProfileRepository turns UserProfileApi results into Success and Failure values, with
 * the API replaced by FakeApi answering from fixed values. Each test builds a fresh repository
 * through repository(). That pairs the given API with the test's SessionRepository, a ProfileStore
 * over an uninitialised Room database and a Clock. The session and database are only constructed
 * and never configured, so every assertion depends on what FakeApi returns. runBlocking lets each
 * test call the suspending repository methods directly.
 */
package profile.jobs

import analytics.AnalyticsRouter
import androidx.datastore.preferences.core.Preferences
import androidx.room.InvalidationTracker
import app.db.migrations.KeyValueStore
import app.session.api.SessionApi
import com.squareup.moshi.Moshi
import deviceid.DeviceIdProvider
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import org.robolectric.RuntimeEnvironment
import sessionmapping.SessionMapper
import androidx.room.RoomDatabase
import app.auth.session.SessionRepository
import app.database2.ProfileStore
import app.profile.api.UserProfileApi
import app.profile2.ProfileRepository
import co.landero.luzia.core.profile.data.api.model.AvatarResponseDto
import co.landero.luzia.core.profile.data.api.model.SchoolDtp
import co.landero.luzia.core.profile.data.api.model.SchoolsMatesResponseDto
import co.landero.luzia.core.profile.data.api.model.SchoolsResponseDto
import co.landero.luzia.core.profile.data.api.model.SearchUsernameResponseDto
import co.landero.luzia.core.profile.data.api.model.UserIntentsResponseDto
import co.landero.luzia.core.profile.data.api.model.UserProfileDto
import co.landero.luzia.core.profile.data.api.model.UserProfileUpdateRequest
import co.landero.luzia.foundation.networking.model.EmptyResponse
import co.landero.luzia.foundation.networking.model.ErrorDto
import com.slack.eithernet.ApiResult
import kotlinx.coroutines.runBlocking
import mapping.Clock
import network.errors.AuthMethod
import network.errors.Success
import network.errors.Failure
import okhttp3.MultipartBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Response
import user.profile.School
import user.profile.UserRole

@RunWith(RobolectricTestRunner::class)
class ProfileRepositoryTest {
    /**
     * Only getUserProfileById, checkUsername and searchSchools return data. Every other call
     * throws IllegalStateException from error(), so a test that reaches one fails at once.
     * usernameCheck defaults to a success, so a test passes a failure only where it checks the
     * failure paths.
     */
    private class FakeApi(val usernameCheck: ApiResult<EmptyResponse, ErrorDto> = ApiResult.success(EmptyResponse())) : UserProfileApi {
        override suspend fun getUserProfile(): ApiResult<UserProfileDto, ErrorDto> = error("unused")
        /**
         * Returns the same profile for any id, with blockedByMe null so the mapping of a missing
         * flag can be checked.
         */
        override suspend fun getUserProfileById(masterUserId: String): ApiResult<UserProfileDto, ErrorDto> =
            ApiResult.success(UserProfileDto(nickname = "Ana", phoneNumber = null, email = null, utcOffset = null, userType = UserRole.VIP, blockedByMe = null))
        override suspend fun updateProfile(request: UserProfileUpdateRequest): ApiResult<UserProfileDto, ErrorDto> = error("unused")
        override suspend fun deleteAvatar(): Response<Unit> = error("unused")
        override suspend fun generateAvatar(body: MultipartBody): ApiResult<AvatarResponseDto, ErrorDto> = error("unused")
        /**
         * Returns the configured result whatever username is asked about.
         */
        override suspend fun checkUsername(username: String) = usernameCheck
        override suspend fun deleteUser(): Response<Unit> = error("unused")
        override suspend fun deleteToken(): Response<Unit> = error("unused")
        override suspend fun getOnboardingIntents(): ApiResult<UserIntentsResponseDto, ErrorDto> = error("unused")
        override suspend fun searchUsername(username: String): ApiResult<SearchUsernameResponseDto, ErrorDto> = error("unused")
        /**
         * Ignores country and puts query into the school name, so a search for a given text comes
         * back as a name ending with it.
         */
        override suspend fun searchSchools(country: String, query: String): ApiResult<SchoolsResponseDto, ErrorDto> =
            ApiResult.success(SchoolsResponseDto(listOf(SchoolDtp("s1", "Escola $query", "Rua 1", "Lisboa"))))
        override suspend fun getFriends(): ApiResult<SchoolsMatesResponseDto, ErrorDto> = error("unused")
    }

    /**
     * Gives ProfileStore a database object without building one through Room. clearAllTables does
     * nothing.
     */
    private val database = object : RoomDatabase() {
        override fun createInvalidationTracker() = InvalidationTracker(this, "profile")
        override fun clearAllTables() {}
    }

    // The session is never read by these calls: its store and API are unused stand-ins.
    private val session = SessionRepository(
        object : KeyValueStore {
            // Every read returns null and writes and removals are dropped, so the session never
            // finds a stored value.
            override suspend fun readEntry(key: Preferences.Key<*>): Any? = null
            override fun entryFor(key: Preferences.Key<*>): Flow<Any?> = emptyFlow()
            override suspend fun writeEntry(key: Preferences.Key<*>, value: Any?) {}
            override suspend fun removeEntry(key: Preferences.Key<*>) {}
        },
        SessionMapper(Moshi.Builder().build()),
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SessionApi::class.java)) { _, _, _ -> error("unused") } as SessionApi,
        AnalyticsRouter(emptyList()),
        DeviceIdProvider(RuntimeEnvironment.getApplication(), object : KeyValueStore {
            override suspend fun readEntry(key: Preferences.Key<*>): Any? = null
            override fun entryFor(key: Preferences.Key<*>): Flow<Any?> = emptyFlow()
            override suspend fun writeEntry(key: Preferences.Key<*>, value: Any?) {}
            override suspend fun removeEntry(key: Preferences.Key<*>) {}
        }),
        CoroutineScope(Dispatchers.Unconfined),
    )

    /**
     * Builds a new repository per call, so each FakeApi configuration gets its own instance while
     * the session and database stay shared within the test.
     */
    private fun repository(api: UserProfileApi) = ProfileRepository(api, session, ProfileStore(database), Clock())

    @Test
    fun aUsernameIsAvailableUnlessTheServerSaysConflict() = runBlocking {
        // A success body from checkUsername maps to Success(true), meaning the name is free.
        assertEquals(Success(true), repository(FakeApi()).checkAvailability("ana"))
        // An HTTP 409 is read as a taken name, Success(false), not as an error.
        assertEquals(Success(false), repository(FakeApi(ApiResult.httpFailure(409))).checkAvailability("ana"))
        // Any other HTTP failure, here 500, becomes a Failure with AuthMethod.Unknown and both
        // remaining fields null.
        assertEquals(Failure(AuthMethod.Unknown, null, null), repository(FakeApi(ApiResult.httpFailure(500))).checkAvailability("ana"))
    }

    @Test
    fun schoolsComeBackAsSchools() = runBlocking {
        // The cast throws ClassCastException if the search returns anything but Success, which
        // fails the test.
        val result = repository(FakeApi()).searchSchools("pt", "Norte") as Success
        // The DTO's third and fourth fields are joined with a comma and a space into the School's
        // single third field, while id and name pass through unchanged.
        assertEquals(listOf(School("s1", "Escola Norte", "Rua 1, Lisboa")), result.value)
    }

    @Test
    fun anotherUsersProfileIsMapped() = runBlocking {
        // Both casts fail the test if lookupProfile returns a Failure or a value of another type.
        val profile = (repository(FakeApi()).lookupProfile("u2") as Success).value as user.profile.UserProfile
        assertEquals("Ana", profile.displayName)
        assertEquals(UserRole.VIP, profile.userType)
        // The DTO's null blockedByMe is expected to come back as false.
        assertEquals(false, profile.blockedByMe)
    }
}
