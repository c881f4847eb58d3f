/*
 * Builds ProfileViewModel with analytics and a UserProfileUseCase over an empty store, a bare Room
 * database and a throwing profile API, then checks which navigation events its button actions
 * produce in observeState(). Editing the username needs basicInfo in the state. The test puts it
 * there directly through viewState.updateStateWith instead of loading a profile.
 */
package profile.jobs

import analytics.AnalyticsRouter
import androidx.datastore.preferences.core.Preferences
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import app.auth.session.SessionRepository
import app.database2.ProfileStore
import app.db.migrations.KeyValueStore
import app.language.NavigateToEditUsername
import app.language.NavigateToSettings
import app.language.OnEditUsernameClick
import app.language.OnSettingsClick
import app.language.ProfileViewModel
import app.language.BasicInformation
import app.profile.api.UserProfileApi
import app.profile2.ProfileRepository
import app.session.api.SessionApi
import com.google.firebase.messaging.UserProfileUseCase
import com.squareup.moshi.Moshi
import deviceid.DeviceIdProvider
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import mapping.Clock
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import sessionmapping.SessionMapper

/** The own-profile screen: where its buttons lead. */
@RunWith(RobolectricTestRunner::class)
class OwnProfileViewModelTest {
    /**
     * Reads return null or nothing and writes are dropped, so no session or profile is ever
     * stored.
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

    private val analytics = AnalyticsRouter(emptyList())
    private val session = SessionRepository(
        store, SessionMapper(Moshi.Builder().build()), unused<SessionApi>(), analytics,
        DeviceIdProvider(RuntimeEnvironment.getApplication(), store), CoroutineScope(Dispatchers.Unconfined),
    )
    private val database = object : RoomDatabase() {
        override fun createInvalidationTracker() = InvalidationTracker(this, "profile")
        override fun clearAllTables() {}
    }
    private val profiles = ProfileRepository(unused<UserProfileApi>(), session, ProfileStore(database), Clock())
    private val viewModel = ProfileViewModel(analytics, UserProfileUseCase(session, profiles, Dispatchers.Unconfined))

    @Test
    fun settingsOpensTheSettingsScreen() {
        viewModel.onAction(OnSettingsClick)
        assertEquals(listOf(NavigateToSettings), viewModel.observeState().value)
    }

    @Test
    fun theUsernameCanBeEditedOnlyOnceItExists() {
        viewModel.onAction(OnEditUsernameClick)
        // With no basicInfo, the click emits nothing: the list stays empty.
        assertEquals(emptyList<Any>(), viewModel.observeState().value)

        // updateStateWith applies the copy lambda to the current state, giving it the username
        // "ana".
        viewModel.viewState.updateStateWith { copy(basicInfo = BasicInformation("ana", null)) }
        viewModel.onAction(OnEditUsernameClick)
        // The list holds only this event, since the first click added none.
        assertEquals(listOf(NavigateToEditUsername), viewModel.observeState().value)
    }
}
