/*
 * Runs the app's real navigation host in a Robolectric activity and drives the group chat through
 * its Compose semantics tree. It checks that the chat shows the channel's name and messages, sends
 * a typed message and counts a poll vote up and then down, and that the NewChat route opens.
 * GroupChatTestApp supplies the application graph that the other chat tests also use, and
 * GroupChatHostActivity hosts ChannelConfig starting on the friends channel. The test fills an
 * in-memory ChatClient before the activity starts. It then alternates semantics actions with
 * polling loops that advance the main looper until the tree shows the expected text.
 */
package screens

import analytics.AnalyticsRouter
import android.app.Application
import android.os.Bundle
import android.os.Looper
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.remember
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import app.compose4.SessionState
import app.deeplink.DeeplinkHandler
import app.di.AppComponent
import app.util.ContextHelper
import channel.ChannelConfig
import co.landero.luzia.core.navigation.usersession.GetStreamChatDetail
import co.landero.luzia.core.navigation.usersession.NewChat
import co.landero.luzia.core.navigation.usersession.model.NewChatPurpose
import com.google.firebase.FirebaseApp
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import io.getstream.chat.android.client.ChatClient
import io.getstream.chat.android.client.internal.InMemoryChatService
import io.getstream.chat.android.models.Message
import io.getstream.chat.android.models.PollConfig
import io.getstream.chat.android.models.User
import java.time.Duration
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The real graph without LuziaApplication's start-up work. */
class GroupChatTestApp : Application(), GeneratedComponentManager<Any> {
    /**
     * The component is built on first use, when the application already exists, so ContextHelper
     * gets a real context. A new application brings a new graph.
     */
    private val component by lazy { AppComponent(ContextHelper(this, 3)) }
    override fun generatedComponent(): Any = component
    override fun onCreate() {
        super.onCreate()
        // Uncaught exceptions on any thread are only printed to stderr, so the test's own
        // assertions decide the outcome.
        Thread.setDefaultUncaughtExceptionHandler { thread, e -> System.err.println("uncaught in $thread: $e") }
        // Firebase is set up in onCreate, before any test builds the lazy graph.
        FirebaseApp.initializeApp(this)
        // The analytics key the secure storage falls back to under Robolectric: without it the graph's Amplitude
        // client throws while NewChat's view model reports its screen, inside the composition.
        System.setProperty("luzia.key.KEY_AMPLITUDE", "test")
    }
}

/** The app's navigation host (ChannelConfig) opened on a group chat. */
class GroupChatHostActivity : ComponentActivity(), GeneratedComponentManager<Any> {
    /**
     * Hilt's ActivityComponentManager builds the activity-level component from the application's
     * generatedComponent, on first request.
     */
    private val components by lazy { ActivityComponentManager(this) }
    /**
     * The field is assigned inside the composition, so it is only usable after setContent has run
     * in onCreate. Tests read it to navigate and to check destinations.
     */
    lateinit var navController: NavHostController
    override fun generatedComponent(): Any = components.generatedComponent()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // rememberNavController returns the same controller on every recomposition, so this
            // reassignment keeps one instance.
            navController = rememberNavController()
            // Starts on "messaging:friends", the cid that GroupChatRouteTest and
            // GroupChatSettingsRouteTest create before building the activity.
            ChannelConfig.Content(navController, remember { SessionState() }, {}, DeeplinkHandler(AnalyticsRouter(emptyList())), true, GetStreamChatDetail("messaging:friends"))
        }
    }
}

