/*
 * Builds NewChatViewModel by hand from real repositories over an in-memory Room database, a
 * map-backed KeyValueStore, reflective proxies for the HTTP APIs and one in-memory ChatClient
 * holding the "friends" channel. One test checks that picking the listed group emits OpenChannel
 * with the bare channel id. The other shares text to the picked group, then checks the
 * DismissEvent, the message that arrived in the channel and three analytics reports in order. Both
 * tests send onViewAction calls and wait for state or events by idling the main looper.
 */
package screens

import analytics.AnalyticsParam
import analytics.AnalyticsRouter
import analytics.ProviderType
import android.os.Looper
import app.analytics2.AnalyticsTracker
import app.chat.actions2.ShareListAction
import app.ui6.SubmitShare
import org.robolectric.Shadows.shadowOf
import androidx.datastore.preferences.core.Preferences
import androidx.room.Room
import app.auth.session.SessionRepository
import app.chat.sync.FetchGetStreamChannelsUseCase
import app.database2.ProfileStore
import app.db.migrations.KeyValueStore
import app.profile.api.UserProfileApi
import app.profile2.ProfileRepository
import app.session.api.SessionApi
import app.channel.CreateChannelUseCase
import app.chat.client.ChatRepository
import app.chat.sync.ChannelManager
import app.chat.sync.MessageShareUseCase
import app.profile2.ProfileSyncTask
import app.share.ChannelsToShareUseCase
import app.sharing.api.GroupApi
import app.ui6.AddRecipient
import app.ui6.DismissEvent
import app.ui6.NewChatViewModel
import app.ui6.OnCreate
import app.ui6.OnSendMessage
import app.ui6.OnShare
import app.ui6.OpenChannel
import app.ui6.SelectChannel
import app.util.ContextHelper
import storage.SecureStorage
import storage.SecureKey
import clients.GetConnectedClientUseCase
import co.landero.fouundation.persistence.LuziaDatabase
import co.landero.luzia.core.navigation.usersession.model.NewChatPurpose
import co.landero.luzia.core.profile.data.api.model.UserProfileDto
import co.landero.luzia.foundation.networking.session.UserSession
import com.google.firebase.messaging.UserProfileUseCase
import com.slack.eithernet.ApiResult
import com.squareup.moshi.Moshi
import deviceid.DeviceIdProvider
import io.getstream.chat.android.client.ChatClient
import io.getstream.chat.android.client.internal.InMemoryChatService
import io.getstream.chat.android.models.Message
import io.getstream.chat.android.models.User
import io.getstream.result.Result
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
import mapping.Clock
import sessionmapping.SessionMapper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment

