/*
 * Builds the Robolectric harness for the tools screens and a test that opens every tool through
 * the real graph. ToolsTestApp gives component lookups the real AppComponent. ToolsHostActivity
 * composes the navigation host on the Tools tab and exposes its NavHostController. ToolRoutesTest
 * points the graph at an ApiStubServer through a system property, and stores a guest session and
 * four tool rows before building the activity. For each tool it navigates to the tab, taps the
 * row, waits for the screen's tag and checks the destination's route class. It then enters input
 * through semantics actions and hands back camera or picker results.
 */
package app.tools

import analytics.AnalyticsRouter
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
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
import app.database.query.DaoCallable
import app.deeplink.DeeplinkHandler
import app.di.AppComponent
import app.personality.ToolEntity
import app.util.ContextHelper
import channel.ChannelConfig
import co.bellerex.luzia.foundation.design.system.components.bottombar.LandingDestinations
import co.landero.fouundation.persistence.LuziaDatabase
import co.landero.luzia.core.navigation.usersession.DocumentTool
import co.landero.luzia.core.navigation.usersession.DynamicTool
import co.landero.luzia.core.navigation.usersession.Landing
import co.landero.luzia.core.navigation.usersession.MathTool
import co.landero.luzia.core.navigation.usersession.Vision
import com.google.firebase.FirebaseApp
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import java.time.Duration
import kotlin.reflect.KClass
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
import org.robolectric.annotation.GraphicsMode
import stubserver.ApiStubServer

/** The real graph without LuziaApplication's start-up work. */
class ToolsTestApp : Application(), GeneratedComponentManager<Any> {
    /**
     * The component is built lazily on the first generatedComponent call, when the application
     * context already exists.
     */
    private val component by lazy { AppComponent(ContextHelper(this, 3)) }
    /**
     * The return type is Any to fit GeneratedComponentManager, so callers cast the result to
     * AppComponent.
     */
    override fun generatedComponent(): Any = component
    override fun onCreate() {
        super.onCreate()
        // An uncaught exception on a thread without its own handler is only printed, so a crash on
        // a background thread doesn't end the run; the test then fails only through its
        // assertions.
        Thread.setDefaultUncaughtExceptionHandler { thread, e -> System.err.println("uncaught in $thread: $e") }
        // This sets up the default FirebaseApp, so later getInstance lookups succeed instead of
        // throwing IllegalStateException.
        FirebaseApp.initializeApp(this)
    }
}

/** The app's navigation host (ChannelConfig) opened on the landing's Tools tab. */
class ToolsHostActivity : ComponentActivity(), GeneratedComponentManager<Any> {
    /**
     * The activity component manager is created on first request, after the activity exists.
     */
    private val components by lazy { ActivityComponentManager(this) }
    /**
     * This is assigned during the first composition, so it can only be read after setup() has
     * composed the content.
     */
    lateinit var navController: NavHostController
    override fun generatedComponent(): Any = components.generatedComponent()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // rememberNavController keeps one controller across recompositions, so reassigning the
            // field keeps the same instance.
            navController = rememberNavController()
            // The SessionState is kept with remember, the DeeplinkHandler wraps a router with an
            // empty provider list, and the start destination is Landing on the TOOLS tab.
            ChannelConfig.Content(navController, remember { SessionState() }, {}, DeeplinkHandler(AnalyticsRouter(emptyList())), true, Landing(LandingDestinations.TOOLS))
        }
    }
}

