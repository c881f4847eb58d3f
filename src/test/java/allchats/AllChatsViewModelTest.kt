/*
 * Builds AllChatsViewModel on real repositories over an in-memory Room database and an empty
 * key-value store. Every network API is a proxy that fails when called, so the test passes only
 * while tab setup and the two actions stay local.
 */
package allchats

import analytics.AnalyticsRouter
import android.os.Looper
import androidx.datastore.preferences.core.Preferences
import androidx.room.Room
import app.auth.session.SessionRepository
import app.database2.ProfileStore
import app.db.migrations.KeyValueStore
import app.featureflags.FeatureFlagResolver
import app.gamification.GamificationAdapter
import app.profile.api.UserProfileApi
import app.profile2.ProfileRepository
import app.rewards.RewardsApi
import app.rewards.ui.RewardsCarouselMapper
import app.session.api.SessionApi
import co.landero.fouundation.persistence.LuziaDatabase
import com.google.firebase.messaging.UserProfileUseCase
import com.squareup.moshi.Moshi
import deviceid.DeviceIdProvider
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
import org.robolectric.Shadows.shadowOf
import sessionmapping.SessionMapper

/** The all-chats tab: selecting it fills the tabs; its two plain actions become screen events. */
@RunWith(RobolectricTestRunner::class)
class AllChatsViewModelTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Reads return nothing and writes are dropped, so the session and device id start without
     * stored values.
     */
    private val store = object : KeyValueStore {
        override suspend fun readEntry(key: Preferences.Key<*>): Any? = null
        override fun entryFor(key: Preferences.Key<*>): Flow<Any?> = emptyFlow()
        override suspend fun writeEntry(key: Preferences.Key<*>, value: Any?) {}
        override suspend fun removeEntry(key: Preferences.Key<*>) {}
    }

    /**
     * Proxy for any interface whose every call, including toString and equals, throws
     * IllegalStateException with the message unused.
     */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, _, _ -> error("unused") } as T

    private val analytics = AnalyticsRouter(emptyList())
    /**
     * Main-thread queries are allowed because Robolectric runs the test and the idled main looper
     * on the same thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(context, LuziaDatabase::class.java).allowMainThreadQueries().build()
    private val session = SessionRepository(
        store, SessionMapper(Moshi.Builder().build()), unused<SessionApi>(), analytics,
        DeviceIdProvider(context, store), CoroutineScope(Dispatchers.Unconfined),
    )
    /**
     * The profile repository reads through the session and a store on the same database; its API
     * proxy must stay uncalled.
     */
    private val profiles = ProfileRepository(unused<UserProfileApi>(), session, ProfileStore(db), Clock())

    private fun viewModel() = AllChatsViewModel(
        analytics,
        TabsMapper(context),
        GamificationRepository(GamificationAdapter(db.getRewardDao()), unused<RewardsApi>(), analytics,
            FeatureFlagResolver(emptyList(), MediaFileProvider(0), Dispatchers.Unconfined)),
        UserProfileUseCase(session, profiles, Dispatchers.Unconfined),
        RewardsCarouselMapper(FeatureFlagResolver(emptyList(), MediaFileProvider(0), Dispatchers.Unconfined)),
    )

    @Test
    fun selectingTheTabListsTheChatsTabAndActionsBecomeEvents() {
        val viewModel = viewModel()
        viewModel.onAction(ActionEvent(comesFromBottomBar = true))
        // Runs any work queued on the paused main looper, so the state read below reflects the
        // action.
        shadowOf(Looper.getMainLooper()).idle()

        val state = viewModel.state.stateFlow.value
        assertEquals(listOf(TabModel(ChatTab.LUZIA_CHATS, "Chats")), state.tabs)
        assertEquals(ChatTab.LUZIA_CHATS, state.selectedTab)
        assertEquals(true, viewModel.comesFromBottomBar)

        // DefaultStorage and DateRange are what streakAction gives for an active and a disabled
        // streak; each becomes one screen event.
        viewModel.onAction(DefaultStorage)
        viewModel.onAction(DateRange)
        // observeState holds every emitted event, so the list shows both events and their order,
        // AttachmentPanelUtils then ActionReceiver.
        assertEquals(listOf(AttachmentPanelUtils, ActionReceiver), viewModel.observeState().value)
        db.close()
    }
}
