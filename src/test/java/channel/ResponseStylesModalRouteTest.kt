/*
 * Stores a personality with two response styles, opens the ResponseStylesModal sheet for it and
 * taps the non-default style through the dialog's semantics tree. The tap must bring the nav
 * controller back to Profile. The full ResponseStyles screen, read from the activity's own content
 * view, must then show the tapped style as selected. settle and await advance the main looper in
 * 100 ms steps while real time passes for background work.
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
import co.landero.luzia.core.navigation.usersession.Profile
import co.landero.luzia.core.navigation.usersession.ResponseStyles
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

/** The chat's response-style sheet stores a tapped style at once and closes; the full screen then shows it selected. */
@RunWith(RobolectricTestRunner::class)
@Config(application = RouteTestApp::class, sdk = [35])
class ResponseStylesModalRouteTest {
    private fun find(n: SemanticsNode, tag: String): SemanticsNode? =
        if (n.config.getOrNull(SemanticsProperties.TestTag) == tag) n else n.children.firstNotNullOfOrNull { find(it, tag) }
    /**
     * The tagged node counts as selected if it or any descendant carries Selected = true.
     */
    private fun selected(n: SemanticsNode): Boolean =
        n.config.getOrNull(SemanticsProperties.Selected) == true || n.children.any { selected(it) }
    /**
     * Searches the view tree depth-first for the first Compose root; the sheet is found under the
     * latest dialog's decor view, not under the activity's content view.
     */
    private fun root(v: View): RootForTest? =
        v as? RootForTest ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }

    @get:Rule
    val settings = RouteTestSettings()

    /**
     * Runs 15 rounds of a 50 ms sleep and 100 ms of main-looper time, 1.5 s of looper time in all.
     */
    private fun settle() = repeat(15) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
    /**
     * Returns the first non-null result after polling up to 200 times, or null on timeout; the
     * callers' !! turns a timeout into a failure.
     */
    private fun <T> await(get: () -> T?): T? { repeat(200) { get()?.let { return it }; Thread.sleep(50); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }; return null }

    @Test
    fun aTappedStyleIsStoredAndTheSheetCloses() {
        val activity = Robolectric.buildActivity(RouteHostActivity::class.java).setup().get()
        val db = ((activity.application as RouteTestApp).generatedComponent() as AppComponent).luziaDatabaseProvider.get() as LuziaDatabase
        runBlocking {
            // short is marked default, so it is the selected style before any tap.
            db.getPersonalityDao().addPersonality(PersonalityEntity("LuzIA", "Luzia", "", "", "", "", null, -1, true, emptyList(), null, null,
                """[{"responseStyleId":"short","title":"Short","description":"Brief answers","default":true},{"responseStyleId":"fun","title":"Fun","description":"Playful answers","default":false}]"""))
        }
        shadowOf(Looper.getMainLooper()).idle()
        activity.navController.navigate(ResponseStylesModal("LuzIA"))
        settle()
        val sheet = await { ShadowDialog.getLatestDialog()?.window?.decorView?.let { root(it) } }!!
        fun node(tag: String) = await { find(sheet.semanticsOwner.unmergedRootSemanticsNode, tag) }!!
        assertEquals(listOf(true, false), listOf("responseStyle_short", "responseStyle_fun").map { selected(node(it)) })
        node("responseStyle_fun").config[SemanticsActions.OnClick].action!!.invoke()
        // The sheet closes by returning to Profile.
        await { activity.navController.currentDestination!!.takeIf { it.hasRoute(Profile::class) } }
        assertTrue(activity.navController.currentDestination!!.hasRoute(Profile::class))

        activity.navController.navigate(ResponseStyles("LuzIA"))
        settle()
        // The full screen sits in the activity's content view, unlike the sheet.
        val screen = (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup).let { root(it)!! }
        // Waits until the stored choice shows as selected on the newly opened screen.
        await { find(screen.semanticsOwner.unmergedRootSemanticsNode, "responseStyle_fun")?.takeIf { selected(it) } }
        assertTrue(selected(find(screen.semanticsOwner.unmergedRootSemanticsNode, "responseStyle_fun")!!))
    }
}
