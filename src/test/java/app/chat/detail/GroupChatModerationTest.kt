/*
 * Drives block, unblock and message flagging through the dependency graph of RouteTestApp, using
 * an in-memory chat service and the server held by RouteTestSettings. The test connects a guest
 * user, opens a two-member channel and hands it to the detail view model. It then checks four
 * things in turn: the server's block map, the chat service's blocked ids, the server's report
 * entries, and the analytics events a proxy tracker recorded.
 */
package app.chat.detail

import analytics.AnalyticsRouter
import analytics.ProviderType
import android.os.Looper
import app.analytics2.AnalyticsTracker
import app.chat.actions2.BlockUser
import app.chat.actions2.EntryPoint
import app.chat.actions2.FlagMessage
import app.chat.actions2.UnBlockUser
import app.di.AppComponent
import channel.RouteTestApp
import channel.RouteTestSettings
import clients.GetConnectedClientUseCase
import events.AnalyticsEvent
import io.getstream.chat.android.client.ChatClient
import io.getstream.chat.android.client.internal.InMemoryChatService
import io.getstream.chat.android.models.Message
import io.getstream.chat.android.models.User
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import screens.streamChatDetailViewModel

/**
 * A one-to-one chat's block and unblock of the other member (ChatTypeCollector) and the flag of a message
 * (OnFlagMessage).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = RouteTestApp::class, sdk = [35])
class GroupChatModerationTest {
    /**
     * The rule supplies settings.server, whose blocked map and reports list the assertions read.
     */
    @get:Rule
    val settings = RouteTestSettings()

    @Test
    fun blockUnblockAndFlagReachTheApiAndTheChat() {
        val graph = (RuntimeEnvironment.getApplication() as RouteTestApp).generatedComponent() as AppComponent
        // The guest session's master user id becomes the chat user's id, so the server's block
        // entries are keyed by it.
        val me = runBlocking { graph.sessionRepository().createGuestSession(0)!!.masterUserId!! }
        val service = InMemoryChatService()
        val client = ChatClient.Builder("key").service(service).build()
        client.connectUser(User(id = me), "token").execute()
        // The channel has an empty id and two members. Its cid is reused for the flagged message.
        val channel = client.createChannel("messaging", "", listOf(me, "ana"), emptyMap()).execute().getOrThrow()
        val events = mutableListOf<AnalyticsEvent>()
        val trackerType = arrayOf(AnalyticsTracker::class.java)
        // A proxy tracker that reports Firebase as its provider and records every installed or
        // tracked event. All other methods return null.
        val tracker = Proxy.newProxyInstance(javaClass.classLoader, trackerType) { _, method, args ->
            when (method.name) {
                "getConfig" -> ProviderType.FIREBASE
                "trackInstall", "trackEvent" -> events.add(args[0] as AnalyticsEvent).let { null }
                else -> null
            }
        }
        val clients = GetConnectedClientUseCase { client }
        val viewModel = streamChatDetailViewModel(graph, clients, AnalyticsRouter(listOf(tracker)))
        // Polls up to 200 times, 20 ms apart, idling the main looper each round so that posted
        // work runs. On timeout it returns silently, and the assertion after it decides the
        // result.
        fun await(done: () -> Boolean) {
            for (i in 0 until 200) {
                if (done()) return
                Thread.sleep(20)
                shadowOf(Looper.getMainLooper()).idle()
            }
        }
        viewModel.handleAction(OnChannelLoaded(channel, client.getCurrentUser()))

        // ChatTypeCollector blocks the given user when passed true and unblocks them when passed
        // false. collect runs to completion inside runBlocking before the checks.
        runBlocking { ChatTypeCollector(true, viewModel, User(id = "ana")).collect() }
        assertEquals(setOf("ana"), settings.server.blocked[me])
        assertEquals(listOf("ana"), service.user(me).blockedUserIds)
        runBlocking { ChatTypeCollector(false, viewModel, User(id = "ana")).collect() }
        // After an unblock, the server keeps an empty set for the user rather than removing the
        // entry.
        assertEquals(emptySet<String>(), settings.server.blocked[me])

        viewModel.handleAction(OnFlagMessage(Message(id = "m1", cid = channel.cid, user = User(id = "ana"))))
        // The flag completes in the background, so the test waits for a report and for all three
        // analytics events.
        await { settings.server.reports.isNotEmpty() && events.size == 3 }
        val keys = listOf("path", "targetMessageId", "targetMasterUserId")
        // Only three fields of each report are compared, in this fixed order.
        val reports = settings.server.reports.map { r -> keys.map { r[it] } }
        assertEquals(listOf(listOf("moderation/message/flag", "m1", "ana")), reports)
        val entry = EntryPoint.CHAT_MESSAGE
        // Events arrive in action order, and the block and unblock events both carry the chat
        // message entry point.
        assertEquals(listOf(BlockUser(entry), UnBlockUser(entry), FlagMessage()), events)
    }
}