/**
 * The GetStreamChatDetail and NewChat routes are registered (ChannelConfig) and get their view models from the
 * real graph (SwitchProvider 41, 40): the group chat shows the channel's message and sends one through the
 * Stream Chat stand-in, a poll option takes a vote; "New chat" opens its screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = GroupChatTestApp::class, sdk = [35])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GroupChatRouteTest {
    /**
     * Collects every Text value in the subtree depth-first, a parent's texts before its
     * children's. Repeated texts stay in the list, so callers can count them.
     */
    private fun texts(n: SemanticsNode): List<String> =
        (n.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) + n.children.flatMap { texts(it) }
    /**
     * A depth-first search that returns the first node carrying the test tag, or null. Callers
     * pass a freshly read tree each time, because nodes from an earlier read may be out of date
     * after recomposition.
     */
    private fun find(n: SemanticsNode, tag: String): SemanticsNode? =
        if (n.config.getOrNull(SemanticsProperties.TestTag) == tag) n else n.children.firstNotNullOfOrNull { find(it, tag) }

    @Test
    fun groupChatShowsAndSendsAndNewChatOpens() {
        val client = ChatClient.Builder("key").service(InMemoryChatService()).build()
        client.connectUser(User(id = "me"), "token").execute()
        // The channel and its first message exist before the activity is built, so the chat screen
        // finds them on its first load.
        client.channel("messaging", "friends").create(listOf("me", "ana"), mapOf("name" to "Friends")).execute()
        client.channel("messaging:friends").sendMessage(Message(text = "hello from ana")).execute()
        // The poll is created first so the next message can carry it. Pizza, its first option, is
        // the one whose vote count the later assertions read.
        val poll = client.createPoll(PollConfig("Lunch?", listOf("Pizza", "Soup"))).execute().getOrThrow()
        client.channel("messaging:friends").sendMessage(Message(text = "Lunch?", poll = poll, user = User(id = "ana"))).execute()

        // setup() takes the activity through create, start and resume, so the composition exists
        // when it returns.
        val activity = Robolectric.buildActivity(GroupChatHostActivity::class.java).setup().get()
        val looper = shadowOf(Looper.getMainLooper())
        // The content view's first child is the ComposeView from setContent, and that view's first
        // child is the Compose root that exposes the semantics tree.
        val root = (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView).getChildAt(0) as RootForTest
        fun tree() = root.semanticsOwner.unmergedRootSemanticsNode
        // Polls up to 200 times. Each round sleeps 50 ms for background work, then runs the
        // main-looper tasks due in the next 100 ms. A wait is therefore bounded near 10 s of real
        // time and 20 s of looper time. On timeout it just returns, and the assertion after it
        // prints the tree's texts.
        fun await(done: () -> Boolean) { for (i in 0 until 200) { if (done()) return; Thread.sleep(50); looper.idleFor(Duration.ofMillis(100)) } }

        await { texts(tree()).contains("hello from ana") }
        assertTrue(texts(tree()).toString(), texts(tree()).containsAll(listOf("Friends", "hello from ana")))
        // Typing goes through the SetText semantics action, as it would for a text field.
        find(tree(), "groupChatInput")!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("hi all"))
        // Lets the text change reach the composition before the send button reads it.
        looper.idleFor(Duration.ofMillis(100))
        find(tree(), "groupChatSend")!!.config[SemanticsActions.OnClick].action!!.invoke()
        // Waits until "hi all" shows exactly once and is no longer inside the input. One copy in
        // the list plus a cleared field show the message was sent once.
        await { texts(tree()).count { it == "hi all" } == 1 && find(tree(), "groupChatInput")?.let { texts(it).contains("hi all") } == false }
        assertTrue(texts(tree()).toString(), texts(tree()).contains("hi all"))
        // A poll option takes the user's vote, and a second tap takes it back.
        fun pizza() = find(tree(), "groupChatPollOption")!!
        pizza().config[SemanticsActions.OnClick].action!!.invoke()
        await { texts(tree()).contains("Pizza (1)") }
        assertTrue(texts(tree()).toString(), texts(tree()).contains("Pizza (1)"))
        pizza().config[SemanticsActions.OnClick].action!!.invoke()
        await { texts(tree()).contains("Pizza (0)") }
        assertTrue(texts(tree()).toString(), texts(tree()).contains("Pizza (0)"))

        // Navigates on the activity's controller directly. The container's test tag then shows
        // that NewChat's screen has composed.
        activity.navController.navigate(NewChat(NewChatPurpose.MESSAGE))
        await { find(tree(), "containerNewChat") != null }
        assertTrue(activity.navController.currentDestination!!.hasRoute(NewChat::class))
    }
}
