/*
 * Drives the bestie edit route end to end in a Robolectric-hosted activity. A guest session is
 * created, then a bestie is made through the repository so the test server records it, and its id
 * is read back from the server's list. The helpers walk the unmerged semantics tree to collect
 * text and to invoke click and set-text actions. The main looper is pumped between steps because
 * the UI moves only when the shadow looper advances. The test saves a blank name to get the field
 * error, then saves a real name, and checks the Home chip, the server record, the analytics events
 * in order and the chat's text.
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
import androidx.navigation.NavDestination.Companion.hasRoute
import app.di.AppComponent
import app.lannotor.analytics.LannoTorEditedEvent
import app.lannotor.analytics.LannoTorEditionFailedEvent
import app.errors.LannoTorModel
import app.lannotor.LannoTorRepository
import co.bellerex.luzia.foundation.design.system.components.bottombar.LandingDestinations
import co.landero.luzia.core.navigation.usersession.ChatDetail
import co.landero.luzia.core.navigation.usersession.Landing
import co.landero.luzia.core.navigation.usersession.LannoTorEdition
import co.landero.luzia.core.navigation.usersession.LannoTorStepDetail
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
import java.time.Duration

/**
 * The LannoTorEdition route: the flow's summary shows the stored bestie; a row opens its step's
 * detail (LannoTorStepDetail), whose answer comes back to the summary; a blank name saved gets the
 * server's field error on its row, a new name is saved (PATCH) and the flow closes back to Home, whose bestie chip
 * and the bestie's chat read the new name.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = RouteTestApp::class, sdk = [35])
class LannoTorEditionRouteTest {
    /**
     * Gathers every Text entry and any EditableText of the node and of its whole subtree, depth
     * first. A button's label or a field's current value can then be matched by string even when
     * it sits on a child node.
     */
    private fun texts(n: SemanticsNode): List<String> =
        (n.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) +
            listOfNotNull(n.config.getOrNull(SemanticsProperties.EditableText)?.text) + n.children.flatMap { texts(it) }
    /**
     * Flattens the subtree into a list with the node first, so filters can reach every node at any
     * depth.
     */
    private fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }

    @get:Rule
    val settings = RouteTestSettings()

    @Test
    fun editsTheNameThroughTheStepDetailAfterTheFieldError() {
        val activity = Robolectric.buildActivity(RouteHostActivity::class.java).setup().get()
        val looper = shadowOf(Looper.getMainLooper())
        // Polls up to 200 times, sleeping 50 ms and advancing the main looper 100 ms each round,
        // so it runs about 10 seconds of wall time at most. On timeout it returns silently and
        // leaves the next assertion or lookup to fail.
        fun await(done: () -> Boolean) { for (i in 0 until 200) { if (done()) return; Thread.sleep(50); looper.idleFor(Duration.ofMillis(100)) } }
        // The content view's first child is the ComposeView, and its own first child is the
        // composition root that exposes the semantics owner.
        val root = (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView).getChildAt(0) as RootForTest
        fun tree() = root.semanticsOwner.unmergedRootSemanticsNode
        // A container's texts include its children's, so several clickable nodes can hold the
        // label. Taking the one with the fewest texts picks the innermost match: the button itself
        // rather than a row that holds both the button and a title. minBy throws if nothing
        // matches.
        fun click(label: String) { all(tree()).filter { it.config.getOrNull(SemanticsActions.OnClick) != null && label in texts(it) }
            .minBy { texts(it).size }.config[SemanticsActions.OnClick].action!!.invoke(); looper.idleFor(Duration.ofMillis(100)) }
        val graph = (activity.application as RouteTestApp).generatedComponent() as AppComponent
        val events = graph.recordFilteredEvents()
        // Failures from session creation are swallowed; the await below decides by whether a
        // session was stored.
        runBlocking { runCatching { graph.sessionRepository().createGuestSession(0) } }
        await { graph.sessionRepository().userSession != null }
        // The bestie is made (and stored locally) through the repository, as the creation route does.
        runBlocking { (graph.lannoTorRepositoryProvider.get() as LannoTorRepository).createBestie(LannoTorModel("", "Nova", "", null, null, null, null, null, null, "Loves jazz")) }
        // single() asserts that the server holds exactly one custom bestie. Its lannoTorId keys
        // both the edit route and the Home chip's test tag.
        val id = settings.server.customBesties.single()["lannoTorId"] as String

        // Each rename goes from the summary row to the step detail, sets the field, returns with
        // Next and saves. Waiting on both the route and a button label keeps clicks from landing
        // on a screen that is still leaving.
        fun rename(name: String) {
            click("Who is your bestie?")
            await { activity.navController.currentDestination!!.hasRoute(LannoTorStepDetail::class) && "Next" in texts(tree()) }
            // The first node in depth-first order that exposes SetText is taken as the name field.
            all(tree()).first { it.config.getOrNull(SemanticsActions.SetText) != null }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(name))
            looper.idleFor(Duration.ofMillis(100))
            click("Next")
            await { activity.navController.currentDestination!!.hasRoute(LannoTorEdition::class) && "Save" in texts(tree()) }
            click("Save")
        }
        // Returns null while no chip with this id's tag exists. The awaits compare against an
        // exact list, so they keep polling until the chip shows only that text.
        fun chip() = all(tree()).firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == "homePersonality_$id" }?.let { texts(it) }
        activity.navController.navigate(Landing(LandingDestinations.HOME))
        await { chip() == listOf("Nova") }
        activity.navController.navigate(LannoTorEdition(id))
        await { "Nova" in texts(tree()) && "Save" in texts(tree()) }
        // The blank name must come back as a field error, and the flow stays on the summary.
        rename("")
        await { "A name is required" in texts(tree()) }
        assertTrue("A name is required" in texts(tree()))

        rename("Nova Star")
        await { chip() == listOf("Nova Star") }
        assertEquals(listOf("Nova Star"), chip())
        // One record holding the new name and the unchanged free text shows that the save updated
        // the bestie rather than adding a second one.
        assertEquals(listOf("Nova Star" to "Loves jazz"), settings.server.customBesties.map { it["name"] to it["freeText"] })
        // The stored free text is prefilled on its step and sent again.
        assertEquals(listOf(LannoTorEditionFailedEvent(mapOf("cb_name" to "", "cb_pronouns" to "", "cb_free_text" to "Loves jazz"), listOf("cb_name")),
            LannoTorEditedEvent(mapOf("cb_name" to "Nova Star", "cb_pronouns" to "", "cb_free_text" to "Loves jazz"))), events)
        // Clicking the chip's name on Home opens the bestie's chat.
        click("Nova Star")
        await { activity.navController.currentDestination!!.hasRoute(ChatDetail::class) && "Nova Star" in texts(tree()) }
        assertTrue(texts(tree()).toString(), "Nova Star" in texts(tree()))
    }
}
