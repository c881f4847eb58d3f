/*
 * Runs SessionRepository and AppVersionCheck over real Retrofit calls to an ApiStubServer, with
 * sessions stored in an in-memory map. The same SessionApi and coroutine scope feed both the
 * repository and AppVersionDependencies. The server's minimumSupportedVersion is changed between
 * checks to flip updateRequired, and the server is closed after every test.
 */
package profile.jobs

import analytics.AnalyticsRouter
import androidx.datastore.preferences.core.Preferences
import app.auth.session.SessionRepository
import app.db.migrations.KeyValueStore
import app.session.api.SessionApi
import appversion.AppVersionCheck
import appversion.AppVersionDependencies
import com.slack.eithernet.ApiResultCallAdapterFactory
import com.slack.eithernet.ApiResultConverterFactory
import com.squareup.moshi.Moshi
import deviceid.DeviceIdProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import sessionmapping.SessionMapper
import stubserver.ApiStubServer

/** The session repository and the version check against the stand-in API server. */
@RunWith(RobolectricTestRunner::class)
class SessionStubServerTest {
    /**
     * JUnit builds a new test instance for each test, so each test gets a fresh server.
     */
    private val server = ApiStubServer()
    private val store = object : KeyValueStore {
        val entries = MutableStateFlow<Map<Preferences.Key<*>, Any?>>(emptyMap())
        override suspend fun readEntry(key: Preferences.Key<*>): Any? = entries.value[key]
        override fun entryFor(key: Preferences.Key<*>): Flow<Any?> = entries.map { it[key] }
        override suspend fun writeEntry(key: Preferences.Key<*>, value: Any?) { entries.value = entries.value + (key to value) }
        override suspend fun removeEntry(key: Preferences.Key<*>) { entries.value = entries.value - key }
    }
    /**
     * Retrofit consults converter and call adapter factories in the order they are added, so the
     * eithernet ApiResult factories see each body type before Moshi does.
     */
    private val api = Retrofit.Builder()
        .baseUrl(server.baseUrl)
        .addConverterFactory(ApiResultConverterFactory)
        .addCallAdapterFactory(ApiResultCallAdapterFactory)
        .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().build()))
        .build()
        .create(SessionApi::class.java)
    private val scope = CoroutineScope(Dispatchers.Unconfined)
    private val sessions = SessionRepository(
        store, SessionMapper(Moshi.Builder().build()), api, AnalyticsRouter(emptyList()),
        DeviceIdProvider(RuntimeEnvironment.getApplication(), store), scope,
    )

    @After
    fun stop() = server.close()

    @Test
    fun aGuestSessionIsCreatedAndRefreshed() = runBlocking {
        val guest = sessions.createGuestSession(0)!!
        // Refreshing with the guest's access token must yield a different token for the same
        // device key.
        val refreshed = sessions.refreshSession(guest.accessToken)!!
        assertNotEquals(guest.accessToken, refreshed.accessToken)
        assertEquals(guest.deviceKey, refreshed.deviceKey)
        // userSession must hold the refreshed session afterwards, not the original guest one.
        assertEquals(refreshed, sessions.userSession)
    }

    @Test
    fun anOlderAppThanTheMinimumMustUpdate() = runBlocking {
        sessions.createGuestSession(0)
        val dependencies = AppVersionDependencies(scope, api, sessions)
        // A minimum above the app's own version must set updateRequired to true.
        server.minimumSupportedVersion = "9.0.0"
        AppVersionCheck(dependencies).check()
        assertTrue(dependencies.updateRequired.value)

        // Lowering the minimum and checking again with a new AppVersionCheck clears the flag, so
        // the check writes false as well as true.
        server.minimumSupportedVersion = "4.0.0"
        AppVersionCheck(dependencies).check()
        assertFalse(dependencies.updateRequired.value)
    }
}
