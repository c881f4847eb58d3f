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

/** The group chat's "Add friends" and sender tap (the tree's OnAddFriends, OnNavigateToUser): GetStreamAddFriends past the members, ExternalProfile. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class GroupChatAddFriendsTest {
    @Test
    fun addFriendsOpensTheRouteWithTheChannelsMembers() = runBlocking {
        val client = ChatClient.Builder("key").service(InMemoryChatService()).build()
        client.connectUser(User(id = "me"), "token").execute()
        client.channel("messaging", "friends").create(listOf("me", "ana"), mapOf("name" to "Friends")).execute()
        val viewModel = GroupChatViewModel(GetConnectedClientUseCase { client }, SavedStateHandle(mapOf("channelId" to "messaging:friends")))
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
