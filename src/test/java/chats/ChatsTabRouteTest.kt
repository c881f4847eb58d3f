/*
 * Two route tests for the landing's Chats tab, both running on the app's real graph. The first
 * saves one message straight into the graph's database, opens the tab and polls the semantics
 * texts until the message shows. It then clicks chatRow and waits for ChatDetail. The second signs
 * up through a test helper, waits for the chatListCreateBestie entry and expects its click to open
 * LannoTorCreation. Both read the Compose tree through RootForTest and wait by sleeping and
 * advancing the main looper in bounded loops.
 */
package chats

import android.os.Looper
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.NavDestination.Companion.hasRoute
import app.di.AppComponent
import app.message.MessageEntity
import app.message.MessageType
import channel.RouteHostActivity
import channel.RouteTestApp
import channel.RouteTestSettings
import co.bellerex.luzia.foundation.design.system.components.bottombar.LandingDestinations
import co.landero.fouundation.persistence.LuziaDatabase
import co.landero.luzia.core.navigation.usersession.ChatDetail
import co.landero.luzia.core.navigation.usersession.Landing
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import testsupport.signUpWithGoogle
import co.landero.luzia.core.navigation.usersession.LannoTorCreation
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The landing's Chats tab lists the stored chats through the real graph (SwitchProvider) and opens one on a tap. */
@RunWith(RobolectricTestRunner::class)
@Config(application = RouteTestApp::class, sdk = [35])
class ChatsTabRouteTest {
    /**
     * Gathers all Text values depth-first, node before children, so both the screen header and the
     * message body can be matched anywhere in the tree.
     */
    private fun texts(n: SemanticsNode): List<String> =
        (n.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) + n.children.flatMap { texts(it) }
    /**
     * Pre-order tag search that returns the first match, or null.
     */
    private fun find(n: SemanticsNode, tag: String): SemanticsNode? =
        if (n.config.getOrNull(SemanticsProperties.TestTag) == tag) n else n.children.firstNotNullOfOrNull { find(it, tag) }

    @get:Rule
    val settings = RouteTestSettings()

    @Test
    fun chatsTabListsTheStoredChatAndATapOpensIt() {
        val activity = Robolectric.buildActivity(RouteHostActivity::class.java).setup().get()
        // Takes the database from the activity's own graph, so the saved row is in the same
        // database the app's graph provides. The provider's value is cast to LuziaDatabase.
        val db = ((activity.application as RouteTestApp).generatedComponent() as AppComponent).luziaDatabaseProvider.get() as LuziaDatabase
        // runBlocking makes the suspend insert finish before the tab is opened.
        runBlocking {
            db.getMessageDao().saveMessage(MessageEntity(0, "LuzIA", "Hello from Luzia", null, true, false, false, MessageType.Text, null, 10, null, null, null, false, false, null, null, null, null))
        }
        val looper = shadowOf(Looper.getMainLooper())
        looper.idle()
        activity.navController.navigate(Landing(LandingDestinations.CHATS))
        val root = (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView).getChildAt(0) as RootForTest
        fun tree() = root.semanticsOwner.unmergedRootSemanticsNode
        // Runs up to 100 rounds of 100 ms looper time and a 200 ms sleep, about 20 s of real time
        // at most. The loop exits as soon as the message text appears.
        for (i in 0 until 100) {
            looper.idleFor(Duration.ofMillis(100))
            if (texts(tree()).contains("Hello from Luzia")) break
            Thread.sleep(200)
        }
        // The message is the full text list, so a failure shows what the screen did render. Both
        // the header and the message body must be present.
        assertTrue(texts(tree()).toString(), texts(tree()).containsAll(listOf("Your chats", "Hello from Luzia")))
        // Clicks the first chatRow in pre-order, which is the only stored chat here.
        find(tree(), "chatRow")!!.config[SemanticsActions.OnClick].action!!.invoke()
        // Polls while ChatDetail is not current; once it is, the remaining rounds do nothing.
        repeat(200) { if (!activity.navController.currentDestination!!.hasRoute(ChatDetail::class)) { Thread.sleep(50); looper.idleFor(Duration.ofMillis(100)) } }
        assertTrue(activity.navController.currentDestination!!.hasRoute(ChatDetail::class))
    }

    /** A signed-up user gets the list's bestie entry, which opens the creation. */
    @Test
    fun aFullUserGetsTheBestieEntry() {
        val activity = Robolectric.buildActivity(RouteHostActivity::class.java).setup().get()
        ((activity.application as RouteTestApp).generatedComponent() as AppComponent).signUpWithGoogle("Ana Lima", "ana@example.com")
        val looper = shadowOf(Looper.getMainLooper())
        activity.navController.navigate(Landing(LandingDestinations.CHATS))
        val root = (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView).getChildAt(0) as RootForTest
        // Waits up to 200 rounds for the bestie entry, doing nothing further once it is found.
        repeat(200) { if (find(root.semanticsOwner.unmergedRootSemanticsNode, "chatListCreateBestie") == null) { Thread.sleep(50); looper.idleFor(Duration.ofMillis(100)) } }
        // Fails on the !! if the entry never appeared within the loop above.
        find(root.semanticsOwner.unmergedRootSemanticsNode, "chatListCreateBestie")!!.config[SemanticsActions.OnClick].action!!.invoke()
        repeat(200) { if (!activity.navController.currentDestination!!.hasRoute(LannoTorCreation::class)) { Thread.sleep(50); looper.idleFor(Duration.ofMillis(100)) } }
        assertTrue(activity.navController.currentDestination!!.hasRoute(LannoTorCreation::class))
    }
}
