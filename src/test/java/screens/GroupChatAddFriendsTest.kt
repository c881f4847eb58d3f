package screens

import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavOptions
import app.chat.detail.GroupChatViewModel
import app.chat.detail.UserSessionEffectHandler
import app.navigation.bottomsheet.NavigationActions
import clients.GetConnectedClientUseCase
import co.landero.luzia.core.navigation.usersession.ExternalProfile
import co.landero.luzia.core.navigation.usersession.GetStreamAddFriends
import co.landero.luzia.core.navigation.usersession.UserSessionRoutes
import io.getstream.chat.android.client.ChatClient
import io.getstream.chat.android.client.internal.InMemoryChatService
import io.getstream.chat.android.models.User
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The route's view model over [clients], with the graph's API client for its block and report jobs. */
fun groupChatViewModel(clients: GetConnectedClientUseCase, cid: String): GroupChatViewModel {
    val graph = (RuntimeEnvironment.getApplication() as GroupChatTestApp).generatedComponent() as app.di.AppComponent
    val repository = graph.streamRepositoryProvider.get() as app.chat.client.ChatRepository
    return GroupChatViewModel(clients, SavedStateHandle(mapOf("channelId" to cid)), app.chat.sync.ChatChannelRepository(graph.sessionRepository(), repository, clients),
        app.chat.sync.ReportUserUseCase(clients, repository), app.chat.sync.ReportMessageUseCase(repository), analytics.AnalyticsRouter(emptyList()))
}

/** The group chat's "Add friends" and sender tap (the tree's OnAddFriends, OnNavigateToUser): GetStreamAddFriends past the members, ExternalProfile. */
@RunWith(RobolectricTestRunner::class)
@Config(application = GroupChatTestApp::class, sdk = [35])
class GroupChatAddFriendsTest {
    @Test
    fun addFriendsOpensTheRouteWithTheChannelsMembers() = runBlocking {
        val client = ChatClient.Builder("key").service(InMemoryChatService()).build()
        client.connectUser(User(id = "me"), "token").execute()
        client.channel("messaging", "friends").create(listOf("me", "ana"), mapOf("name" to "Friends")).execute()
        val viewModel = groupChatViewModel(GetConnectedClientUseCase { client }, "messaging:friends")
        viewModel.load()
        val opened = mutableListOf<Any>()
        val navigator = object : NavigationActions {
            override fun goBack() = Unit
            override fun openRoute(route: app.navigation.bottomsheet.NavRoute, builder: NavOptions?) { opened += route }
            override fun openUri(uri: Uri, builder: NavOptions?) = Unit
            override fun navigateToSession(destination: UserSessionRoutes, flag: Boolean) = Unit
        }
        UserSessionEffectHandler({}, navigator, RuntimeEnvironment.getApplication()).handle(viewModel.addFriends())
        UserSessionEffectHandler({}, navigator, RuntimeEnvironment.getApplication()).handle(viewModel.openUser(User(id = "ana")))
        assertEquals(listOf(GetStreamAddFriends("messaging:friends", listOf("me", "ana")), ExternalProfile("ana")), opened)
    }
}
