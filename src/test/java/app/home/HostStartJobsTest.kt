/*
 * Builds a HomeViewModel directly from the app graph under Robolectric and checks the background
 * work that OnCreate starts. The rule's stub server records every request as a "METHOD path"
 * string, which the first test searches for. The second test records filtered analytics events and
 * changes the shadow ConnectivityManager's capabilities. It then signals the NetworkObserver and
 * expects exactly one connectivity report. Both tests must create the view model and send OnCreate
 * before polling, since the work under test only starts there.
 */
package app.home

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.di.AppComponent
import co.landero.luzia.foundation.networking.session.model.CreateTokenResponse
import app.di.SwitchProvider
import app.di.ViewModelComponent
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.network.NetworkObserver
import app.tasks.LegacyMigrator
import channel.recordFilteredEvents
import org.robolectric.shadows.ShadowNetworkCapabilities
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
    /**
     * Supplies the stub server whose requests list the assertions read.
     */
    @get:org.junit.Rule
    val settings = channel.RouteTestSettings()

    @Test
    fun onCreateFetchesProfileAndScore() {
        val graph = (RuntimeEnvironment.getApplication() as channel.RouteTestApp).generatedComponent() as AppComponent
        val sessions = graph.sessionRepository()
        val guest = runBlocking { sessions.createGuestSession(0) }!!
        // Stores a full-user session made from the guest's own tokens and ids, so a full user
        // exists without any sign-up request.
        runBlocking { sessions.saveFullUserSession(CreateTokenResponse(guest.refreshToken, guest.accessToken, guest.sessionId, guest.masterUserId, null)) }
        // Provider index 0 of SwitchProvider yields the HomeViewModel, which the cast relies on.
        val host = SwitchProvider(graph, ViewModelComponent(graph, null, SavedStateHandle()), 0).get() as HomeViewModel
        val requests = settings.server.requests
        // Neither request may exist before OnCreate, so the later check proves that OnCreate sent
        // them. The request list is the failure message.
        assertTrue(requests.toString(), "GET user/profile" !in requests && "GET user/score" !in requests)
        host.onAction(OnCreate(false))
        // Waits up to 200 × 50 ms for both requests, idling the main looper each round.
        repeat(200) { if ("GET user/profile" !in requests || "GET user/score" !in requests) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle() } }
        assertTrue(requests.toString(), "GET user/profile" in requests && "GET user/score" in requests)
    }

    /** After OnCreate, a connectivity change (Wi-Fi lost) is reported as internet_state_change (ConnectivityTracker). */
    @Test
    fun connectivityChangeIsReported() {
        val app = RuntimeEnvironment.getApplication()
        val graph = (app as channel.RouteTestApp).generatedComponent() as AppComponent
        // The returned collection is only read under its own lock, in reported().
        val seen = graph.recordFilteredEvents()
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Gives the active network a Wi-Fi transport first, so the state at OnCreate is connected.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) })
        val host = SwitchProvider(graph, ViewModelComponent(graph, null, SavedStateHandle()), 0).get() as HomeViewModel
        host.onAction(OnCreate(false))
        // Keeps only LegacyMigrator events whose primary is internet_state_change and returns
        // their secondary values.
        fun reported() = synchronized(seen) { seen.filterIsInstance<LegacyMigrator>().filter { it.primary == "internet_state_change" }.map { it.secondary } }
        // About a second of settling. The starting connected state must produce no report.
        repeat(20) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle() }
        assertTrue(reported().toString(), reported().isEmpty())
        // Null capabilities mean no network. The Unit sent right after on the observer's channel
        // signals that something changed.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, null)
        (graph.provider38.get() as NetworkObserver).channel.trySend(Unit)
        repeat(200) { if (reported().isEmpty()) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle() } }
        // Exactly one report, and its map says disconnected.
        assertEquals(listOf(mapOf("connected" to false)), reported())
    }
}
