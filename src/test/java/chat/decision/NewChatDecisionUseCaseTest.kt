/*
 * Builds a real NewChatDecisionUseCase by hand from in-memory parts and checks that a user who
 * already has a chat channel gets NoChannel. The key-value store is a MutableStateFlow map, the
 * database is an in-memory Room instance and the chat client runs on InMemoryChatService. The
 * profile API is a reflective proxy that answers only getUserProfile, and any other collaborator
 * the path must not touch is a proxy that throws. The saved session and the profile's streamUserId
 * "me" match the connected chat user, who gets one channel before the decision runs.
 */
package chat.decision

import analytics.AnalyticsRouter
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.room.Room
import app.auth.session.SessionRepository
import app.chat.client.ChatRepository
import app.chat.sync.ChannelManager
import app.chat.sync.FetchGetStreamChannelsUseCase
import app.chat.sync.MessageShareUseCase
import co.landero.luzia.core.profile.data.api.model.UserProfileDto
import com.slack.eithernet.ApiResult
import app.database2.ProfileStore
import app.db.migrations.KeyValueStore
import app.profile.api.UserProfileApi
import app.profile2.ProfileRepository
import app.session.api.SessionApi
import app.sharing.api.GroupApi
import app.util.ContextHelper
import chat.channel.NoChannel
import clients.GetConnectedClientUseCase
import co.landero.fouundation.persistence.LuziaDatabase
import co.landero.luzia.foundation.networking.session.UserSession
import com.google.firebase.messaging.UserProfileUseCase
import com.squareup.moshi.Moshi
import deviceid.DeviceIdProvider
import io.getstream.chat.android.client.ChatClient
import io.getstream.chat.android.client.internal.InMemoryChatService
import io.getstream.chat.android.models.User
import java.io.File
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
import mapping.Clock
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import sessionmapping.SessionMapper
import storage.SecureKey
import storage.SecureStorage
import storage.StoreBackedCache

/** "New chat" on the friends tab: a user who already chats with someone gets the new-chat screen, not a new group. */
@RunWith(RobolectricTestRunner::class)
class NewChatDecisionUseCaseTest {
    /**
     * Robolectric's application context, which Room, DeviceIdProvider, the DataStore file and
     * ContextHelper all share.
     */
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Backing map of the fake store. Each write replaces the whole map, so collectors of entryFor
     * see every change.
     */
    private val entries = MutableStateFlow<Map<Preferences.Key<*>, Any?>>(emptyMap())
    /**
     * Reads give null for absent keys, writes add or overwrite a key, and removes drop it. Nothing
     * outlives the test instance.
     */
    private val store = object : KeyValueStore {
        override suspend fun readEntry(key: Preferences.Key<*>): Any? = entries.value[key]
        override fun entryFor(key: Preferences.Key<*>): Flow<Any?> = entries.map { it[key] }
        override suspend fun writeEntry(key: Preferences.Key<*>, value: Any?) { entries.value = entries.value + (key to value) }
        override suspend fun removeEntry(key: Preferences.Key<*>) { entries.value = entries.value - key }
    }

    /**
     * Makes a dynamic proxy for the interface T whose every method throws
     * IllegalStateException("unused"). T must be an interface, because java.lang.reflect.Proxy
     * cannot implement classes.
     */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, _, _ -> error("unused") } as T

    @Test
    fun existingChatsLeadToTheNewChatScreen() = runBlocking {
        val analytics = AnalyticsRouter(emptyList())
        val moshi = Moshi.Builder().build()
        // allowMainThreadQueries lets the database be used from runBlocking on the test thread.
        val db = Room.inMemoryDatabaseBuilder(context, LuziaDatabase::class.java).allowMainThreadQueries().build()
        // Dispatchers.Unconfined runs the repository's coroutines on the calling thread until
        // their first suspension.
        val session = SessionRepository(store, SessionMapper(moshi), unused<SessionApi>(), analytics, DeviceIdProvider(context, store), CoroutineScope(Dispatchers.Unconfined))
        val profiles = ProfileStore(db)
        // The profile server knows the user as chat user "me", with no schoolmates.
        val api = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(UserProfileApi::class.java)) { _, m, _ ->
            if (m.name != "getUserProfile") error("unused")
            ApiResult.success(UserProfileDto(nickname = "Ana", phoneNumber = null, email = null, utcOffset = null, schoolMates = 0, streamUserId = "me"))
        } as UserProfileApi
        // The session is stored in the mapper's encoded form under the repository's own key before
        // the profile use case is built, so it is present when first read.
        store.writeEntry(SessionRepository.sessionKey, SessionMapper(moshi).encode(UserSession("a", "r", "d", "s", "u1", null)))
        val profile = UserProfileUseCase(session, ProfileRepository(api, session, profiles, Clock()), Dispatchers.Unconfined)

        val client = ChatClient.Builder("key").service(InMemoryChatService()).build()
        // execute() runs the connect call synchronously, so the user is connected before any
        // channel is created.
        client.connectUser(User(id = "me"), "token").execute()
        // Creates the single channel with members "me" and "friend". Its cid, "messaging:friends",
        // is what the first assertion expects.
        client.channel("messaging", "friends").create(listOf("me", "friend"), emptyMap()).execute()
        // The use case is built from a lambda that always returns this same client.
        val clientUseCase = GetConnectedClientUseCase { client }
        val streamRepository = ChatRepository(
            context, object : SecureStorage { override fun obtainKey(key: SecureKey) = "key" }, unused<GroupApi>(),
            StoreBackedCache(PreferenceDataStoreFactory.create { File(context.filesDir, "decision.preferences_pb") }), moshi,
        )
        val textProvider = ContextHelper(context, 0)
        val decision = NewChatDecisionUseCase(
            textProvider,
            profile,
            FetchGetStreamChannelsUseCase(clientUseCase, profile, Dispatchers.Unconfined),
            ChannelManager(streamRepository, clientUseCase, analytics, MessageShareUseCase(textProvider, streamRepository, clientUseCase, analytics)),
        )

        // A separate FetchGetStreamChannelsUseCase instance, called with 1, confirms the channel
        // is visible before the decision is asked. A result that is not Success makes the cast
        // throw.
        val channels = FetchGetStreamChannelsUseCase(clientUseCase, profile, Dispatchers.Unconfined)(1)
        assertEquals(listOf("messaging:friends"), ((channels as network.errors.Success).value as List<*>).map { (it as io.getstream.chat.android.models.Channel).cid })
        // With an existing chat the decision gives NoChannel instead of starting a new group.
        assertEquals(NoChannel, decision())
        // Closes the in-memory database; this line is skipped if an assertion fails first.
        db.close()
    }
}
