/*
 * Checks that opening ChatDetail with a personality id that is not stored yet makes the screen
 * fetch that personality, so the title shows its name rather than the raw id. A guest session is
 * created first, and the screen's fetch waits on it. The test then polls the title node's text
 * while advancing the main looper.
 */
package channel

import android.os.Looper
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.di.AppComponent
import co.landero.luzia.core.navigation.usersession.ChatDetail
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A chat opened with a server personality not stored yet fetches it: the title shows its name, not its id. */
@RunWith(RobolectricTestRunner::class)
@Config(application = RouteTestApp::class, sdk = [35])
class ChatDetailPersonalityRouteTest {
    /**
     * Depth-first search by TestTag, returning the first matching node or null.
     */
    private fun find(n: SemanticsNode, tag: String): SemanticsNode? =
        if (n.config.getOrNull(SemanticsProperties.TestTag) == tag) n else n.children.firstNotNullOfOrNull { find(it, tag) }

    @get:Rule
    val settings = RouteTestSettings()

    @Test
    fun theTitleIsTheFetchedPersonalitysName() {
        val activity = Robolectric.buildActivity(RouteHostActivity::class.java).setup().get()
        val sessions = ((activity.application as RouteTestApp).generatedComponent() as AppComponent).sessionRepository()
        // A failed session creation is swallowed here; the wait below is what requires a session
        // to exist.
        runBlocking { runCatching { sessions.createGuestSession(0) } }
        val looper = shadowOf(Looper.getMainLooper())
        fun await(done: () -> Boolean) { for (i in 0 until 200) { if (done()) return; Thread.sleep(50); looper.idleFor(Duration.ofMillis(100)) } }
        await { sessions.userSession != null }
        val root = (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView).getChildAt(0) as RootForTest
        // Joins every text segment of the chatTitle node; it is null while the node is absent or
        // carries no Text.
        fun title() = find(root.semanticsOwner.unmergedRootSemanticsNode, "chatTitle")?.config?.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }

        // The id is the lower-case "teacher", and the expected title is "Teacher", so a title
        // still showing the id fails the wait.
        activity.navController.navigate(ChatDetail("teacher", isLannoTor = false))
        await { title() == "Teacher" }
        assertEquals("Teacher", title())
    }
}
