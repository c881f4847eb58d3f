/*
 * Robolectric tests for ProfileFillViewModel and ProfilePicSelectionViewModel, built from real
 * repositories over in-memory fakes. store reads nothing and drops writes. unused() returns an
 * interface proxy that throws on any call, so a test fails loudly if a path reaches a collaborator
 * it should not. Dispatchers.Unconfined runs coroutine work inline, which lets state be checked
 * right after each onAction. The wizard tests move forward with RetryAction and back with
 * DismissAction, and the picture test makes every API call return HTTP 500.
 */
package profile.jobs

import analytics.AnalyticsRouter
import androidx.datastore.preferences.core.Preferences
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import app.auth.google2.GoogleAuthRepository
import app.auth.session.SessionRepository
import app.database2.ProfileStore
import app.db.migrations.KeyValueStore
import app.onboarding3.AvatarSheetAction
import app.onboarding3.ProfileFillViewModel
import app.onboarding3.OnCreate
import app.onboarding3.ProfileFillWizardViewAction
import app.onboarding3.ProfileFillWizardViewEvent
import app.profile.api.UserProfileApi
import app.profile2.ProfileRepository
import app.profile2.ProfileRepositoryImpl
import app.session.api.SessionApi
import co.landero.luzia.core.navigation.usersession.model.ProfileFillPolicy
import com.google.firebase.messaging.UserProfileUseCase
import com.squareup.moshi.Moshi
import deviceid.DeviceIdProvider
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import mapping.Clock
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import profile.picture.Hidden
import profile.picture.ProfilePicSelectionViewModel
import retrofit2.Response
import sessionmapping.SessionMapper
import storage.FileManager
import usecase.GetUserPictureTypesUseCase

/**
 * Move to src/test/java/profile/jobs once app/onboarding3/ProfileFillViewModel.kt is in the build
 * (it compiles with kc; profile helper, 05:00).
 */
@RunWith(RobolectricTestRunner::class)
class ProfileWizardViewModelTest {
    /**
     * Reads return null and entryFor emits nothing. Writes and removals are dropped.
     */
    private val store = object : KeyValueStore {
        override suspend fun readEntry(key: Preferences.Key<*>): Any? = null
        override fun entryFor(key: Preferences.Key<*>): Flow<Any?> = emptyFlow()
        override suspend fun writeEntry(key: Preferences.Key<*>, value: Any?) {}
        override suspend fun removeEntry(key: Preferences.Key<*>) {}
    }

    /**
     * The reified T gives the interface to proxy. Any method call, including toString, throws
     * IllegalStateException("unused").
     */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, _, _ -> error("unused") } as T

    /**
     * SessionApi is a throwing proxy, analytics has no sinks, and work runs on an unconfined
     * scope.
     */
    private val session = SessionRepository(
        store, SessionMapper(Moshi.Builder().build()), unused<SessionApi>(), AnalyticsRouter(emptyList()),
        DeviceIdProvider(RuntimeEnvironment.getApplication(), store), CoroutineScope(Dispatchers.Unconfined),
    )
    /**
     * A minimal RoomDatabase subclass whose invalidation tracker watches the table name "profile".
     * clearAllTables does nothing.
     */
    private val database = object : RoomDatabase() {
        override fun createInvalidationTracker() = InvalidationTracker(this, "profile")
        override fun clearAllTables() {}
    }
    /**
     * Any UserProfileApi call made through this repository throws.
     */
    private val profiles = ProfileRepository(unused<UserProfileApi>(), session, ProfileStore(database), Clock())

    @Test
    fun nextAndBackMoveThroughTheScreens() {
        val viewModel = ProfileFillViewModel(AnalyticsRouter(emptyList()), UserProfileUseCase(session, profiles, Dispatchers.Unconfined))
        // idleMainLooper runs the work OnCreate posts to the main thread before the state is read.
        viewModel.onAction(OnCreate(ProfileFillPolicy.PROFILE_FILL))
        ShadowLooper.idleMainLooper()
        val first = viewModel.stateStore.stateFlow.value
        assertTrue(first.canLoadScreen)
        assertFalse(first.canGoBack)
        assertEquals(AvatarSheetAction.CLOSE, first.topIcon)

        // RetryAction moves to screens[1], so PROFILE_FILL must have at least two screens.
        viewModel.onAction(ProfileFillWizardViewAction.RetryAction)
        val second = viewModel.stateStore.stateFlow.value
        assertEquals(first.screens[1], second.currentScreen)
        assertTrue(second.canGoBack)

        // DismissAction returns to screens[0].
        viewModel.onAction(ProfileFillWizardViewAction.DismissAction)
        assertEquals(first.screens[0], viewModel.stateStore.stateFlow.value.currentScreen)
    }

    @Test
    fun guestFillNextPastTheLastScreenCompletesTheWizard() {
        val viewModel = ProfileFillViewModel(AnalyticsRouter(emptyList()), UserProfileUseCase(session, profiles, Dispatchers.Unconfined))
        viewModel.onAction(OnCreate(ProfileFillPolicy.GUEST_FILL))
        // With n screens, n−1 advances reach the last one and the n-th goes past it. Example: 3
        // screens means 2 moves, then completion.
        repeat(viewModel.stateStore.stateFlow.value.screens.size) { viewModel.onAction(ProfileFillWizardViewAction.RetryAction) }
        // Completion is emitted as a one-off event, not as screen state.
        assertTrue(ProfileFillWizardViewEvent.WizardCompleted in viewModel.observeState().value)
    }

    @Test
    fun aFailedPictureSaveDoesNotEndThePictureStep() {
        // Every API method returns an HTTP 500 response with body "{}".
        val failing = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(UserProfileApi::class.java)) { _, _, _ ->
            Response.error<Unit>(500, "{}".toResponseBody()) } as UserProfileApi
        // Both repositories use the failing API. GoogleAuthRepository gets two throwing
        // collaborators.
        val pictures = ProfilePicSelectionViewModel(ProfileRepository(failing, session, ProfileStore(database), Clock()),
            GetUserPictureTypesUseCase(ProfileRepositoryImpl(failing, FileManager(), store, Dispatchers.Unconfined)),
            GoogleAuthRepository(RuntimeEnvironment.getApplication(), unused(), unused(), AnalyticsRouter(emptyList())), AnalyticsRouter(emptyList()))
        // A Hidden picture is selected so that submit has something to save.
        pictures.updateState { it.copy(selectedPic = Hidden("")) }
        pictures.submit()
        ShadowLooper.idleMainLooper()
        // After the failed save, the button is no longer loading and no event has been emitted, so
        // the step stays open.
        assertFalse(pictures.viewStateHolder.stateFlow.value.buttonState.isLoading)
        assertTrue(pictures.observeState().value.isEmpty())
    }
}
