/*
 * Tests ProfileNameViewModel with real SessionRepository, ProfileRepository and UserProfileUseCase
 * instances. They are fed by a key-value store that forgets everything, an empty Room database,
 * and reflection proxies for the two APIs. Only updateProfile answers, with whatever the answer
 * field holds; every other API call throws with its method name, so an unexpected request fails
 * loudly. Unconfined dispatchers let saveName finish before the assertions run.
 */
package app.lambda

import analytics.AnalyticsRouter
import androidx.datastore.preferences.core.Preferences
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import app.auth.session.SessionRepository
import app.database2.ProfileStore
import app.db.migrations.KeyValueStore
import app.profile.api.UserProfileApi
import app.profile2.ProfileRepository
import app.session.api.SessionApi
import co.landero.luzia.core.profile.data.api.model.UserProfileDto
import co.landero.luzia.core.profile.data.api.model.UserProfileUpdateRequest
import com.google.firebase.messaging.UserProfileUseCase
import com.slack.eithernet.ApiResult
import com.squareup.moshi.Moshi
import deviceid.DeviceIdProvider
import java.io.IOException
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import mapping.Clock
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import sessionmapping.SessionMapper

/** The profile wizard's NAME step: the name's rules and saves the API refuses or takes. */
@RunWith(RobolectricTestRunner::class)
class ProfileNameViewModelTest {
    /**
     * Reads are always null and writes are dropped, so no session or profile state carries between
     * calls.
     */
    private val store = object : KeyValueStore {
        override suspend fun readEntry(key: Preferences.Key<*>): Any? = null
        override fun entryFor(key: Preferences.Key<*>): Flow<Any?> = flowOf(null)
        override suspend fun writeEntry(key: Preferences.Key<*>, value: Any?) {}
        override suspend fun removeEntry(key: Preferences.Key<*>) {}
    }

    /**
     * A java.lang.reflect.Proxy implementing T that routes each call, by method name and raw
     * arguments, to answer. A suspend method receives its continuation as the last argument, and
     * returning a plain value makes it complete at once without suspending.
     */
    private inline fun <reified T> api(crossinline answer: (String, Array<Any?>) -> Any?): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, m, a -> answer(m.name, a) } as T
    /**
     * Network failure by default, so a save is refused unless a test replaces this.
     */
    private var answer: ApiResult<*, *> = ApiResult.networkFailure(IOException("offline"))
    private var sent: UserProfileUpdateRequest? = null

    private val analytics = AnalyticsRouter(emptyList())
    private val session = SessionRepository(
        store, SessionMapper(Moshi.Builder().build()), api<SessionApi> { n, _ -> error(n) }, analytics,
        DeviceIdProvider(RuntimeEnvironment.getApplication(), store), CoroutineScope(Dispatchers.Unconfined),
    )
    /**
     * A RoomDatabase with no tables, enough only for ProfileStore to be built.
     */
    private val database = object : RoomDatabase() {
        override fun createInvalidationTracker() = InvalidationTracker(this, "profile")
        override fun clearAllTables() {}
    }
    private val profiles = ProfileRepository(
        api<UserProfileApi> { n, a -> if (n == "updateProfile") answer.also { sent = a[0] as UserProfileUpdateRequest } else error(n) },
        session, ProfileStore(database), Clock(),
    )
    private val viewModel = ProfileNameViewModel(analytics, UserProfileUseCase(session, profiles, Dispatchers.Unconfined), profiles)

    @Test
    fun anEmptyNameShowsTheErrorAndDisablesTheButton() {
        viewModel.handleAction(OnNameChanged(""))
        // An empty name shows the error and disables the button in the same state.
        assertTrue(viewModel.viewState.stateFlow.value.showError)
        assertFalse(viewModel.viewState.stateFlow.value.buttonState.isEnabled)

        viewModel.handleAction(OnNameChanged("Ana"))
        assertEquals("Ana", viewModel.viewState.stateFlow.value.name)
        assertFalse(viewModel.viewState.stateFlow.value.showError)
        assertTrue(viewModel.viewState.stateFlow.value.buttonState.isEnabled)
    }

    @Test
    fun aRefusedSaveStopsLoadingAndSendsNoDone() {
        viewModel.handleAction(OnNameChanged("Ana"))
        // With the default network failure the update is refused.
        viewModel.saveName()
        assertFalse(viewModel.viewState.stateFlow.value.buttonState.isLoading)
        // No event at all, in particular no LoadingState.Done.
        assertTrue(viewModel.observeState().value.isEmpty())
    }

    @Test
    fun aSavedNameSendsDone() {
        answer = ApiResult.success(UserProfileDto(nickname = "Ana", phoneNumber = null, email = null, utcOffset = null))
        viewModel.handleAction(OnNameChanged("Ana"))
        viewModel.saveName()
        // The typed name goes out as displayName.
        assertEquals("Ana", sent?.displayName)
        assertEquals(listOf(LoadingState.Done), viewModel.observeState().value)
    }
}
