/*
 * Runs the dependency graph that RouteTestApp builds against the stub server held by the
 * RouteTestSettings rule. Every test first creates a guest session through the graph's session
 * repository. It then reaches a repository, API or use case through the graph and checks what the
 * server stored or returned. The three cases are: loading a personality by id, uploading a push
 * token and then having PushTokenManager remove it, and listing a group channel created on an
 * in-memory chat service.
 */
package stubserver

import app.db.migrations.KeyValueStore
import app.di.AppComponent
import app.lannotor.PersonalityRepository
import app.chat.sync.FetchGetStreamChannelsUseCase
import app.util.ContextHelper
import channel.RouteTestApp
import channel.RouteTestSettings
import clients.GetConnectedClientUseCase
import co.landero.luzia.foundation.networking.session.model.CreateTokenResponse
import co.landero.luzia.core.notifications.core.data.api.UpdatePushTokenRequest
import com.google.firebase.messaging.UserProfileUseCase
import io.getstream.chat.android.client.ChatClient
import io.getstream.chat.android.client.internal.InMemoryChatService
import io.getstream.chat.android.models.Channel
import io.getstream.chat.android.models.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import messaging.PushTokenManager
import network.errors.Success
import notifications.api.PushTokenApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import pushtoken.PushTokenRepository
import retrofit2.Retrofit

/** Endpoints the built jobs call, through the graph's clients, against the stand-in API server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = RouteTestApp::class, sdk = [35])
class WiringStubServerTest {
    @get:Rule
    val settings = RouteTestSettings()

    /**
     * A getter, so each access reads the current test's application; Robolectric builds a new
     * application per test, and a stored value would keep the previous one's graph.
     */
    private val graph get() = (RuntimeEnvironment.getApplication() as RouteTestApp).generatedComponent() as AppComponent

    @Test
    fun theProfileLoadsAServerPersonalityById() = runBlocking {
        graph.sessionRepository().createGuestSession(0)
        // The provider's value is cast because its declared type is not PersonalityRepository.
        val personalities = graph.provider36.get() as PersonalityRepository
        // first waits for the first non-null emission; after 10 s withTimeout cancels with
        // TimeoutCancellationException instead of hanging the run.
        assertEquals("Teacher", withTimeout(10000) { personalities.observePersonalityById("teacher").first { it != null } }!!.name)
    }

    @Test
    fun thePushTokenIsKeptOnTheServerAndARevokedPermissionClearsIt() = runBlocking {
        // The server's pushTokens map is keyed by this master user id.
        val user = graph.sessionRepository().createGuestSession(0)!!.masterUserId!!
        val api = (graph.retrofitProvider.get() as Retrofit).create(PushTokenApi::class.java)
        api.updatePushToken(UpdatePushTokenRequest(fcmSubscriptionToken = "t1"))
        assertEquals("t1", settings.server.pushTokens[user])
        val store = graph.appDataStoreProvider.get() as KeyValueStore
        // "t1" is stored locally under the messaging token key before refreshAndUploadToken(false)
        // runs; afterwards the server must hold no token for this user.
        store.writeEntry(PushTokenManager.MESSAGING_TOKEN_KEY, "t1")
        PushTokenManager(ContextHelper(RuntimeEnvironment.getApplication(), 0), PushTokenRepository(api), graph.secureStorageProvider.get(), store)
            .refreshAndUploadToken(false)
        assertNull(settings.server.pushTokens[user])
    }

    @Test
    fun theUsersGroupChatsAreFoundUnderTheProfilesStreamUserId() = runBlocking {
        val sessions = graph.sessionRepository()
        val own = sessions.createGuestSession(0)!!
        // Saves a full-user session built from the guest's own tokens, session id and master user
        // id, with null as the last field.
        sessions.saveFullUserSession(CreateTokenResponse(own.refreshToken, own.accessToken, own.sessionId, own.masterUserId, null))
        // The server is given this service, so channel requests made through the graph's clients
        // are answered from it.
        val service = InMemoryChatService().also { settings.server.chatService = it }
        // execute() blocks until the user is connected, which must happen before the use case asks
        // GetConnectedClientUseCase for a client.
        ChatClient.Builder("key").service(service).build().connectUser(User(id = own.masterUserId!!), "token").execute()
        // One messaging channel with id g1, created by the connected user, with members a and b.
        service.createChannel("messaging", "g1", service.user(own.masterUserId!!), listOf("a", "b"), emptyMap())
        val profiles = UserProfileUseCase(sessions, graph.profileRepository(), Dispatchers.IO)
        val found = FetchGetStreamChannelsUseCase(GetConnectedClientUseCase(), profiles, Dispatchers.IO)(2)
        // A result other than Success fails this cast with ClassCastException; the channel ids
        // must be exactly ["g1"], in order.
        assertEquals(listOf("g1"), ((found as Success).data as List<*>).map { (it as Channel).id })
    }
}