/**
 * The NewChat route's view model (SwitchProvider 40) over the Stream Chat stand-in: "New chat" lists
 * the user's group chats and a pick opens it; sharing sends the messages to the picked chats.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = GroupChatTestApp::class, sdk = [35])
class GroupChatRoutesTest {
    /**
     * Runs when the test instance is created, so each test starts with a freshly connected user
     * "me" and one channel whose members are me and ana.
     */
    private val client = ChatClient.Builder("key").service(InMemoryChatService()).build().apply {
        connectUser(User(id = "me", name = "Me"), "token").execute()
        channel("messaging", "friends").create(listOf("me", "ana"), mapOf("name" to "Friends")).execute()
    }
    private val clientUseCase = GetConnectedClientUseCase { client }

    /**
     * Assigned inside newChatViewModel, so each test must call it before using or closing db.
     */
    private lateinit var db: LuziaDatabase

    private fun newChatViewModel(analytics: AnalyticsRouter): NewChatViewModel {
        val context = RuntimeEnvironment.getApplication()
        // Every write or removal replaces the whole map, and entryFor maps each new map to one
        // key's value.
        val entries = MutableStateFlow<Map<Preferences.Key<*>, Any?>>(emptyMap())
        val store = object : KeyValueStore {
            override suspend fun readEntry(key: Preferences.Key<*>): Any? = entries.value[key]
            override fun entryFor(key: Preferences.Key<*>): Flow<Any?> = entries.map { it[key] }
            override suspend fun writeEntry(key: Preferences.Key<*>, value: Any?) {
                entries.value = entries.value + (key to value)
            }
            override suspend fun removeEntry(key: Preferences.Key<*>) { entries.value = entries.value - key }
        }
        val moshi = Moshi.Builder().build()
        // allowMainThreadQueries lifts Room's refusal to query on the main thread, which is where
        // the looper idling below runs queued work.
        db = Room.inMemoryDatabaseBuilder(context, LuziaDatabase::class.java).allowMainThreadQueries().build()
        // Any call on such a proxy throws IllegalStateException, so a test fails at once if code
        // reaches an API it was not meant to use.
        fun <T> unused(type: Class<T>): T =
            type.cast(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(type)) { _, _, _ -> error("unused") })
        val session = SessionRepository(store, SessionMapper(moshi), unused(SessionApi::class.java),
            AnalyticsRouter(emptyList()), DeviceIdProvider(context, store), CoroutineScope(Dispatchers.Unconfined))
        // Answers only getUserProfile, with a profile whose streamUserId matches the connected
        // client's user "me". Any other method throws.
        val api = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(UserProfileApi::class.java)) { _, m, _ ->
            if (m.name != "getUserProfile") error("unused")
            ApiResult.success(UserProfileDto(nickname = "Me", phoneNumber = null, email = null, utcOffset = null,
                schoolMates = 0, streamUserId = "me"))
        } as UserProfileApi
        val user = SessionMapper(moshi).encode(UserSession("a", "r", "d", "s", "u1", null))
        // runBlocking is needed because writeEntry suspends. The store updates its map
        // synchronously, so the session is readable under SessionRepository.sessionKey as soon as
        // the call returns.
        runBlocking { store.writeEntry(SessionRepository.sessionKey, user) }
        val profiles = ProfileRepository(api, session, ProfileStore(db), Clock())
        val profile = UserProfileUseCase(session, profiles, Dispatchers.Unconfined)
        // Returns the same value for every key requested.
        val secure = object : SecureStorage { override fun obtainKey(key: SecureKey) = "key" }
        val streamRepository = ChatRepository(context, secure, unused(GroupApi::class.java), store, moshi)
        val share = MessageShareUseCase(ContextHelper(context, 0), streamRepository, clientUseCase, analytics)
        // streamRepository, clientUseCase and analytics are shared by share, channels and the view
        // model, so reports from every layer reach the one router.
        val channels = ChannelManager(streamRepository, clientUseCase, analytics, share)
        val fetch = FetchGetStreamChannelsUseCase(clientUseCase, profile, Dispatchers.Unconfined)
        val groups = ChannelsToShareUseCase(fetch)
        val create = CreateChannelUseCase(channels)
        val sync = ProfileSyncTask(profiles)
        return NewChatViewModel(profiles, groups, create, sync, analytics, share, channels, ContextHelper(context, 0))
    }

    private fun idleUntil(done: () -> Boolean) {
        // Checks the condition up to 500 times, and while it is false idles the main looper and
        // sleeps 10 ms, so a wait is capped near 5 s of sleep. After success the remaining rounds
        // do nothing. It never fails by itself; the assertion after it does.
        repeat(500) { if (!done()) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) } }
    }

    @Test
    fun newChatPickOpensTheChat() {
        val viewModel = newChatViewModel(AnalyticsRouter(emptyList()))
        viewModel.onViewAction(OnCreate(NewChatPurpose.MESSAGE, emptyList()))
        idleUntil { viewModel.stateStore.state.value.searchedChannels != null }
        // single() throws unless exactly one channel is listed, so no other group may show up.
        val friends = viewModel.stateStore.state.value.searchedChannels!!.single()
        assertEquals("Friends", friends.name)
        viewModel.onViewAction(OnSendMessage(friends))
        idleUntil { viewModel.observeState().value.isNotEmpty() }
        // OpenChannel carries the bare id "friends", not the cid.
        assertEquals(listOf(OpenChannel("friends")), viewModel.observeState().value)
        db.close()
    }

    /** Sharing reports the share list, the added recipient and the submit, then sends the messages and closes. */
    @Test
    fun sharingReportsTheListAndTheSubmit() {
        val seen = mutableListOf<Pair<Any, Any>>()
        // Answers getConfig with FIREBASE and records the first two arguments of each
        // trackDeepLink and trackRevenue call. Every other call returns null.
        val tracker = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AnalyticsTracker::class.java)) { _, m, a ->
            if (m.name == "getConfig") ProviderType.FIREBASE
            else { if (m.name == "trackDeepLink" || m.name == "trackRevenue") seen.add(a[0] to a[1]); null }
        }
        val viewModel = newChatViewModel(AnalyticsRouter(listOf(tracker)))
        // The SHARE purpose with one text, which the sent message must end with.
        viewModel.onViewAction(OnCreate(NewChatPurpose.SHARE, listOf("look at this")))
        idleUntil { viewModel.stateStore.state.value.searchedChannels != null }
        viewModel.onViewAction(SelectChannel(viewModel.stateStore.state.value.searchedChannels!!.single()))
        viewModel.onViewAction(OnShare)
        idleUntil { viewModel.observeState().value.isNotEmpty() }
        assertEquals(listOf(DismissEvent), viewModel.observeState().value)
        // The channel is read back from the same client to see what the share actually posted.
        val friends = client.channel("messaging", "friends").query().execute() as Result.Success
        val shared = friends.value.messages.single().text
        // Only the end of the message is checked: the shared text follows a blank line after
        // whatever the share puts before it.
        assertEquals(true, shared.endsWith("\n\nlook at this"))
        // The expected order is opening the list, adding the group as a recipient, then
        // submitting. Count 1 matches the single channel selected.
        val expected = listOf<Pair<Any, Any>>(
            ShareListAction.shareList to mapOf(AnalyticsParam.EntryPoint to NewChatPurpose.SHARE.source),
            AddRecipient to mapOf(AnalyticsParam.Type to "group"),
            SubmitShare.SUBMIT to mapOf(AnalyticsParam.Count to 1),
        )
        assertEquals(expected, seen)
        db.close()
    }
}
