/*
 * Uses the graph from RouteTestApp to check that the connected-client use case reaches ReadyState.
 * The ready client must be the repository's chat client, connected as the signed-in user's
 * masterUserId. The stream API key is set as a system property only for this test and cleared in
 * finally, so later tests do not see it.
 */
package clients

import androidx.lifecycle.SavedStateHandle
import app.di.AppComponent
import app.di.ViewModelComponent
import channel.RouteTestApp
import channel.RouteTestSettings
import chat.state2.ReadyState
import co.landero.luzia.foundation.networking.session.model.CreateTokenResponse
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The graph's connected-client use case connects the signed-in user's chat identity from the profile (streamUserId, streamToken). */
@RunWith(RobolectricTestRunner::class)
@Config(application = RouteTestApp::class, sdk = [35])
class ConnectedClientFromProfileTest {
    @get:Rule
    val settings = RouteTestSettings()

    @Test
    fun theStartsClientBecomesReadyAsTheSignedInProfilesStreamUser() = runBlocking {
        val graph = (RuntimeEnvironment.getApplication() as RouteTestApp).generatedComponent() as AppComponent
        // Set before getOrInitChatClient, which is the first call inside the try block.
        System.setProperty("luzia.key.KEY_GET_STREAM_API", "key")
        try {
            val client = graph.getStreamRepository().getOrInitChatClient()
            val sessions = graph.sessionRepository()
            // A guest session is created first and its tokens and ids are reused to save a full
            // session, making the same ids a signed-in user. The !! fails the test if no session
            // came back.
            val own = sessions.createGuestSession(0)!!
            sessions.saveFullUserSession(CreateTokenResponse(own.refreshToken, own.accessToken, own.sessionId, own.masterUserId, null))
            // Waits at most 10 s for the first ReadyState from a fresh ViewModelComponent;
            // withTimeout throws if none arrives in time.
            val ready = withTimeout(10000) { ViewModelComponent(graph, null, SavedStateHandle()).getConnectedClientUseCase().observe().first { it is ReadyState } }
            // Compares pairs, so one assertion checks both the client and the id of the user it
            // has connected.
            assertEquals(client to own.masterUserId, (ready as ReadyState).client to client.getCurrentUser()?.id)
        } finally {
            System.clearProperty("luzia.key.KEY_GET_STREAM_API")
        }
    }
}
