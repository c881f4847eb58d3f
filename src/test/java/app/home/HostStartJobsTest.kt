package app.home

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.di.AppComponent
import co.landero.luzia.foundation.networking.session.model.CreateTokenResponse
import app.di.SwitchProvider
import app.di.ViewModelComponent
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** For a full user, OnCreate syncs the user's profile (SyncUserDataUseCase) and fetches the gamification score (InitialFetchEffect). */
@RunWith(RobolectricTestRunner::class)
@Config(application = channel.RouteTestApp::class, sdk = [35])
class HostStartJobsTest {
    @get:org.junit.Rule
    val settings = channel.RouteTestSettings()

    @Test
    fun onCreateFetchesProfileAndScore() {
        val graph = (RuntimeEnvironment.getApplication() as channel.RouteTestApp).generatedComponent() as AppComponent
        val sessions = graph.sessionRepository()
        val guest = runBlocking { sessions.createGuestSession(0) }!!
        runBlocking { sessions.saveFullUserSession(CreateTokenResponse(guest.refreshToken, guest.accessToken, guest.sessionId, guest.masterUserId, null)) }
        val host = SwitchProvider(graph, ViewModelComponent(graph, null, SavedStateHandle()), 0).get() as HomeViewModel
        val requests = settings.server.requests
        assertTrue(requests.toString(), "GET user/profile" !in requests && "GET user/score" !in requests)
        host.onAction(OnCreate(false))
        repeat(200) { if ("GET user/profile" !in requests || "GET user/score" !in requests) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle() } }
        assertTrue(requests.toString(), "GET user/profile" in requests && "GET user/score" in requests)
    }
}
