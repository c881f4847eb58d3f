/*
 * Runs the custom bestie creation flow for a user signed up through the Google helper. The test
 * recorder is subscribed to filtered analytics events before sign-up. A blank name is answered
 * first, and the server's error is fixed through the name step's detail route. Creating the bestie
 * opens its chat, which is checked against the server record, the local repository, the analytics
 * event and an echoed reply. A second creation is refused: it opens the creation modal and leaves
 * both the server list and the events unchanged.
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
import app.lannotor.analytics.LannoTorCreatedEvent
import co.landero.luzia.core.navigation.usersession.LannoTorCreation
import co.landero.luzia.core.navigation.usersession.LannoTorCreationModal
import co.landero.luzia.core.navigation.usersession.ChatDetail
import co.landero.luzia.core.navigation.usersession.Landing
import co.landero.luzia.core.navigation.usersession.LannoTorStepDetail
import co.bellerex.luzia.foundation.design.system.components.bottombar.LandingDestinations
import testsupport.signUpWithGoogle
import androidx.navigation.toRoute
import app.lannotor.LannoTorRepository
import kotlinx.coroutines.flow.first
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
 * The LannoTorCreation route from a signed-up user's Home entry: the server's bestie flow is answered page by page, a
 * blank name comes back with the server's message and is mended in the name step's detail, the summary's button creates
 * the bestie (POST custom-besties) and opens its chat, which answers; one more is refused (429) and opens the creation modal.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = RouteTestApp::class, sdk = [35])
class LannoTorCreationRouteTest {
    /**
     * All Text and EditableText strings in a subtree, so typed field values count as text too.
     */
    private fun texts(n: SemanticsNode): List<String> =
        (n.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) +
            listOfNotNull(n.config.getOrNull(SemanticsProperties.EditableText)?.text) + n.children.flatMap { texts(it) }
    /**
     * Flattens the tree, parent before children.
     */
    private fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }

    @get:Rule
    val settings = RouteTestSettings()

    @Test
    fun createsTheBestieThroughTheFlowThenRefusesASecond() {
        val activity = Robolectric.buildActivity(RouteHostActivity::class.java).setup().get()
        val looper = shadowOf(Looper.getMainLooper())
        fun await(done: () -> Boolean) { for (i in 0 until 200) { if (done()) return; Thread.sleep(50); looper.idleFor(Duration.ofMillis(100)) } }
        val root = (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView).getChildAt(0) as RootForTest
        fun tree() = root.semanticsOwner.unmergedRootSemanticsNode
        // Types into the first node in tree order that accepts SetText, which is the current
        // page's input. first() fails if no such node exists.
        fun type(text: String) { all(tree()).first { it.config.getOrNull(SemanticsActions.SetText) != null }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text)); looper.idleFor(Duration.ofMillis(100)) }
        // Among clickable nodes whose subtree holds the label, picks the one with the fewest
        // texts. That is the innermost one, so the click does not land on a larger clickable
        // container. minBy fails if nothing matches.
        fun click(label: String) { all(tree()).filter { it.config.getOrNull(SemanticsActions.OnClick) != null && label in texts(it) }
            .minBy { texts(it).size }.config[SemanticsActions.OnClick].action!!.invoke(); looper.idleFor(Duration.ofMillis(100)) }
        val graph = (activity.application as RouteTestApp).generatedComponent() as AppComponent
        val events = graph.recordFilteredEvents()
        // A signed-up (not guest) user is needed for the Home entry, which the doc comment calls
        // the full user's entry.
        graph.signUpWithGoogle("Ana Lima", "ana@example.com")

        // Answers the three pages in order: name and pronoun "They", vibe "Fun", free text "Loves
        // jazz". It then taps create on the summary. Each page is awaited by its title before it
        // is filled in.
        fun answer(name: String) {
            await { "Who is your bestie?" in texts(tree()) }
            type(name)
            click("They")
            click("Next")
            await { "What's their vibe?" in texts(tree()) }
            click("Fun")
            click("Next")
            await { "Anything else?" in texts(tree()) }
            type("Loves jazz")
            click("Next")
            await { "Create my bestie" in texts(tree()) }
            click("Create my bestie")
        }
        // The full user's entry on Home; a blank name comes back with the server's message, mended through the step detail.
        activity.navController.navigate(Landing(LandingDestinations.HOME))
        await { all(tree()).any { it.config.getOrNull(SemanticsProperties.TestTag) == "homeCreateBestie" } }
        all(tree()).single { it.config.getOrNull(SemanticsProperties.TestTag) == "homeCreateBestie" }.config[SemanticsActions.OnClick].action!!.invoke()
        // A single space counts as a blank name, so the server answers with its validation
        // message.
        answer(" ")
        await { "A name is required" in texts(tree()) }
        // Tapping the name step's question opens that step's detail route for editing.
        click("Who is your bestie?")
        await { activity.navController.currentDestination!!.hasRoute(LannoTorStepDetail::class) && "Next" in texts(tree()) }
        type("Nova")
        click("Next")
        // Back on the creation route, the summary shows the corrected name before create is tapped
        // again.
        await { activity.navController.currentDestination!!.hasRoute(LannoTorCreation::class) && "Nova" in texts(tree()) }
        click("Create my bestie")
        await { activity.navController.currentDestination!!.hasRoute(ChatDetail::class) }
        // The server recorded exactly one bestie; single() fails otherwise.
        val bestie = settings.server.customBesties.single()
        // Pronouns reach the server as a key and value pair, both "they".
        assertEquals(listOf("Nova", "Loves jazz", mapOf("key" to "they", "value" to "they")), listOf(bestie["name"], bestie["freeText"], bestie["pronouns"]))
        // The chat opened with the id the server assigned and isLannoTor set.
        assertEquals(ChatDetail(bestie["lannoTorId"] as String, isLannoTor = true), activity.navController.currentBackStackEntry!!.toRoute<ChatDetail>())
        // The local repository holds the created bestie under the same id.
        assertEquals("Nova", runBlocking { (graph.lannoTorRepositoryProvider.get() as LannoTorRepository).observeBestie(bestie["lannoTorId"] as String).first()?.name })
        // Exactly one created event, carrying the final answers. The rejected blank attempt logged
        // none.
        assertEquals(listOf(LannoTorCreatedEvent(mapOf("cb_name" to "Nova", "cb_pronouns" to "they", "cb_vibe" to "fun", "cb_free_text" to "Loves jazz"))), events.filterIsInstance<LannoTorCreatedEvent>())
        // Its chat answers.
        all(tree()).single { it.config.getOrNull(SemanticsProperties.TestTag) == "chatInput" }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Hi Nova"))
        all(tree()).single { it.config.getOrNull(SemanticsProperties.TestTag) == "chatSend" }.config[SemanticsActions.OnClick].action!!.invoke()
        // The chat reply quotes the sent text, which shows the new bestie's chat is live.
        await { texts(tree()).any { "You said: \"Hi Nova\"" in it } }
        assertTrue(texts(tree()).any { "You said: \"Hi Nova\"" in it })

        // A second one is refused by the server's one-per-user limit.
        activity.navController.navigate(LannoTorCreation)
        // Same answers with a valid name. The server now refuses the request with 429.
        answer("Luna")
        await { activity.navController.currentDestination!!.hasRoute(LannoTorCreationModal::class) }
        assertTrue(activity.navController.currentDestination!!.hasRoute(LannoTorCreationModal::class))
        // The refusal adds nothing on the server and logs no second created event.
        assertEquals(1, settings.server.customBesties.size)
        assertEquals(1, events.filterIsInstance<LannoTorCreatedEvent>().size)
    }
}
