/*
 * Builds StreamChatDetailViewModel from the app's dependency graph and checks two chat actions end
 * to end. OnAddFriends and OnNavigateToUser each queue a one-off event, and
 * UserSessionEffectHandler turns those events into routes opened on a recording NavigationActions.
 * The streamChatDetailViewModel helper is also used by GroupChatDirectChannelTest. It takes the
 * connected client through GetConnectedClientUseCase, so tests can hand it an in-memory
 * ChatClient.
 */
package screens

import analytics.AnalyticsRouter
import android.net.Uri
import androidx.navigation.NavOptions
import app.analytics2.AppsFlyerTracker
import app.chat.client.ChatRepository
import app.chat.detail.OnAddFriends
import app.chat.detail.OnChannelLoaded
import app.chat.detail.OnCreate
import app.chat.detail.OnNavigateToUser
import app.chat.detail.StreamChatDetailViewModel
import app.chat.detail.UserSessionEffectHandler
import app.chat.sync.ChannelAnalyticsState
import app.chat.sync.ChatChannelRepository
import app.chat.sync.ReportMessageUseCase
import app.db.migrations.KeyValueStore
import app.di.AppComponent
import app.navigation.bottomsheet.NavRoute
import app.navigation.bottomsheet.NavigationActions
import clients.GetConnectedClientUseCase
import co.landero.fouundation.persistence.LuziaDatabase
import co.landero.luzia.core.navigation.usersession.ExternalProfile
import co.landero.luzia.core.navigation.usersession.GetStreamAddFriends
import co.landero.luzia.core.navigation.usersession.UserSessionRoutes
import com.squareup.moshi.Moshi
import io.getstream.chat.android.client.ChatClient
import io.getstream.chat.android.client.internal.InMemoryChatService
import io.getstream.chat.android.models.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import settings.SettingsRepository
import sharing.SharingRepository
import support.ValueWrapper

/** The route's view model over [clients], with the graph's repositories, as binding 41 joins them. */
fun streamChatDetailViewModel(
    graph: AppComponent,
    clients: GetConnectedClientUseCase,
    analytics: AnalyticsRouter = AnalyticsRouter(emptyList()),
): StreamChatDetailViewModel {
    // The graph's providers return Any, so each dependency is cast to the type the view model
    // expects, and a wrong binding fails here with a ClassCastException.
    val repository = graph.streamRepositoryProvider.get() as ChatRepository
    val db = graph.luziaDatabaseProvider.get() as LuziaDatabase
    @OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
    val links = graph.appsFlyerTrackerProvider.get() as AppsFlyerTracker
    val rewards = ValueWrapper(db.getRewardDao())
    // SharingRepository gets the same analytics router as the view model below, so a caller's
    // router receives the reports of both.
    val sharing = SharingRepository(Moshi.Builder().build(), rewards, GlobalScope, analytics, links)
    val settings = SettingsRepository(graph.appDataStoreProvider.get() as KeyValueStore)
    val session = graph.sessionRepository()
    val profiles = graph.profileRepository()
    // Work launched on Dispatchers.Unconfined starts at once on the calling thread. The session
    // and the chat repository are passed in directly and also through ChatChannelRepository, so
    // both paths share the same instances.
    return StreamChatDetailViewModel(settings, Dispatchers.Unconfined, clients, session, profiles, repository,
        ChannelAnalyticsState(analytics), sharing, analytics, ChatChannelRepository(session, repository, clients),
        ReportMessageUseCase(repository))
}

/**
 * The chat's "Add friends" and sender tap (OnAddFriends, OnNavigateToUser): GetStreamAddFriends past the
 * members, ExternalProfile.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = GroupChatTestApp::class, sdk = [35])
class GroupChatAddFriendsTest {
    @Test
    fun addFriendsOpensTheRouteWithTheChannelsMembers() = runBlocking {
        // The view model is handed this same client below, so the channel created here is the one
        // the view model sees.
        val client = ChatClient.Builder("key").service(InMemoryChatService()).build()
        client.connectUser(User(id = "me"), "token").execute()
        // The channel's cid becomes "messaging:friends", the type and id joined by a colon, which
        // is the value the expected GetStreamAddFriends below carries.
        val channel = client.channel("messaging", "friends").create(listOf("me", "ana"), mapOf("name" to "Friends"))
            .execute().getOrThrow()
        val graph = (RuntimeEnvironment.getApplication() as GroupChatTestApp).generatedComponent() as AppComponent
        val viewModel = streamChatDetailViewModel(graph, GetConnectedClientUseCase { client })
        // The channel is created and loaded before OnAddFriends is sent, because the expected
        // route carries the loaded channel's cid and member ids.
        viewModel.handleAction(OnCreate("friends"))
        viewModel.handleAction(OnChannelLoaded(channel, client.getCurrentUser()))
        viewModel.handleAction(OnAddFriends("chat"))
        viewModel.handleAction(OnNavigateToUser(User(id = "ana")))
        val opened = mutableListOf<Any>()
        // Only openRoute calls are recorded, and the other navigation methods do nothing. An event
        // that went back, opened a URI or switched session would therefore leave opened unchanged
        // and fail the comparison.
        val navigator = object : NavigationActions {
            override fun goBack() = Unit
            override fun openRoute(route: NavRoute, builder: NavOptions?) {
                opened += route
            }
            override fun openUri(uri: Uri, builder: NavOptions?) = Unit
            override fun navigateToSession(destination: UserSessionRoutes, flag: Boolean) = Unit
        }
        val effects = UserSessionEffectHandler({}, navigator, RuntimeEnvironment.getApplication())
        // The queued events are read once, and each one is handed to handleEvent with a callback
        // into the effect handler. The last assertion shows that handling them emptied the queue.
        viewModel.observeState().value.forEach { viewModel.handleEvent(it) { event -> effects.handle(event) } }
        // The routes come in the order the actions were sent: add friends first, then the tapped
        // profile. Both members are listed, including the current user.
        val expected = listOf(GetStreamAddFriends("messaging:friends", listOf("me", "ana")), ExternalProfile("ana"))
        assertEquals(expected, opened)
        assertEquals(emptyList<Any>(), viewModel.observeState().value)
    }
}
