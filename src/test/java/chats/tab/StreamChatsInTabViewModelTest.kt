/*
 * Builds StreamChatsInTabViewModel from hand-made parts and checks how it handles actions and
 * events. Its state is a list of pending navigation events: actions append events, handleEvent
 * removes the one handled, and ChatsScreenShown must add nothing when there is no profile. The
 * store always reads null, so no session and therefore no profile exists. Collaborators that must
 * not be reached are throwing proxies. Each viewModel() call makes a fresh in-memory chat client
 * connected as "me", with no channels.
 */
package chats.tab

import analytics.AnalyticsRouter
import android.os.Looper
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.room.Room
import app.auth.session.SessionRepository
import app.chat.client.ChatRepository
import app.chat.sync.ChannelManager
import app.chat.sync.FetchGetStreamChannelsUseCase
import app.chat.sync.MessageShareUseCase
import app.database2.ProfileStore
import app.db.migrations.KeyValueStore
import app.featureflags.FeatureFlagResolver
import app.gamification.GamificationAdapter
import app.profile.api.UserProfileApi
import app.profile2.ProfileRepository
import app.rewards.RewardsApi
import app.rewards.ui.RewardsCarouselMapper
import app.session.api.SessionApi
import app.sharing.api.GroupApi
import app.util.ContextHelper
import chat.decision.NewChatDecisionUseCase
import clients.GetConnectedClientUseCase
import co.landero.fouundation.persistence.LuziaDatabase
import com.google.firebase.messaging.UserProfileUseCase
import com.squareup.moshi.Moshi
import deviceid.DeviceIdProvider
import gamification.GamificationRepository
import io.getstream.chat.android.client.ChatClient
import io.getstream.chat.android.client.internal.InMemoryChatService
import io.getstream.chat.android.models.User
import java.io.File
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import mapping.Clock
import media.MediaFileProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import sessionmapping.SessionMapper
import storage.SecureKey
import storage.SecureStorage
import storage.StoreBackedCache

/** The friends (chats) tab: its taps become navigation events; without a profile "new chat" decides nothing. */
@RunWith(RobolectricTestRunner::class)
class StreamChatsInTabViewModelTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * An always-empty store: reads and entryFor give null, and writes and removes are dropped, so
     * the session repository never finds a saved session.
     */
    private val store = object : KeyValueStore {
        override suspend fun readEntry(key: Preferences.Key<*>): Any? = null
        override fun entryFor(key: Preferences.Key<*>): Flow<Any?> = flowOf(null)
        override suspend fun writeEntry(key: Preferences.Key<*>, value: Any?) {}
        override suspend fun removeEntry(key: Preferences.Key<*>) {}
    }

    /**
     * Proxy for the interface T that throws IllegalStateException("unused") from every method; T
     * must be an interface.
     */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, _, _ -> error("unused") } as T

    private val analytics = AnalyticsRouter(emptyList())
    /**
     * JUnit makes a new instance per test method, so each test gets its own in-memory database,
     * which it closes at the end.
     */
    private val db = Room.inMemoryDatabaseBuilder(context, LuziaDatabase::class.java).allowMainThreadQueries().build()
    private val session = SessionRepository(
        store, SessionMapper(Moshi.Builder().build()), unused<SessionApi>(), analytics,
        DeviceIdProvider(context, store), CoroutineScope(Dispatchers.Unconfined),
    )
    /**
     * The profile API is a throwing proxy, and with no session stored the test expects it never to
     * be called.
     */
    private val profile = UserProfileUseCase(session, ProfileRepository(unused<UserProfileApi>(), session, ProfileStore(db), Clock()), Dispatchers.Unconfined)
    private val flags = FeatureFlagResolver(emptyList(), MediaFileProvider(0), Dispatchers.Unconfined)

    /**
     * Wires the decision use case the same way as NewChatDecisionUseCaseTest, except that no
     * channel is created. It shares flags, profile, analytics and db with the fields above.
     */
    private fun viewModel(): StreamChatsInTabViewModel {
        val client = ChatClient.Builder("key").service(InMemoryChatService()).build()
        client.connectUser(User(id = "me"), "token").execute()
        val clientUseCase = GetConnectedClientUseCase { client }
        val streamRepository = ChatRepository(
            context,
            object : SecureStorage { override fun obtainKey(key: SecureKey) = "key" },
            unused<GroupApi>(),
            StoreBackedCache(PreferenceDataStoreFactory.create { File(context.filesDir, "tab.preferences_pb") }),
            Moshi.Builder().build(),
        )
        val textProvider = ContextHelper(context, 0)
        val decision = NewChatDecisionUseCase(
            textProvider,
            profile,
            FetchGetStreamChannelsUseCase(clientUseCase, profile, Dispatchers.Unconfined),
            ChannelManager(streamRepository, clientUseCase, analytics, MessageShareUseCase(textProvider, streamRepository, clientUseCase, analytics)),
        )
        // The rewards API is a throwing proxy, so building the viewModel and handling the actions
        // below must not call it.
        return StreamChatsInTabViewModel(
            flags, profile, analytics, decision,
            GamificationRepository(GamificationAdapter(db.getRewardDao()), unused<RewardsApi>(), analytics, flags),
            RewardsCarouselMapper(flags),
        )
    }

    @Test
    fun tapsBecomeEventsAndNewChatWithoutProfileDecidesNothing() {
        val viewModel = viewModel()
        // Each action appends its event in call order: DorreRelTapped adds OpenDorreRel, then
        // ProfileFillTapped adds OpenSignup.
        viewModel.handleAction(DorreRelTapped)
        viewModel.handleAction(ProfileFillTapped)
        assertEquals(listOf(OpenDorreRel, OpenSignup), viewModel.observeState().value)

        // Handling OpenDorreRel with an empty callback removes just that event and leaves
        // OpenSignup.
        runBlocking { viewModel.handleEvent(OpenDorreRel) {} }
        assertEquals(listOf(OpenSignup), viewModel.observeState().value)

        // Without a profile the getter yields null instead of a decision.
        assertNull(runBlocking { viewModel.getNewChatDecisionUseCase() })
        viewModel.handleAction(ChatsScreenShown)
        // Drains the looper so any work the action posts finishes before the check; the list must
        // still hold only OpenSignup.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(OpenSignup), viewModel.observeState().value)
        db.close()
    }
}
