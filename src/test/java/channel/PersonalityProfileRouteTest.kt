/*
 * Seeds a personality and a bestie into the app's database, then opens each one's profile route.
 * show navigates and polls until the name node shows the expected text. The test then polls the
 * key-value store for the profile-shown flag. It checks the name and label texts and which action
 * buttons appear for a guest. Finally it taps the bestie's edit action and waits for the edition
 * destination.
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
import androidx.navigation.NavDestination.Companion.hasRoute
import app.database.query.PersonalityEntity
import app.database4.LannoTorEntity
import app.db.migrations.KeyValueStore
import app.di.AppComponent
import app.lannotor.PersonalityRepository
import co.landero.fouundation.persistence.LuziaDatabase
import co.landero.luzia.core.navigation.usersession.LannoTorEdition
import co.landero.luzia.core.navigation.usersession.PersonalityProfile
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

/** The PersonalityProfile route: a stored personality and the user's bestie are shown, opening marks the profile shown, the bestie's edit opens its form. */
@RunWith(RobolectricTestRunner::class)
@Config(application = RouteTestApp::class, sdk = [35])
class PersonalityProfileRouteTest {
    /**
     * Depth-first search for the first node carrying the tag, or null.
     */
    private fun find(n: SemanticsNode, tag: String): SemanticsNode? =
        if (n.config.getOrNull(SemanticsProperties.TestTag) == tag) n else n.children.firstNotNullOfOrNull { find(it, tag) }

    @get:Rule
    val settings = RouteTestSettings()

    /**
     * Set at the start of the test; show, node and text all read it, so they must not run before
     * that.
     */
    private lateinit var activity: RouteHostActivity

    /**
     * Navigates and polls up to 200 times for the name node's joined text to equal name. It
     * returns either way, so a later assertion reports a miss.
     */
    private fun show(route: PersonalityProfile, name: String) {
        activity.navController.navigate(route)
        // Until the profile is drawn (the first run of the graph is slow).
        for (i in 0 until 200) {
            // A missing node or missing text compares unequal to name, so the loop keeps polling.
            if (node("personalityProfileName")?.config?.getOrNull(SemanticsProperties.Text)?.joinToString { it.text } == name) break
            Thread.sleep(50); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }

    /**
     * Looks up the Compose root again on every call instead of holding it, so each query searches
     * the current tree.
     */
    private fun node(tag: String): SemanticsNode? {
        val root = (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView).getChildAt(0) as RootForTest
        return find(root.semanticsOwner.unmergedRootSemanticsNode, tag)
    }

    /**
     * Joins the node's text entries with the default ", " separator. It throws if the node or its
     * Text property is absent.
     */
    private fun text(tag: String) = node(tag)!!.config[SemanticsProperties.Text].joinToString { it.text }

    @Test
    fun aPersonalityAndTheUsersBestieAreShownAndMarkedShownTheBestiesEditOpensTheBestieForm() {
        activity = Robolectric.buildActivity(RouteHostActivity::class.java).setup().get()
        val graph = (activity.application as RouteTestApp).generatedComponent() as AppComponent
        val db = graph.luziaDatabaseProvider.get() as LuziaDatabase
        val store = graph.appDataStoreProvider.get() as KeyValueStore
        runBlocking {
            // The stored personality's id, "luzia_bro", is the id that the first route opens.
            db.getPersonalityDao().addPersonality(PersonalityEntity("luzia_bro", "Elias", "Your bro for everything", "", "", "", null, 3, true, emptyList(), "he/him", null, null))
            // The bestie row's id, "bestie1", is the id that the second route opens.
            db.getLannoTorDao().insertAll(listOf(LannoTorEntity("bestie1", "Nova", "Always up for a chat", null, null, null, null, null, null, null, 0, true)))
        }
        shadowOf(Looper.getMainLooper()).idle()
        show(PersonalityProfile("luzia_bro", false), "Elias")
        for (i in 0 until 200) {
            // Both the stored profile-shown flag and the Signup button must be present before the
            // checks run. The flag is written asynchronously after opening.
            if (runBlocking { store.readEntry(PersonalityRepository.PROFILE_SHOWN_KEY) } == true && node("personalityProfileSignup") != null) break
            Thread.sleep(50); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        // The label is the id with its first letter upper-cased.
        assertEquals(listOf("Elias", "Luzia_bro"), listOf(text("personalityProfileName"), text("personalityProfileLabel")))
        assertEquals(true, runBlocking { store.readEntry(PersonalityRepository.PROFILE_SHOWN_KEY) })
        // A guest is offered Signup; only a bestie can be edited.
        assertEquals(listOf(true, false), listOf(node("personalityProfileSignup") != null, node("personalityProfileEdit") != null))
        show(PersonalityProfile("bestie1", true), "Nova")
        assertEquals("Nova", text("personalityProfileName"))
        // The edit action exists only on the bestie's profile.
        node("personalityProfileEdit")!!.config[SemanticsActions.OnClick].action!!.invoke()
        for (i in 0 until 300) {
            if (activity.navController.currentDestination!!.hasRoute(LannoTorEdition::class)) break
            // Shorter steps: 20 ms of sleep and 16 ms of looper time, for up to 300 passes.
            Thread.sleep(20); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        }
        assertTrue(activity.navController.currentDestination!!.hasRoute(LannoTorEdition::class))
    }
}
