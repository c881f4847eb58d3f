/*
 * Runs the Imagine flow end to end under Robolectric. ImagineTestApp supplies the app's
 * AppComponent graph, and ImagineHostActivity composes the app's navigation host. The test seeds a
 * guest session and one stored tool before opening the host, then drives the Compose semantics
 * tree directly: it taps the Tools row, types a prompt, presses create and likes the result, while
 * ApiStubServer records the HTTP traffic. The tree helpers walk SemanticsNode children
 * recursively. await pumps the paused main looper until a condition holds, because network and
 * database work finish on other threads.
 */
package app.imagine2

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
import analytics.AnalyticsRouter
import app.compose4.SessionState
import app.database.query.DaoCallable
import app.deeplink.DeeplinkHandler
import app.di.AppComponent
import app.personality.ToolEntity
import app.util.ContextHelper
import channel.ChannelConfig
import co.bellerex.luzia.foundation.design.system.components.bottombar.LandingDestinations
import co.landero.fouundation.persistence.LuziaDatabase
import co.landero.luzia.core.navigation.usersession.ImagineTool
import co.landero.luzia.core.navigation.usersession.ImagineToolResult
import co.landero.luzia.core.navigation.usersession.Landing
import com.google.firebase.FirebaseApp
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.ApiStubServer

/** The real graph without LuziaApplication's start-up work. */
class ImagineTestApp : Application(), GeneratedComponentManager<Any> {
    /**
     * Created on the first generatedComponent() call, so the graph is built only once the
     * application exists as a context.
     */
    private val component by lazy { AppComponent(ContextHelper(this, 3)) }
    override fun generatedComponent(): Any = component
    override fun onCreate() {
        super.onCreate()
        // Firebase Sessions fails on its own thread under Robolectric; keep the JVM alive.
        Thread.setDefaultUncaughtExceptionHandler { thread, e -> System.err.println("uncaught in $thread: $e") }
        FirebaseApp.initializeApp(this)
    }
}

/** The app's navigation host (ChannelConfig) opened on the landing's Tools tab. */
class ImagineHostActivity : ComponentActivity(), GeneratedComponentManager<Any> {
    private val components by lazy { ActivityComponentManager(this) }
    /**
     * Assigned inside setContent during the first composition, so it can be read only after
     * setup() has run that composition.
     */
    lateinit var navController: NavHostController
    override fun generatedComponent(): Any = components.generatedComponent()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            navController = rememberNavController()
            ChannelConfig.Content(navController, remember { SessionState() }, {}, DeeplinkHandler(AnalyticsRouter(emptyList())), true, Landing(LandingDestinations.TOOLS))
        }
    }
}

