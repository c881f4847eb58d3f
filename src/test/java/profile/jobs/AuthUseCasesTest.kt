/*
 * Runs SessionRepository against a real Retrofit SessionApi aimed at ApiStubServer, backed by an
 * in-memory store, so sign-up and skip-sign-up travel over HTTP to that server. The server is
 * closed after each test. The landing screen test builds AuthLandingViewModel with throwing
 * proxies for the services its two actions do not reach.
 */
package profile.jobs

import analytics.AnalyticsRouter
import androidx.datastore.preferences.core.Preferences
import app.auth.error.Failed
import app.auth.events.AuthEvent
import app.auth.events.AuthLandingAction
import app.auth.events.AuthLandingViewModel
import app.auth.google2.GoogleAuthRepository
import app.featureflags.FeatureFlagResolver
import app.profile2.ProfileRepositoryImpl
import app.util.ContextHelper
import media.MediaFileProvider
import messaging.PushTokenManager
import pushtoken.PushTokenRepository
import java.lang.reflect.Proxy
import app.auth.error.IncorrectGoogleToken
import app.auth.session.SessionRepository
import app.db.migrations.KeyValueStore
import app.session.api.SessionApi
import com.slack.eithernet.ApiResultCallAdapterFactory
import com.slack.eithernet.ApiResultConverterFactory
import com.squareup.moshi.Moshi
import deviceid.DeviceIdProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import sessionmapping.SessionMapper
import signup.SharingRepository
import stubserver.ApiStubServer
import skipsignup.FileManager as SkipSignupUseCase

/** The sign-up and skip-sign-up use cases of the auth landing screen, against the stand-in API. */
@RunWith(RobolectricTestRunner::class)
class AuthUseCasesTest {
    private val server = ApiStubServer()
    /**
     * Each write replaces the whole map, so the StateFlow emits and every entryFor flow re-maps.
     * Removing a missing key leaves the entries unchanged.
     */
    private val store = object : KeyValueStore {
        val entries = MutableStateFlow<Map<Preferences.Key<*>, Any?>>(emptyMap())
        override suspend fun readEntry(key: Preferences.Key<*>): Any? = entries.value[key]
        override fun entryFor(key: Preferences.Key<*>): Flow<Any?> = entries.map { it[key] }
        override suspend fun writeEntry(key: Preferences.Key<*>, value: Any?) { entries.value = entries.value + (key to value) }
        override suspend fun removeEntry(key: Preferences.Key<*>) { entries.value = entries.value - key }
    }
    /**
     * Retrofit asks converter factories in the order they were added, so ApiResultConverterFactory
     * sees ApiResult-typed bodies before Moshi does. The call adapter returns failures as
     * ApiResult values instead of throwing.
     */
    private val api = Retrofit.Builder()
        .baseUrl(server.baseUrl)
        .addConverterFactory(ApiResultConverterFactory)
        .addCallAdapterFactory(ApiResultCallAdapterFactory)
        .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().build()))
        .build()
        .create(SessionApi::class.java)
    private val analytics = AnalyticsRouter(emptyList())
    private val sessions = SessionRepository(
        store, SessionMapper(Moshi.Builder().build()), api, analytics,
        DeviceIdProvider(RuntimeEnvironment.getApplication(), store), CoroutineScope(Dispatchers.Unconfined),
    )

    /**
     * Closes the server after every test, so its resources don't carry over into the next.
     */
    @After
    fun stop() = server.close()

    @Test
    fun skippingSignupLeavesAGuestSession() = runBlocking {
        // skipSignup is called on the class imported as SkipSignupUseCase, and afterwards the
        // first value of sessionFlow must be a non-null session.
        SkipSignupUseCase(sessions, analytics).skipSignup()
        assertNotNull(sessions.sessionFlow.first())
    }

    /**
     * The handler throws "unused" for every method, including equals, hashCode and toString.
     */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, _, _ -> error("unused") } as T

    @Test
    fun theLandingOpensThePrivacyPolicyAndFallsBackToTheDeviceLanguage() {
        val context = RuntimeEnvironment.getApplication()
        // Only the privacy-policy and language actions run below. They must not touch any of the
        // proxies, or the test throws.
        val viewModel = AuthLandingViewModel(
            GoogleAuthRepository(context, unused(), unused(), analytics),
            analytics,
            app.profile2.ProfileRepository(unused(), sessions, app.database2.ProfileStore(object : androidx.room.RoomDatabase() {
                override fun createInvalidationTracker() = androidx.room.InvalidationTracker(this, "profile")
                override fun clearAllTables() {}
            }), mapping.Clock()),
            SkipSignupUseCase(sessions, analytics),
            SharingRepository(sessions),
            PushTokenManager(ContextHelper(context, 0, true), PushTokenRepository(unused()), unused(), store),
            ProfileRepositoryImpl(unused(), storage.FileManager(), store, Dispatchers.Unconfined),
            FeatureFlagResolver(emptyList(), MediaFileProvider(0), Dispatchers.Unconfined),
            sessions,
            DeviceIdProvider(context, store),
        )
        viewModel.onAction(AuthLandingAction.PrivacyPolicyAction)
        // With hasOptimisticEmailSignup false, the screen asks for the device language. With a
        // default locale of en-US, that is UpdateDeviceLanguage("en-US").
        viewModel.onAction(AuthLandingAction.ActionEvent2(hasOptimisticEmailSignup = false))
        // The events build up in the order they were sent: privacy policy first, then language.
        assertEquals(
            listOf(AuthEvent.ShowPrivacyPolicy, AuthEvent.UpdateDeviceLanguage(java.util.Locale.getDefault().toLanguageTag())),
            viewModel.observeState().value,
        )
    }

    /**
     * signup returns its failure as a value instead of throwing, so the result is compared
     * directly.
     */
    @Test
    fun aRejectedSignupIsReportedAsFailed() = runBlocking {
        // The stand-in server refuses a Google ID token it cannot read (401 invalid_token): the token is reported.
        assertEquals(Failed(IncorrectGoogleToken.instance), SharingRepository(sessions).signup("google-id-token"))
    }
}
