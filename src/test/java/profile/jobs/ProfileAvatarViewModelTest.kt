/*
 * Checks that dismissing ProfileAvatarViewModel emits AvatarDismissEvent.Dismiss. Also checks that
 * fetchProfileAvatar on ProfileRepositoryImpl, given an empty picture path, returns a Failure
 * carrying NetworkError.notConnected instead of throwing. Everything else is built over a store
 * with no data, a bare Room database and throwing API proxies.
 */
package profile.jobs

import actions.AvatarAction
import analytics.AnalyticsRouter
import androidx.datastore.preferences.core.Preferences
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import app.auth.session.SessionRepository
import app.database2.ProfileStore
import app.db.migrations.KeyValueStore
import app.profile.api.UserProfileApi
import app.profile.avatar.AvatarDismissEvent
import app.profile.avatar.ProfileAvatarViewModel
import app.profile2.ProfileRepository
import app.profile2.ProfileRepositoryImpl
import app.session.api.SessionApi
import com.squareup.moshi.Moshi
import deviceid.DeviceIdProvider
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.runBlocking
import mapping.Clock
import network.errors.Failure
import network.errors.NetworkError
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import sessionmapping.SessionMapper
import storage.FileManager

/** The generate-avatar screen: closing it, and an avatar from a picture that cannot be fetched. */
@RunWith(RobolectricTestRunner::class)
class ProfileAvatarViewModelTest {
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
     * FileManager gets its context by assignment after construction. The this@ label picks the
     * test's own context property rather than FileManager's.
     */
    private val avatars = ProfileRepositoryImpl(
        unused<UserProfileApi>(), FileManager().apply { this.context = this@ProfileAvatarViewModelTest.context }, store, Dispatchers.Unconfined,
    )

    @Test
    fun dismissingClosesTheScreen() {
        // The view model is built inside the test, so each test has its own.
        val viewModel = ProfileAvatarViewModel(avatars, ProfileRepository(unused(), session, ProfileStore(database), Clock()), analytics)
        viewModel.onAction(AvatarAction.DismissAction.Dismiss)
        assertEquals(listOf(AvatarDismissEvent.Dismiss), viewModel.observeState().value)
    }

    @Test
    fun aPictureThatCannotBeFetchedGivesNoAvatar() = runBlocking {
        // The empty path "" gives a failure value. If a success came back, the cast to Failure
        // would throw ClassCastException.
        val result = avatars.fetchProfileAvatar("")
        assertEquals(NetworkError.notConnected, (result as Failure).error)
    }
}
