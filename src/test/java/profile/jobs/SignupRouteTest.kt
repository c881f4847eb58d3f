/*
 * Exercises HandleEffectCoroutine, which turns AuthLandingViewModel's AuthEvent values into
 * navigation, sheet launches and view model calls. The view model is built over a Robolectric
 * activity, an in-memory store and reflection proxies that throw on any call, so only the event
 * flow is tested. Navigation reaches the opened list through the lambda given to the handler. Each
 * sheet test builds its own CredentialManager whose request fails with a chosen
 * GetCredentialException. The Google sign-in test reads the view model's event list between steps
 * and feeds the newest TriggerNativeAuthFlow back into a fresh handler.
 */
package profile.jobs

import analytics.AnalyticsRouter
import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.mutableStateOf
import androidx.core.app.ActivityOptionsCompat
import androidx.credentials.CredentialManager
import androidx.credentials.CredentialManagerCallback
import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.exceptions.GetCredentialUnknownException
import androidx.credentials.exceptions.NoCredentialException
import androidx.datastore.preferences.core.Preferences
import app.auth.events.AuthEvent
import app.auth.events.AuthLandingAction
import app.auth.events.AuthLandingViewModel
import app.auth.events.HandleEffectCoroutine
import app.auth.google2.GoogleAuthRepository
import app.auth.google2.UserCancelled
import app.auth.navigation.AnalyticsNavigationEvent
import app.auth.session.SessionRepository
import app.db.migrations.KeyValueStore
import app.featureflags.FeatureFlagResolver
import app.profile2.ProfileRepositoryImpl
import app.util.ContextHelper
import com.squareup.moshi.Moshi
import deviceid.DeviceIdProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
import media.MediaFileProvider
import messaging.PushTokenManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import pushtoken.PushTokenRepository
import sessionmapping.SessionMapper
import signup.SharingRepository
import storage.SecureStorage
import android.app.PendingIntent
import android.content.Context
import android.os.CancellationSignal
import androidx.credentials.ClearCredentialStateRequest
import androidx.credentials.CreateCredentialRequest
import androidx.credentials.CreateCredentialResponse
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.PrepareGetCredentialResponse
import androidx.credentials.exceptions.ClearCredentialException
import androidx.credentials.exceptions.CreateCredentialException
import java.util.concurrent.Executor
import java.lang.reflect.Proxy
import skipsignup.FileManager as SkipSignupUseCase

/**
 * The Signup route's event handler over the sign-in landing view model: navigation events become
 * the route's destinations, and the native Google sheet's outcomes reach the view model (no
 * account -> retry with every account -> give up and clear the spinner; a failure -> an error).
 */
@RunWith(RobolectricTestRunner::class)
class SignupRouteTest {
    /**
     * setup() takes the activity through create, start and resume, so it can serve as the Context
     * for the credential calls and the device id.
     */
    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    /**
     * Keeps entries in a MutableStateFlow map, and every write or removal replaces the map. The
     * same store is shared by the session, the device id and the push token code.
     */
    private val store = object : KeyValueStore {
        val entries = MutableStateFlow<Map<Preferences.Key<*>, Any?>>(emptyMap())
        override suspend fun readEntry(key: Preferences.Key<*>): Any? = entries.value[key]
        override fun entryFor(key: Preferences.Key<*>): Flow<Any?> = entries.map { it[key] }
        override suspend fun writeEntry(key: Preferences.Key<*>, value: Any?) { entries.value = entries.value + (key to value) }
        override suspend fun removeEntry(key: Preferences.Key<*>) { entries.value = entries.value - key }
    }
    private val analytics = AnalyticsRouter(emptyList())
    /**
     * The SessionApi type of unused() is inferred from the constructor parameter.
     */
    private val sessions = SessionRepository(
        store, SessionMapper(Moshi.Builder().build()), unused(), analytics,
        DeviceIdProvider(activity, store), CoroutineScope(Dispatchers.Unconfined),
    )
    /**
     * Collaborators these tests never reach get throwing proxies from unused(), so a call to one
     * would fail the test with IllegalStateException.
     */
    private val viewModel = AuthLandingViewModel(
        GoogleAuthRepository(activity, object : SecureStorage { override fun obtainKey(key: storage.SecureKey) = "web-client-id" }, unused(), analytics),
        analytics,
        app.profile2.ProfileRepository(unused(), sessions, app.database2.ProfileStore(object : androidx.room.RoomDatabase() {
            override fun createInvalidationTracker() = androidx.room.InvalidationTracker(this, "profile")
            override fun clearAllTables() {}
        }), mapping.Clock()),
        SkipSignupUseCase(sessions, analytics),
        SharingRepository(sessions),
        PushTokenManager(ContextHelper(activity, 0, true), PushTokenRepository(unused()), unused(), store),
        ProfileRepositoryImpl(unused(), storage.FileManager(), store, Dispatchers.Unconfined),
        FeatureFlagResolver(emptyList(), MediaFileProvider(0), Dispatchers.Unconfined),
        sessions,
        DeviceIdProvider(activity, store),
    )
    /**
     * Records each navigation the handler reports, in order.
     */
    private val opened = mutableListOf<AnalyticsNavigationEvent>()
    /**
     * launch does nothing and contract throws, so the handler can hold the launcher but no
     * activity result ever comes back.
     */
    private val launcher = object : ActivityResultLauncher<Intent>() {
        override fun launch(input: Intent, options: ActivityOptionsCompat?) {}
        override fun unregister() {}
        override val contract: ActivityResultContract<Intent, *> get() = error("unused")
    }

