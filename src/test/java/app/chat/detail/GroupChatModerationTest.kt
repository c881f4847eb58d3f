package app.chat.detail

import analytics.AnalyticsRouter
import analytics.ProviderType
import androidx.lifecycle.SavedStateHandle
import app.analytics2.AnalyticsTracker
import app.chat.actions2.BlockUser
import app.chat.actions2.EntryPoint
import app.chat.actions2.FlagMessage
import app.chat.actions2.UnBlockUser
import events.AnalyticsEvent
import java.lang.reflect.Proxy
import app.chat.client.ChatRepository
import app.chat.sync.ChatChannelRepository
import app.chat.sync.ReportMessageUseCase
import app.chat.sync.ReportUserUseCase
import app.di.AppComponent
import channel.RouteTestApp
import channel.RouteTestSettings
import chat.navigation.NavigateToRename
import clients.GetConnectedClientUseCase
import io.getstream.chat.android.client.ChatClient
import io.getstream.chat.android.client.internal.InMemoryChatService
import io.getstream.chat.android.models.Message
import io.getstream.chat.android.models.User
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The group chat's settings jobs: rename route, block/unblock and report of a 1:1 chat's other member, flag of a message. */
@RunWith(RobolectricTestRunner::class)
@Config(application = RouteTestApp::class, sdk = [35])
class GroupChatModerationTest {
    @get:Rule
    val settings = RouteTestSettings()

    @Test
    fun blockReportAndFlagReachTheApiAndTheChat() = runBlocking {
        val graph = (RuntimeEnvironment.getApplication() as RouteTestApp).generatedComponent() as AppComponent
        val me = graph.sessionRepository().createGuestSession(0)!!.masterUserId!!
        val service = InMemoryChatService()
        val client = ChatClient.Builder("key").service(service).build()
        client.connectUser(User(id = me), "token").execute()
        val cid = client.createChannel("messaging", "", listOf(me, "ana"), emptyMap()).execute().getOrThrow().cid
        val repository = graph.streamRepositoryProvider.get() as ChatRepository
        val clients = GetConnectedClientUseCase { client }
        val events = mutableListOf<AnalyticsEvent>()
        val tracker = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AnalyticsTracker::class.java)) { _, method, args ->
            when (method.name) {
                "getConfig" -> ProviderType.FIREBASE
                "trackInstall", "trackEvent" -> events.add(args[0] as AnalyticsEvent).let { null }
                else -> null
            }
        }
        val viewModel = GroupChatViewModel(clients, SavedStateHandle(mapOf("channelId" to cid)),
            ChatChannelRepository(graph.sessionRepository(), repository, clients), ReportUserUseCase(clients, repository), ReportMessageUseCase(repository), AnalyticsRouter(listOf(tracker)))
        viewModel.load()
        assertEquals("ana", viewModel.otherUser.value?.id)
        assertEquals(NavigateToRename(cid, viewModel.name.value), viewModel.rename())

        viewModel.toggleBlock()
        assertEquals(setOf("ana"), settings.server.blocked[me])
        assertEquals(listOf("ana"), service.user(me).blockedUserIds)
        assertEquals(true, viewModel.isUserBlocked.value)
        viewModel.toggleBlock()
        assertEquals(emptySet<String>(), settings.server.blocked[me])
        assertEquals(false, viewModel.isUserBlocked.value)

        viewModel.reportUser()
        viewModel.flagMessage(Message(id = "m1", cid = cid, user = User(id = "ana")))
        assertEquals(listOf("moderation/user/flag" to "ana", "moderation/message/flag" to "m1"),
            settings.server.reports.map { it["path"] to (it["targetMessageId"] ?: it["targetMasterUserId"]) })
        assertEquals(listOf("ana"), service.flagsBy(me).map { it.targetUser?.id })
        assertEquals(listOf(BlockUser(EntryPoint.ONE_TO_ONE_CHAT), UnBlockUser(EntryPoint.ONE_TO_ONE_CHAT), FlagMessage()), events)
    }

    @Test
    fun aPollOptionTapVotesAndASecondTapTakesTheVoteBack() = runBlocking {
        val graph = (RuntimeEnvironment.getApplication() as RouteTestApp).generatedComponent() as AppComponent
        val client = ChatClient.Builder("key").service(InMemoryChatService()).build()
        client.connectUser(User(id = "me"), "token").execute()
        client.channel("messaging", "g").create(listOf("me", "ana", "bo"), mapOf("name" to "G")).execute()
        val poll = client.createPoll(io.getstream.chat.android.models.PollConfig("Lunch?", listOf("Pizza", "Soup"))).execute().getOrThrow()
        client.channel("messaging:g").sendMessage(Message(text = "Lunch?", poll = poll)).execute()
        val repository = graph.streamRepositoryProvider.get() as ChatRepository
        val clients = GetConnectedClientUseCase { client }
        val viewModel = GroupChatViewModel(clients, SavedStateHandle(mapOf("channelId" to "messaging:g")),
            ChatChannelRepository(graph.sessionRepository(), repository, clients), ReportUserUseCase(clients, repository), ReportMessageUseCase(repository), AnalyticsRouter(emptyList()))
        viewModel.load()
        val soup = poll.options[1]
        viewModel.vote(viewModel.messages.value.single(), soup)
        assertEquals(mapOf(soup.id to 1), viewModel.messages.value.single().poll!!.voteCountsByOption)
        viewModel.vote(viewModel.messages.value.single(), soup)
        assertEquals(emptyMap<String, Int>(), viewModel.messages.value.single().poll!!.voteCountsByOption)
    }
}
