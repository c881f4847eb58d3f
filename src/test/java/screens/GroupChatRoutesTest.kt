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
import androidx.lifecycle.SavedStateHandle
import androidx.room.Room
import app.auth.session.SessionRepository
import app.chat.sync.FetchGetStreamChannelsUseCase
import app.database2.ProfileStore
import app.db.migrations.KeyValueStore
import app.profile.api.UserProfileApi
import app.profile2.ProfileRepository
import app.session.api.SessionApi
import app.ui6.NewChatPickEvent
import app.ui6.NewChatPickViewModel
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
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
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
 * The NewChat route's view model (SwitchProvider 40) over the Stream Chat stand-in: "New chat" lists the
 * user's group chats and a pick opens it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = GroupChatTestApp::class, sdk = [35])
class GroupChatRoutesTest {
    private val client = ChatClient.Builder("key").service(InMemoryChatService()).build().apply {
        connectUser(User(id = "me", name = "Me"), "token").execute()
        channel("messaging", "friends").create(listOf("me", "ana"), mapOf("name" to "Friends")).execute()
    }
    private val clientUseCase = GetConnectedClientUseCase { client }

    private lateinit var db: LuziaDatabase

    private suspend fun pickViewModel(purpose: NewChatPurpose, messages: Array<String>, analytics: AnalyticsRouter): NewChatPickViewModel {
        val context = RuntimeEnvironment.getApplication()
        val entries = MutableStateFlow<Map<Preferences.Key<*>, Any?>>(emptyMap())
        val store = object : KeyValueStore {
            override suspend fun readEntry(key: Preferences.Key<*>): Any? = entries.value[key]
            override fun entryFor(key: Preferences.Key<*>): Flow<Any?> = entries.map { it[key] }
            override suspend fun writeEntry(key: Preferences.Key<*>, value: Any?) { entries.value = entries.value + (key to value) }
            override suspend fun removeEntry(key: Preferences.Key<*>) { entries.value = entries.value - key }
        }
        val moshi = Moshi.Builder().build()
        db = Room.inMemoryDatabaseBuilder(context, LuziaDatabase::class.java).allowMainThreadQueries().build()
        val unusedSessionApi = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SessionApi::class.java)) { _, _, _ -> error("unused") } as SessionApi
        val session = SessionRepository(store, SessionMapper(moshi), unusedSessionApi, AnalyticsRouter(emptyList()), DeviceIdProvider(context, store), CoroutineScope(Dispatchers.Unconfined))
        val api = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(UserProfileApi::class.java)) { _, m, _ ->
            if (m.name != "getUserProfile") error("unused")
            ApiResult.success(UserProfileDto(nickname = "Me", phoneNumber = null, email = null, utcOffset = null, schoolMates = 0, streamUserId = "me"))
        } as UserProfileApi
        store.writeEntry(SessionRepository.sessionKey, SessionMapper(moshi).encode(UserSession("a", "r", "d", "s", "u1", null)))
        val profile = UserProfileUseCase(session, ProfileRepository(api, session, ProfileStore(db), Clock()), Dispatchers.Unconfined)

        return NewChatPickViewModel(
            FetchGetStreamChannelsUseCase(clientUseCase, profile, Dispatchers.Unconfined), clientUseCase,
            SavedStateHandle(mapOf("purpose" to purpose, "messagesToShare" to messages)), analytics,
        )
    }

    @Test
    fun newChatPickOpensTheChat() = runBlocking {
        val viewModel = pickViewModel(NewChatPurpose.MESSAGE, arrayOf(), AnalyticsRouter(emptyList()))
        viewModel.load()
        assertEquals(listOf("Friends"), viewModel.state.value.channels!!.map { it.name })
        viewModel.onQueryChanged("fri")
        viewModel.onChannelClicked(viewModel.state.value.searchedChannels!!.single().id)
        assertEquals(NewChatPickEvent.OpenChat("messaging:friends"), viewModel.navigation.first())
        db.close()
    }

    /** Sharing reports the share list (with its entry point) and the submit (with the message count), then sends the messages. */
    @Test
    fun sharingReportsTheListAndTheSubmit() = runBlocking {
        val seen = mutableListOf<Pair<Any, Any>>()
        val tracker = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AnalyticsTracker::class.java)) { _, m, a ->
            if (m.name == "getConfig") ProviderType.FIREBASE else { if (m.name == "trackDeepLink" || m.name == "trackRevenue") seen.add(a[0] to a[1]); null }
        }
        val viewModel = pickViewModel(NewChatPurpose.SHARE, arrayOf("look at this"), AnalyticsRouter(listOf(tracker)))
        viewModel.load()
        viewModel.onChannelClicked("messaging:friends")
        viewModel.share()
        repeat(500) { if (viewModel.state.value.ctaLoading) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) } }
        assertEquals(NewChatPickEvent.Close, viewModel.navigation.first())
        assertEquals(listOf<Pair<Any, Any>>(ShareListAction.shareList to mapOf(AnalyticsParam.EntryPoint to NewChatPurpose.SHARE.source),
            SubmitShare.SUBMIT to mapOf(AnalyticsParam.Count to 1)), seen)
        db.close()
    }
}