/**
 * Each row of the Tools tab opens its tool's route (ChannelConfig) and screen (SwitchProvider 36-39) through the
 * real graph and the stand-in API: math solves a typed problem and the camera's photo of one, a picked document answers a question, Vision recognizes the camera's photo, a dynamic tool shows the server's form.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ToolsTestApp::class, sdk = [35], qualifiers = "h1000dp") // tall enough for every row of the Tools tab
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ToolRoutesTest {
    /**
     * When a node has no text, the elvis operator gives an empty list, so only nodes with text
     * contribute, in tree order.
     */
    private fun texts(n: SemanticsNode): List<String> =
        (n.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) + n.children.flatMap { texts(it) }
    /**
     * Returns the first node in pre-order whose test tag matches, or null when none does.
     */
    private fun find(n: SemanticsNode, tag: String): SemanticsNode? =
        if (n.config.getOrNull(SemanticsProperties.TestTag) == tag) n else n.children.firstNotNullOfOrNull { find(it, tag) }

    private lateinit var server: ApiStubServer

    @Before
    fun startServer() {
        server = ApiStubServer()
        // The base URL property is set before any activity or graph is built and cleared after the
        // test, so later tests don't see this server.
        System.setProperty("luzia.api.baseUrl", server.baseUrl)
        // The analytics key property gets a non-empty value for the graph to read during the test.
        System.setProperty("luzia.key.KEY_AMPLITUDE", "test")
    }

    @After
    fun stopServer() {
        // Both properties are cleared before the server shuts down.
        System.clearProperty("luzia.api.baseUrl")
        System.clearProperty("luzia.key.KEY_AMPLITUDE")
        server.close()
    }

    /**
     * The id also serves as the name; only the id and the dynamic flag change between rows, and
     * the flag sends text_helper to the DynamicTool route.
     */
    private fun tool(id: String, dynamic: Boolean = false) = ToolEntity(id, id, false, false, 0, "", "", "", null, null, dynamic)

    @Test
    fun everyToolRowOpensItsTool() {
        // The session and the stored tools come before the host opens on the Tools tab: a tools fetch without a session
        // stores the empty list it gets, fresh for five minutes.
        val component = (RuntimeEnvironment.getApplication() as ToolsTestApp).generatedComponent() as AppComponent
        // A failed session call is swallowed by runCatching, and the test carries on.
        runBlocking { runCatching { component.sessionRepository().createGuestSession(0) } }
        val db = component.luziaDatabaseProvider.get() as LuziaDatabase
        val tools = listOf(tool("math"), tool("documents"), tool("image_recognition"), tool("text_helper", dynamic = true))
        // Room refuses queries on the main thread, which the test thread is under Robolectric, so
        // the insert runs on a worker thread; join waits until the rows are stored.
        kotlin.concurrent.thread { DaoCallable(3, db.getToolDao(), tools).call() }.join()
        val activity = Robolectric.buildActivity(ToolsHostActivity::class.java).setup().get()
        val looper = shadowOf(Looper.getMainLooper())
        // The content view's first child is the ComposeView from setContent, and its first child
        // is the Compose root.
        val root = (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView).getChildAt(0) as RootForTest
        fun tree() = root.semanticsOwner.unmergedRootSemanticsNode
        // This runs up to 200 rounds of 50 ms real sleep plus 100 ms of looper time, then returns
        // quietly, leaving the next lookup or assertion to report the failure.
        fun await(done: () -> Boolean) { for (i in 0 until 200) { if (done()) return; Thread.sleep(50); looper.idleFor(Duration.ofMillis(100)) } }
        fun open(toolId: String, screenTag: String, route: KClass<*>) {
            // Navigating to Landing(TOOLS) each time brings the tab back after the previous tool's
            // screen.
            activity.navController.navigate(Landing(LandingDestinations.TOOLS))
            // The row is searched only inside containerTools, so a tool_ tag elsewhere on screen
            // can't match.
            fun row() = find(tree(), "containerTools")?.let { find(it, "tool_$toolId") }
            await { row() != null }
            row()!!.config[SemanticsActions.OnClick].action!!.invoke()
            await { find(tree(), screenTag) != null }
            // The tool id is the assertion message, so a failure names the tool whose route was
            // wrong.
            assertTrue(toolId, activity.navController.currentDestination!!.hasRoute(route))
        }

        val actions = mutableListOf<Any?>() // the graph router's first (Firebase) tracker swapped for a recorder of chat actions
        // Tracker calls made while the activity was being set up still went to the original
        // tracker; from here on, only trackScreen's first argument is recorded.
        @Suppress("UNCHECKED_CAST") (analytics.AnalyticsRouter::class.java.getDeclaredField("providers").apply { isAccessible = true }.get(component.analyticsRouterProvider.get()) as MutableList<Any>)[0] =
            java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(app.analytics2.AnalyticsTracker::class.java)) { _, m, a -> if (m.name == "getConfig") analytics.ProviderType.FIREBASE else { if (m.name == "trackScreen") actions.add(a[0]); null } }
        looper.idle()
        open("math", "mathToolScreen", MathTool::class)
        // SetText replaces the field's content with the expression, and the 100 ms idle lets the
        // state settle before sending.
        find(tree(), "toolInput")!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("(12 + 8) * 3"))
        looper.idleFor(Duration.ofMillis(100))
        find(tree(), "toolSend")!!.config[SemanticsActions.OnClick].action!!.invoke()
        // The answer drops the spaces: (12+8)*3 is 20*3, which is 60.
        await { texts(tree()).contains("(12+8)*3 = 60") }
        // The assertion message is the whole text list, showing what was on screen when the check
        // failed.
        assertTrue(texts(tree()).toString(), texts(tree()).contains("(12+8)*3 = 60"))
        // The photo button opens the Camera route; the photo it hands back is read and solved by the stand-in.
        find(tree(), "mathPhoto")!!.config[SemanticsActions.OnClick].action!!.invoke()
        // The photo tap must reach the Camera destination before a result can be handed back.
        await { activity.navController.currentDestination!!.hasRoute(co.landero.luzia.core.navigation.usersession.Camera::class) }
        val problem = stubserver.MathPhotoReader.render("2x+3=11", 8)
        // getRGB copies the rendered image's ARGB pixels row by row, with the scan width equal to
        // the image width, into an array that Bitmap.createBitmap reads back at the same size.
        val pixels = problem.getRGB(0, 0, problem.width, problem.height, null, 0, problem.width)
        val shot = Bitmap.createBitmap(pixels, problem.width, problem.height, Bitmap.Config.ARGB_8888)
        // The bitmap is saved as a file in the cache and returned through the nav controller as a
        // CameraResult.
        screens.handBackCameraResult(activity.navController, camera.CameraResult(app.chat.format.ImageSaver.saveBitmap(shot, java.io.File(activity.cacheDir, "problem.jpg")), null))
        // 2x+3=11 gives 2x=8, so x is 4.
        await { texts(tree()).contains("2x+3=11 gives x = 4") }
        assertTrue(texts(tree()).toString(), texts(tree()).contains("2x+3=11 gives x = 4"))
        // Back leaves the math screen; the next open also navigates to the tab.
        find(tree(), "toolBack")!!.config[SemanticsActions.OnClick].action!!.invoke()

        open("documents", "documentToolScreen", DocumentTool::class)
        // The picked document is uploaded, then a question about it is answered from its text.
        val document = java.io.File(activity.cacheDir, "garden.txt").apply { writeText("Tomatoes need full sun. Mint grows in shade.") }
        find(tree(), "documentPick")!!.config[SemanticsActions.OnClick].action!!.invoke()
        looper.idleFor(Duration.ofMillis(100))
        // nextStartedActivityForResult pops the intent launched by the pick tap.
        val pick = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.action)
        // receiveResult delivers RESULT_OK with a file Uri, as if the user had chosen the file.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, Intent().setData(android.net.Uri.fromFile(document)))
        // The input field appears only after the document is uploaded.
        await { find(tree(), "toolInput") != null }
        find(tree(), "toolInput")!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("What grows in shade?"))
        looper.idleFor(Duration.ofMillis(100))
        find(tree(), "toolSend")!!.config[SemanticsActions.OnClick].action!!.invoke()
        // The second sentence of the document is the one about shade.
        await { texts(tree()).contains("Mint grows in shade.") }
        assertTrue(texts(tree()).toString(), texts(tree()).contains("Mint grows in shade."))
        find(tree(), "toolBack")!!.config[SemanticsActions.OnClick].action!!.invoke()
        // The tools' own taps: math's problem, its photo tap, its photo, the photo sent, its back; the document's upload
        // tap, its pick, its uploaded file, its back.
        assertEquals(
            listOf("message", "item_upload", "item_upload", "message", "exit_chat", "upload_file_button_tap", "item_upload", "message", "exit_chat"),
            actions.map { (it as analytics.ChatActionType).eventName },
        )

        open("image_recognition", "visionToolScreen", Vision::class)
        // The camera button opens the Camera route; the photo it hands back is recognized by the stand-in.
        find(tree(), "visionCamera")!!.config[SemanticsActions.OnClick].action!!.invoke()
        await { activity.navController.currentDestination!!.hasRoute(co.landero.luzia.core.navigation.usersession.Camera::class) }
        // A 30x60 bitmap filled with rgb(40, 80, 220) is taller than wide and has blue as its
        // largest channel, which gives the portrait, 30x60 px, mostly blue description checked
        // below.
        val photo = Bitmap.createBitmap(30, 60, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(40, 80, 220)) }
        screens.handBackCameraResult(activity.navController, camera.CameraResult(app.chat.format.ImageSaver.saveBitmap(photo, java.io.File(activity.cacheDir, "photo.jpg")), null))
        // The recognize button appears only once the photo has arrived.
        await { find(tree(), "visionRecognize") != null }
        find(tree(), "visionRecognize")!!.config[SemanticsActions.OnClick].action!!.invoke()
        await { find(tree(), "visionAnswer") != null }
        assertTrue(texts(tree()).toString(), texts(tree()).any { it.contains("portrait picture (30x60 px), mostly blue") })

        open("text_helper", "dynamicToolScreen", DynamicTool::class)
        // Text Helper is the form's name from the server, so its presence shows the form has
        // loaded.
        await { texts(tree()).contains("Text Helper") }
        // dynamicInput_text is the tag of the form's field with id text.
        assertTrue(texts(tree()).toString(), texts(tree()).contains("Text Helper") && find(tree(), "dynamicInput_text") != null)
    }
}