    /**
     * Builds a proxy for interface T that throws from every method. The reified T gives the class
     * to Proxy.newProxyInstance, which only accepts interfaces.
     */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, _, _ -> error("unused") } as T

    /** A credential manager whose sheet ends with [failure]. */
    private fun sheetFailingWith(failure: GetCredentialException): CredentialManager = object : CredentialManager {
        // Calls onError with failure synchronously on the calling thread, ignoring the executor
        // and the cancellation signal.
        override fun getCredentialAsync(context: Context, request: GetCredentialRequest, cancellationSignal: CancellationSignal?, executor: Executor,
            callback: CredentialManagerCallback<GetCredentialResponse, GetCredentialException>) =
            callback.onError(failure)
        override fun getCredentialAsync(context: Context, pendingGetCredentialHandle: PrepareGetCredentialResponse.PendingGetCredentialHandle, cancellationSignal: CancellationSignal?, executor: Executor,
            callback: CredentialManagerCallback<GetCredentialResponse, GetCredentialException>) = error("unused")
        override fun prepareGetCredentialAsync(request: GetCredentialRequest, cancellationSignal: CancellationSignal?, executor: Executor,
            callback: CredentialManagerCallback<PrepareGetCredentialResponse, GetCredentialException>) = error("unused")
        override fun createCredentialAsync(context: Context, request: CreateCredentialRequest, cancellationSignal: CancellationSignal?, executor: Executor,
            callback: CredentialManagerCallback<CreateCredentialResponse, CreateCredentialException>) = error("unused")
        override fun clearCredentialStateAsync(request: ClearCredentialStateRequest, cancellationSignal: CancellationSignal?, executor: Executor,
            callback: CredentialManagerCallback<Void?, ClearCredentialException>) = error("unused")
        override fun createSettingsPendingIntent(): PendingIntent = error("unused")
    }

    /**
     * Each handler wraps the given manager in a MutableState and reports navigation by appending
     * to opened.
     */
    private fun handler(manager: CredentialManager) =
        HandleEffectCoroutine({ opened += it }, activity, SnackbarHostState(), launcher, mutableStateOf(manager), viewModel)

    @Test
    fun navigationEventsOpenTheRouteDestinations() = runBlocking {
        val handle = handler(sheetFailingWith(NoCredentialException()))
        handle(AuthEvent.NavigateHome)
        handle(AuthEvent.NavigateWelcome)
        handle(AuthEvent.ShowTerms)
        // Each event must produce its destination once, in the order handled.
        assertEquals(listOf(AnalyticsNavigationEvent.Home, AnalyticsNavigationEvent.Welcome, AnalyticsNavigationEvent.Terms), opened)
    }

    @Test
    fun anEmptyNativeSheetRetriesThenGivesUpAndAFailureIsShown() = runBlocking {
        // Starting Google sign-in turns on isGoogleLoading and emits exactly one event, a
        // TriggerNativeAuthFlow.
        viewModel.onAction(AuthLandingAction.GoogleSignIn)
        assertTrue(viewModel.viewState.stateFlow.value.isGoogleLoading)
        val first = viewModel.observeState().value.single() as AuthEvent.TriggerNativeAuthFlow
        // The first attempt asks with hasOptimisticEmailSignup set to true.
        assertTrue(first.hasOptimisticEmailSignup)

        // No authorized account: the view model asks again, now offering every account.
        handler(sheetFailingWith(NoCredentialException())).invoke(first)
        // observeState holds a list of events, so the newest is taken with last().
        val retry = viewModel.observeState().value.last() as AuthEvent.TriggerNativeAuthFlow
        assertEquals(false, retry.hasOptimisticEmailSignup)

        // Still none: it gives up, stops the spinner and falls back to the device language.
        handler(sheetFailingWith(NoCredentialException())).invoke(retry)
        assertEquals(false, viewModel.viewState.stateFlow.value.isGoogleLoading)
        assertTrue(viewModel.observeState().value.last() is AuthEvent.UpdateDeviceLanguage)

        // Any other failure of the sheet is shown as a sign-in error.
        handler(sheetFailingWith(GetCredentialUnknownException("broken"))).invoke(retry)
        val error = viewModel.observeState().value.last() as AuthEvent.ShowGoogleAuthError
        // The ShowGoogleAuthError event carries a UserCancelled error for this failure.
        assertTrue(error.error is UserCancelled)
    }
}
