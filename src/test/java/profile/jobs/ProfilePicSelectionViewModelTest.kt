/*
 * Builds ProfilePicSelectionViewModel with throwing proxies for the profile API, SecureStorage and
 * UserInfoApi, then checks what a selection does. State is read from viewStateHolder.stateFlow,
 * and one-shot events from observeState(). A Hidden picture is kept as selected and enables
 * submit. The Photo URL used here is not taken as the selection, and DefaultPicSelected is emitted
 * instead.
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
import app.profile.api.UserProfileApi
import app.profile2.ProfileRepository
import app.profile2.ProfileRepositoryImpl
import app.session.api.SessionApi
import auth.UserInfoApi
import com.squareup.moshi.Moshi
import deviceid.DeviceIdProvider
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import mapping.Clock
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import profile.picture.DefaultPicSelected
import profile.picture.Hidden
import profile.picture.OnPicSelected
import profile.picture.Photo
import profile.picture.ProfilePicSelectionViewModel
import sessionmapping.SessionMapper
import storage.FileManager
import storage.SecureStorage
import usecase.GetUserPictureTypesUseCase

/** The profile-picture picker: what a selection does to the screen state and its events. */
@RunWith(RobolectricTestRunner::class)
class ProfilePicSelectionViewModelTest {
    /**
     * Reads return null or nothing and writes are dropped.
     */
    private val store = object : KeyValueStore {
        override suspend fun readEntry(key: Preferences.Key<*>): Any? = null
        override fun entryFor(key: Preferences.Key<*>): Flow<Any?> = emptyFlow()
        override suspend fun writeEntry(key: Preferences.Key<*>, value: Any?) {}
        override suspend fun removeEntry(key: Preferences.Key<*>) {}
    }

    /**
     * The handler throws "unused" for every method, including equals, hashCode and toString.
     */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, _, _ -> error("unused") } as T

    private val context = RuntimeEnvironment.getApplication()
    private val analytics = AnalyticsRouter(emptyList())
    private val session = SessionRepository(
        store, SessionMapper(Moshi.Builder().build()), unused<SessionApi>(), analytics,
        DeviceIdProvider(context, store), CoroutineScope(Dispatchers.Unconfined),
    )
    private val database = object : RoomDatabase() {
        override fun createInvalidationTracker() = InvalidationTracker(this, "profile")
        override fun clearAllTables() {}
    }
    /**
     * No API, secure storage or user-info call can succeed here, so these selection paths must
     * complete without reaching any of them.
     */
    private val viewModel = ProfilePicSelectionViewModel(
        ProfileRepository(unused<UserProfileApi>(), session, ProfileStore(database), Clock()),
        GetUserPictureTypesUseCase(ProfileRepositoryImpl(unused<UserProfileApi>(), FileManager(), store, Dispatchers.Unconfined)),
        GoogleAuthRepository(context, unused<SecureStorage>(), unused<UserInfoApi>(), analytics),
        analytics,
    )

    @Test
    fun aHiddenPictureIsSelectedAndEnablesSubmit() {
        viewModel.onAction(OnPicSelected(Hidden("hidden")))
        val state = viewModel.viewStateHolder.stateFlow.value
        // The selection equals Hidden("hidden") by value, not by identity.
        assertEquals(Hidden("hidden"), state.selectedPic)
        assertTrue(state.buttonState.isEnabled)
    }

    @Test
    fun aPhotoNotFromGoogleAsksForTheGooglePictureFirst() {
        viewModel.onAction(OnPicSelected(Photo("https://example.org/me.png")))
        // This Photo is not taken as the selection: selectedPic stays null.
        assertNull(viewModel.viewStateHolder.stateFlow.value.selectedPic)
        // DefaultPicSelected is the only event, and avatarRequested stays false, so no avatar was
        // requested.
        assertEquals(listOf(DefaultPicSelected), viewModel.observeState().value)
        assertFalse(viewModel.avatarRequested)
    }
}
