/*
 * Stores a personality with one style, opens the response-style sheet, presses Save and follows
 * the sign-up prompt that replaces the sheet to the Signup route. Nodes are always looked up in
 * the latest dialog, so the same helper reaches the prompt once it has replaced the sheet. The
 * back stack is reduced to simple route names to check that the sheet was swapped rather than
 * stacked. The same check shows the prompt is gone once Signup is shown.
 */
package channel

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.NavDestination.Companion.hasRoute
import app.database.query.PersonalityEntity
import app.di.AppComponent
import co.landero.fouundation.persistence.LuziaDatabase
import co.landero.luzia.core.navigation.usersession.ResponseStylesSignupModal
import co.landero.luzia.core.navigation.usersession.Signup
import co.landero.luzia.core.navigation.usersession.ResponseStylesModal
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** A guest's Save on the chat's response-style sheet swaps it for the sign-up prompt, whose Sign up opens Signup. */
@RunWith(RobolectricTestRunner::class)
@Config(application = RouteTestApp::class, sdk = [35])
class ResponseStylesSignupModalRouteTest {
    private fun find(n: SemanticsNode, tag: String): SemanticsNode? =
        if (n.config.getOrNull(SemanticsProperties.TestTag) == tag) n else n.children.firstNotNullOfOrNull { find(it, tag) }
    private fun selected(n: SemanticsNode): Boolean =
        n.config.getOrNull(SemanticsProperties.Selected) == true || n.children.any { selected(it) }
    /**
     * Returns the first Compose root in the view tree, depth-first; it is used on the dialog's
     * decor view.
     */
    private fun root(v: View): RootForTest? =
        v as? RootForTest ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }

    @get:Rule
    val settings = RouteTestSettings()

    private fun settle() = repeat(15) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
    /**
     * Returns the first non-null result within 200 polls of a 50 ms sleep and 100 ms of looper
     * time, or null on timeout.
     */
    private fun <T> await(get: () -> T?): T? { repeat(200) { get()?.let { return it }; Thread.sleep(50); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }; return null }

    @Test
    fun aGuestsSaveOpensThePromptAndSignUpOpensSignup() {
        val activity = Robolectric.buildActivity(RouteHostActivity::class.java).setup().get()
        val db = ((activity.application as RouteTestApp).generatedComponent() as AppComponent).luziaDatabaseProvider.get() as LuziaDatabase
        runBlocking {
            db.getPersonalityDao().addPersonality(PersonalityEntity("LuzIA", "Luzia", "", "", "", "", null, -1, true, emptyList(), null, null,
                """[{"responseStyleId":"short","title":"Short","description":"Brief answers","default":true}]"""))
        }
        shadowOf(Looper.getMainLooper()).idle()
        activity.navController.navigate(ResponseStylesModal("LuzIA"))
        settle()
        // ShadowDialog.getLatestDialog is read on every poll, so after the swap the lookup
        // searches the prompt's dialog, not the closed sheet.
        fun node(tag: String) = await { ShadowDialog.getLatestDialog()?.window?.decorView?.let { root(it) }?.let { find(it.semanticsOwner.unmergedRootSemanticsNode, tag) } }!!
        node("responseStylesSave").config[SemanticsActions.OnClick].action!!.invoke()
        await { activity.navController.currentDestination!!.takeIf { it.hasRoute(ResponseStylesSignupModal::class) } }
        // Keeps the text after the last dot and before any slash or question mark, so
        // a.b.ResponseStylesModal/LuzIA becomes ResponseStylesModal. Entries without a route are
        // dropped.
        fun stack() = activity.navController.currentBackStack.value.mapNotNull { it.destination.route?.substringAfterLast('.')?.substringBefore('/')?.substringBefore('?') }
        // Only Profile and the prompt remain among these names, so the sheet was popped when the
        // prompt opened.
        assertEquals(listOf("Profile", "ResponseStylesSignupModal"), stack().filter { it == "Profile" || it.startsWith("ResponseStyles") })
        assertTrue(activity.navController.currentDestination!!.hasRoute(ResponseStylesSignupModal::class))
        node("responseStylesSignup").config[SemanticsActions.OnClick].action!!.invoke()
        // One task at a time: once Signup is shown, its animation posts frames without end.
        val looper = shadowOf(Looper.getMainLooper())
        // Runs at most 500 single tasks, with no sleep and no clock advance, and stops as soon as
        // Signup is current.
        for (i in 0 until 500) { if (activity.navController.currentDestination!!.hasRoute(Signup::class)) break; looper.runOneTask() }
        assertTrue(activity.navController.currentDestination!!.hasRoute(Signup::class))
        // Going to Signup also removed the prompt from the back stack.
        assertTrue("ResponseStylesSignupModal" !in stack())
    }
}
