/*
 * Builds AccountViewModel from real collaborators over a store that holds nothing, a bare Room
 * database, and interface proxies that throw on any call, so any path that reaches an unprovided
 * service fails. One-shot events are read as a list from observeState().value. Screen state is
 * read by reflection from the private stateHolder field. The last test swaps in a profile API that
 * always reports a network failure.
 */
package profile.jobs

import account.AccountViewModel
import account.ConfirmUsernameClicked
import account.NavigateBackClickedEvent
import account.NavigateBackEvent
import account.ShowToastEvent
import analytics.AnalyticsRouter
import androidx.datastore.preferences.core.Preferences
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import app.auth.google2.GoogleAuthRepository
import app.auth.session.SessionRepository
import app.chat.client.ChatRepository
import app.database.RewardsDao
import app.database2.ProfileStore
import app.db.migrations.KeyValueStore
import app.drafts.DraftQueries
import app.featureflags.FeatureFlagResolver
import app.gamification.GamificationAdapter
import app.message.MessageDao
import app.profile.api.UserProfileApi
import app.profile2.ProfileRepository
import app.profile2.ProfileRepositoryImpl
import app.session.api.SessionApi
import cache.ClearUserCacheUseCase
import com.google.firebase.messaging.UserProfileUseCase
import com.slack.eithernet.ApiResult
import com.squareup.moshi.Moshi
import deviceid.DeviceIdProvider
import java.io.IOException
import gamification.GamificationRepository
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import mapping.Clock
import media.MediaFileProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import sessionmapping.SessionMapper
import storage.FileManager

/** The settings (account) screen: closing it, a blank username, which is refused before any request, and a failed update. */
@RunWith(RobolectricTestRunner::class)
class AccountViewModelTest {
    /**
     * readEntry gives null and entryFor emits nothing, so SessionRepository finds no session, and
     * writes are dropped.
     */
    private val store = object : KeyValueStore {
        override suspend fun readEntry(key: Preferences.Key<*>): Any? = null
        override fun entryFor(key: Preferences.Key<*>): Flow<Any?> = emptyFlow()
        override suspend fun writeEntry(key: Preferences.Key<*>, value: Any?) {}
        override suspend fun removeEntry(key: Preferences.Key<*>) {}
    }

    /**
     * The reified T fixes the interface at each call site. A java.lang.reflect.Proxy also routes
     * equals, hashCode and toString to the handler, so even those throw.
     */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, _, _ -> error("unused") } as T

    private val context = RuntimeEnvironment.getApplication()
    private val analytics = AnalyticsRouter(emptyList())
    /**
     * Unconfined starts coroutines on the caller's thread, so work launched by onAction runs up to
     * its first real suspension before onAction returns, and assertions can follow at once.
     */
    private val scope = CoroutineScope(Dispatchers.Unconfined)
    private val session = SessionRepository(
        store, SessionMapper(Moshi.Builder().build()), unused<SessionApi>(), analytics, DeviceIdProvider(context, store), scope,
    )
    /**
     * No builder is used: only an invalidation tracker over table "profile" is supplied, and
     * clearAllTables does nothing.
     */
    private val database = object : RoomDatabase() {
        override fun createInvalidationTracker() = InvalidationTracker(this, "profile")
        override fun clearAllTables() {}
    }
    private val profiles = ProfileRepository(unused<UserProfileApi>(), session, ProfileStore(database), Clock())
    private val viewModel = viewModel(profiles)

    /**
     * Takes the ProfileRepository as a parameter so the failure test can supply one with a
     * different API. The store, session, database and analytics stay shared.
     */
    private fun viewModel(profiles: ProfileRepository) = AccountViewModel(
        GoogleAuthRepository(context, unused(), unused(), analytics),
        UserProfileUseCase(session, profiles, Dispatchers.Unconfined),
        profiles,
        analytics,
        MessageDao(database),
        session,
        ProfileRepositoryImpl(unused<UserProfileApi>(), FileManager(), store, Dispatchers.Unconfined),
        ChatRepository(context, unused(), unused(), store, Moshi.Builder().build()),
        ClearUserCacheUseCase(context, scope, Dispatchers.Unconfined),
        app.chat.store.DeleteAccountUseCase(profiles, session, GamificationAdapter(RewardsDao(database))),
        store,
        unused(),
        DraftQueries(database),
        GamificationRepository(GamificationAdapter(RewardsDao(database)), unused(), analytics,
            FeatureFlagResolver(emptyList(), MediaFileProvider(0), Dispatchers.Unconfined)),
    )

    @Test
    fun backClosesTheScreen() {
        viewModel.onAction(NavigateBackClickedEvent.INSTANCE)
        // The back click yields exactly one event, NavigateBackEvent.
        assertEquals(listOf(NavigateBackEvent), viewModel.observeState().value)
    }

    @Test
    fun aBlankUsernameIsFlaggedWithoutARequest() {
        // The profile API is a stand-in that fails on any call: a request would fail the test.
        viewModel.onAction(ConfirmUsernameClicked("  "))
        // The field is looked up by its name, so renaming stateHolder breaks this at run time, not
        // at compile time.
        val state = Class.forName("account.AccountViewModel").getDeclaredField("stateHolder").apply { isAccessible = true }
            .get(viewModel) as app.challenges.DataStoreStateHolder<*>
        // Two spaces count as blank. The flag is set, and no request was made, because the
        // throwing API would have failed the test.
        assertEquals(true, (state.stateFlow.value as account.AccountViewState).errorUsernameEmpty)
    }

    @Test
    fun aFailedUsernameUpdateStopsLoading() {
        // Every method of this API returns ApiResult.networkFailure wrapping an IOException,
        // whatever its arguments.
        val offline = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(UserProfileApi::class.java)) { _, _, _ ->
            ApiResult.networkFailure(IOException("offline"))
        } as UserProfileApi
        val viewModel = viewModel(ProfileRepository(offline, session, ProfileStore(database), Clock()))
        viewModel.onAction(ConfirmUsernameClicked("maria"))
        assertEquals(listOf(ShowToastEvent), viewModel.observeState().value)
        val state = Class.forName("account.AccountViewModel").getDeclaredField("stateHolder").apply { isAccessible = true }
            .get(viewModel) as app.challenges.DataStoreStateHolder<*>
        // After the failure the only event is ShowToastEvent, and loading is back to false.
        assertEquals(false, (state.stateFlow.value as account.AccountViewState).loading)
    }
}
