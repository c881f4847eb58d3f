/*
 * Sends one message on the onboarding chat route and waits for the reply to appear. A guest
 * session is created first, and the test waits until the session repository reports it. The test
 * then navigates, types into the chat input, taps send, and polls the flattened text of the
 * semantics tree for the expected reply.
 */
package channel

import android.os.Looper
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.di.AppComponent
import co.landero.luzia.core.navigation.usersession.OnboardingChatDetail
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** The OnboardingChatDetail route: the chat with LuzIA; a sent message is answered by the API (stand-in server) and shown. */
@RunWith(RobolectricTestRunner::class)
@Config(application = RouteTestApp::class, sdk = [35])
class OnboardingChatDetailRouteTest {
    /**
     * Collects every Text value in the tree, depth-first and parent before children. A node with
     * several text entries contributes each of them.
     */
    private fun texts(n: SemanticsNode): List<String> =
        (n.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) + n.children.flatMap { texts(it) }
    private fun find(n: SemanticsNode, tag: String): SemanticsNode? =
        if (n.config.getOrNull(SemanticsProperties.TestTag) == tag) n else n.children.firstNotNullOfOrNull { find(it, tag) }

    @get:Rule
    val settings = RouteTestSettings()

    @Test
    fun aSentMessageIsAnsweredInLuziasChat() {
        val activity = Robolectric.buildActivity(RouteHostActivity::class.java).setup().get()
        val sessions = ((activity.application as RouteTestApp).generatedComponent() as AppComponent).sessionRepository()
        // The guest session is created blocking; runCatching drops any failure, and the next wait
        // decides whether a session exists.
        runBlocking { runCatching { sessions.createGuestSession(0) } }
        val looper = shadowOf(Looper.getMainLooper())
        // Polls done up to 200 times, sleeping 50 ms and advancing the looper by 100 ms between
        // checks.
        fun await(done: () -> Boolean) { for (i in 0 until 200) { if (done()) return; Thread.sleep(50); looper.idleFor(Duration.ofMillis(100)) } }
        await { sessions.userSession != null }
        val root = (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView).getChildAt(0) as RootForTest
        fun tree() = root.semanticsOwner.unmergedRootSemanticsNode

        activity.navController.navigate(OnboardingChatDetail)
        await { find(tree(), "chatInput") != null }
        find(tree(), "chatInput")!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("hi"))
        // Lets the input's new text reach composition before Send is tapped.
        looper.idleFor(Duration.ofMillis(100))
        find(tree(), "chatSend")!!.config[SemanticsActions.OnClick].action!!.invoke()
        // The reply quotes the message and counts its words, so "hi" gives "(1 word)".
        val answer = "LuzIA here. You said: \"hi\" (1 word)."
        await { answer in texts(tree()) }
        // On failure, the message lists every text on screen.
        assertTrue(texts(tree()).toString(), answer in texts(tree()))
    }
}
