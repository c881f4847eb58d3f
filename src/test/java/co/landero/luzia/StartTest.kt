/*
 * Starts NavHostActivity against an ApiStubServer and checks what a new guest sees: a POST to
 * auth/guest, Landing as the start destination, the bottom bar labels, and the Tools tab opening
 * from that bar. A second test launches with a view intent on a link that no graph destination
 * declares and expects the activity to start another activity on it. Settings reach the app only
 * through system properties written in @BeforeClass and cleared in @AfterClass. The UI is read by
 * walking the Compose semantics tree with texts and find, and every wait is a bounded poll that
 * sleeps and idles the main looper.
 */
package co.landero.luzia

import android.os.Looper
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import co.landero.luzia.core.navigation.usersession.Landing
import com.google.firebase.FirebaseApp
import co.landero.luzia.ui.NavHostActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.ApiStubServer
import testsupport.GoogleAccountSheet

@RunWith(RobolectricTestRunner::class)
// A sandbox of its own (instrumentedPackages): late in a long run the shared sandbox stops updating Compose.
@Config(application = LuziaApplication::class, sdk = [35], instrumentedPackages = ["co.landero.luzia.start"])
class StartTest {
    companion object {
        private lateinit var server: ApiStubServer

        // Robolectric builds the application (and its graph) before any @Before: the stand-in
        // server and the settings come first.
        @JvmStatic
        @BeforeClass
        fun startServer() {
            // The API takes Google ID tokens issued for the app's web client id (KEY_GOOGLE_WEB_CLIENT_ID below).
            server = ApiStubServer(googleClientId = "start-test")
            // Read by app.di.ServerSettings when the graph builds its Retrofit clients.
            System.setProperty("luzia.api.baseUrl", server.baseUrl)
            // Keys the native key store holds on a device (co.landero.luzia.foundation.securelib).
            for (key in KEYS) System.setProperty("luzia.key.$key", "start-test")
            // The device's Google account (testsupport.GoogleAccountSheet), unless the run names one with
            // -Dluzia.google.account.name=... -Dluzia.google.account.email=...: Signup's Continue signs up with it.
            if (System.getProperty(GoogleAccountSheet.EMAIL) == null) account = mapOf(GoogleAccountSheet.NAME to "Ana Lima",
                GoogleAccountSheet.EMAIL to "ana.lima@example.com").onEach { (key, value) -> System.setProperty(key, value) }
        }

        /**
         * Holds only the account properties this class set itself, so stopServer clears those and
         * leaves an account named with -D on the command line untouched.
         */
        private var account = emptyMap<String, String>()

        /**
         * The key properties set in startServer and cleared in stopServer;
         * KEY_GOOGLE_WEB_CLIENT_ID gets the same value as the googleClientId given to
         * ApiStubServer.
         */
        private val KEYS = listOf("KEY_GET_STREAM_API", "KEY_AMPLITUDE", "KEY_GOOGLE_WEB_CLIENT_ID")

        @JvmStatic
        @AfterClass
        fun stopServer() {
            System.clearProperty("luzia.api.baseUrl")
            // Clears the prefixed key properties plus any account properties this class set; an
            // empty account map adds nothing.
            for (key in KEYS.map { "luzia.key.$it" } + account.keys) System.clearProperty(key)
            server.close()
        }
    }

    // Robolectric runs no content providers: this is what FirebaseInitProvider does at a real start.
    @Before
    fun startFirebase() {
        // Robolectric binds no services, so Firebase Sessions fails on its own thread; with no
        // default handler, Crashlytics' handler would end the JVM.
        Thread.setDefaultUncaughtExceptionHandler { thread, e -> System.err.println("uncaught in $thread: $e") }
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
    }

    /**
     * Collects every Text value of a node and all its descendants, parent before children and in
     * tree order; a node without text contributes nothing.
     */
    private fun texts(n: SemanticsNode): List<String> =
        (n.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) + n.children.flatMap { texts(it) }

    @Test
    fun theAppStartsOnTheLandingScreenOfANewGuest() {
        val activity = Robolectric.buildActivity(NavHostActivity::class.java).setup().get()
        val resolver = activity.initialDestinationResolver
        // The guest session comes from the stand-in server; the splash screen stays up until then.
        repeat(200) { if (resolver.isDataLoading.value) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idle() } }
        // One more idle runs whatever was posted when loading ended, before the request log and
        // startDestination are read.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(server.requests.contains("POST auth/guest"))
        assertTrue(resolver.startDestination.value is Landing)
        // The content view's first child is the ComposeView, and its first child is the Compose
        // root; RootForTest gives access to its semantics owner.
        val root = (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView).getChildAt(0) as RootForTest
        // A start that is known at once may not have drawn its first frame yet.
        repeat(200) { if (!texts(root.semanticsOwner.unmergedRootSemanticsNode).containsAll(listOf("Home", "Chats", "Tools"))) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)) } }
        val shown = texts(root.semanticsOwner.unmergedRootSemanticsNode)
        println("First screen: $shown")
        // The landing screen's bottom bar (app.util.SqlStatementFactory.LandingScreen).
        assertTrue(shown.containsAll(listOf("Home", "Chats", "Tools")))
        // The Tools tab (app.tools.ToolsScreen over the tools table) opens from the bottom bar.
        val openTools = { find(root.semanticsOwner.unmergedRootSemanticsNode, "tabTools")!!.config[SemanticsActions.OnClick].action!!.invoke() }
        openTools()
        shadowOf(Looper.getMainLooper()).idle()
        // The landing may still re-select its tab while the guest's data arrives: the tab is tapped again then.
        repeat(200) { if (find(root.semanticsOwner.unmergedRootSemanticsNode, "containerTools") == null) { if (it % 20 == 19) openTools(); Thread.sleep(100); shadowOf(Looper.getMainLooper()).idle() } }
        assertTrue(find(root.semanticsOwner.unmergedRootSemanticsNode, "containerTools") != null)
    }

    @Test
    fun aLinkTheLaunchingIntentNamesIsOpenedOnceTheStartIsKnown() {
        // No destination of the graph declares this link, so DeeplinkHandler hands it to the system.
        val link = "https://assistant.example/promo"
        // ACTION_VIEW with the link as data makes the link part of the intent the activity is
        // launched with.
        val intent = android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(link))
        val activity = Robolectric.buildActivity(NavHostActivity::class.java, intent).setup().get()
        val resolver = activity.initialDestinationResolver
        // The start has to be resolved first, because the link is acted on only once the start is
        // known.
        repeat(200) { if (resolver.isDataLoading.value) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idle() } }
        // peekNextStartedActivity looks without consuming, so the nextStartedActivity call below
        // still finds the same intent.
        repeat(200) { if (shadowOf(activity).peekNextStartedActivity() == null) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)) } }
        assertEquals(link, shadowOf(activity).nextStartedActivity?.dataString)
    }

    /**
     * Depth-first search for the first node whose TestTag equals tag, checking a node before its
     * children; returns null when no node matches.
     */
    private fun find(n: SemanticsNode, tag: String): SemanticsNode? =
        if (n.config.getOrNull(SemanticsProperties.TestTag) == tag) n else n.children.firstNotNullOfOrNull { find(it, tag) }
}