/** Tools tab -> Imagine tool -> result, through the real graph (SwitchProvider id 34) and the stand-in API. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ImagineTestApp::class, sdk = [35], qualifiers = "h1000dp") // tall enough for every row of the Tools tab
class ImagineRouteTest {
    /**
     * Depth-first: the node's own text entries come first, then each child's, so a row's label
     * counts even when a child holds it.
     */
    private fun texts(n: SemanticsNode): List<String> =
        (n.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) + n.children.flatMap { texts(it) }
    /**
     * Pre-order search that returns the first node whose test tag matches, or null when none does.
     */
    private fun find(n: SemanticsNode, tag: String): SemanticsNode? =
        if (n.config.getOrNull(SemanticsProperties.TestTag) == tag) n else n.children.firstNotNullOfOrNull { find(it, tag) }
    /**
     * Children are searched before the node itself, so the deepest clickable node whose subtree
     * contains the text wins over any clickable ancestor.
     */
    private fun clickable(n: SemanticsNode, text: String): SemanticsNode? =
        n.children.firstNotNullOfOrNull { clickable(it, text) }
            ?: n.takeIf { it.config.getOrNull(SemanticsActions.OnClick) != null && texts(it).contains(text) }

    private lateinit var server: ApiStubServer

    @Before
    fun startServer() {
        // @Before runs ahead of each test body, so the server and these properties exist before
        // the test builds the activity and touches the graph.
        server = ApiStubServer()
        System.setProperty("luzia.api.baseUrl", server.baseUrl)
        System.setProperty("luzia.key.KEY_AMPLITUDE", "test")
    }

    @After
    fun stopServer() {
        // Cleared before the server closes, so no later test in the same JVM inherits them.
        System.clearProperty("luzia.api.baseUrl")
        System.clearProperty("luzia.key.KEY_AMPLITUDE")
        server.close()
    }

    @Test
    fun theToolsTabOpensImagineWhichCreatesThePictureAndTakesFeedback() {
        // The session and the stored tool come before the host opens on the Tools tab: a tools fetch without a session
        // stores the empty list it gets, fresh for five minutes.
        val component = (RuntimeEnvironment.getApplication() as ImagineTestApp).generatedComponent() as AppComponent
        // The guest session is stored before the analytics identify that follows it (which throws under this graph: not every
        // analytics provider is an AnalyticsListener), so the failure after the write is ignored here.
        runBlocking { runCatching { component.sessionRepository().createGuestSession(0) } }
        // The graph's own database instance, reached through its provider, so the app's DAOs see
        // the row written below.
        val db = component.luziaDatabaseProvider.get() as LuziaDatabase
        // The tools sync writes the table through DaoCallable kind 3 (off the main thread, as Room requires).
        kotlin.concurrent.thread { DaoCallable(3, db.getToolDao(), listOf(ToolEntity("image_creation", "Create an image", false, false, 0, "", "", "", null, null, false))).call() }.join()
        // setup() runs create, start and resume, which performs the first composition and assigns
        // navController.
        val activity = Robolectric.buildActivity(ImagineHostActivity::class.java).setup().get()
        // Robolectric's main looper is paused, so nothing posted to it runs until idle or idleFor
        // is called.
        val looper = shadowOf(Looper.getMainLooper())
        // setContent puts a ComposeView as the content's first child, and that view's own first
        // child is the Compose owner, which implements RootForTest.
        val root = (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView).getChildAt(0) as RootForTest
        // Re-read on each call, so every check sees the tree after the latest recomposition.
        fun tree() = root.semanticsOwner.unmergedRootSemanticsNode
        // Up to 200 rounds, each sleeping 50 ms of real time for background threads and advancing
        // the looper 100 ms: about 10 s of real time and 20 s of looper time. It returns silently
        // on timeout, so the next !! or assertion is what reports the failure.
        fun await(done: () -> Boolean) { for (i in 0 until 200) { if (done()) return; Thread.sleep(50); looper.idleFor(Duration.ofMillis(100)) } }

        // Runs the work queued by the first composition before navigating.
        looper.idle()
        activity.navController.navigate(Landing(LandingDestinations.TOOLS))
        // The Tools container appears only once navigation has recomposed the host.
        await { find(tree(), "containerTools") != null }
        // The row of the Tools tab (app.tools.ToolsScreen), not the Home tab's entry of the same tag.
        fun toolRow() = find(tree(), "containerTools")?.let { find(it, "tool_image_creation") }
        await { toolRow() != null }
        // Invokes the row's click action directly instead of dispatching a touch, so layout
        // position and hit testing play no part.
        toolRow()!!.config[SemanticsActions.OnClick].action!!.invoke()
        await { find(tree(), "imaginePrompt") != null }
        // Clicking the row moved the back stack to the ImagineTool route.
        assertTrue(activity.navController.currentDestination!!.hasRoute(ImagineTool::class))

        find(tree(), "imaginePrompt")!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("a red fox"))
        // Lets the prompt's new text recompose before the create button reads it.
        looper.idle()
        find(tree(), "imagineCreate")!!.config[SemanticsActions.OnClick].action!!.invoke()
        // Waiting on the like button covers the whole generation round trip to the server and the
        // switch to the result screen.
        await { clickable(tree(), "I like it") != null }
        assertTrue(activity.navController.currentDestination!!.hasRoute(ImagineToolResult::class))

        clickable(tree(), "I like it")!!.config[SemanticsActions.OnClick].action!!.invoke()
        await { server.feedback.isNotEmpty() }
        // single() also fails if more than one feedback arrived.
        assertEquals("thumbs_up", server.feedback.single()["buttonId"])
        // The recorded request list is the failure message, so a failed check shows what did
        // arrive.
        assertTrue(server.requests.toString(), server.requests.contains("POST image-generations"))
    }
}
